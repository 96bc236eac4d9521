/*
 * Checks three helpers against Robolectric's application context: the station list read when no
 * category is given, the favourites database's one-row-per-URL rule, its order and deletion, and
 * Utils' dp conversion and tablet test on a large extra-extra-high-density screen. Each test
 * builds its own objects, so none relies on another's calls.
 */
package com.jalrarel.tamilfmradio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.jalrarel.tamilfmradio.util.Shoutcast;
import com.jalrarel.tamilfmradio.util.ShoutcastHelper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The bundled lists, the favourites store and Utils' screen measures. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void noCategoryReadsTheTamilList() {
        // A null category is expected to give the Tamil list.
        List<Shoutcast> tamil = ShoutcastHelper.retrieveShoutcasts(context, null);
        assertEquals("Tamil FM 1", tamil.get(0).getName());
        assertEquals("https://radio.example.com/tamil/2", tamil.get(1).getUrl());
    }

    @Test
    public void favouritesKeepOneRowPerUrl() {
        DatabaseHandler db = new DatabaseHandler(context);
        db.addFavorite("Old name", "", "https://radio.example.com/news/1");
        // This add repeats the URL of the add above with a new name, and the count of 2 below
        // shows it replaces that row and keeps the newer name.
        db.addFavorite("News FM 1", "", "https://radio.example.com/news/1");
        db.addFavorite("Artist FM 1", "", "https://radio.example.com/artist/1");
        assertEquals(2, db.getMessagesCount());
        assertEquals("Artist FM 1", db.getAllFavorites().get(0).getName());
        assertEquals("News FM 1", db.getAllFavorites().get(1).getName());
        db.deleteFavorite("https://radio.example.com/news/1");
        assertFalse(db.isFavorite("https://radio.example.com/news/1"));
        assertTrue(db.isFavorite("https://radio.example.com/artist/1"));
    }

    @Test
    @Config(qualifiers = "large-xxhdpi")
    public void utilsMeasureALargeDenseScreen() {
        // xxhdpi is a density of 3.0, so 300 px / 3 = 100 dp, and the large size qualifier is what
        // isTablet is expected to count as a tablet.
        assertEquals(100, new Utils().convertPixelsToDp(300, context));
        assertTrue(new Utils().isTablet(context));
    }
}
