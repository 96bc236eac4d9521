package com.jalrarel.tamilfmradio.util;

/**
 * One station. Gson fills it from the bundled lists, whose keys are these field names.
 */
public class Shoutcast {

    private String name;
    private String image;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
