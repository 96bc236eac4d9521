/*
 * Loads a list of Shoutcast entries from a raw JSON resource bundled with the app, choosing the
 * resource by a category string and parsing it with Gson.
 */
package com.jalrarel.tamilfmradio.util;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalrarel.tamilfmradio.R;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

public class ShoutcastHelper {

  /**
   * Category matching is exact and case-sensitive, so "News" matches none of the names here; a
   * null category selects the tamil resource.
   */
  public static List<Shoutcast> retrieveShoutcasts(Context context, String category) {
    
	
	InputStreamReader initialStream = null;
	// These checks are separate ifs rather than else-ifs, but the names differ, so at most one
	// assigns the reader.
	if(category!=null) {
		if(category.equals("artist"))
	        initialStream =   new InputStreamReader(context.getResources().openRawResource(R.raw.artist));
		if(category.equals("news"))
	        initialStream =   new InputStreamReader(context.getResources().openRawResource(R.raw.news));
		if(category.equals("international"))
	        initialStream =   new InputStreamReader(context.getResources().openRawResource(R.raw.international));
		if(category.equals("srilanka"))
	        initialStream =   new InputStreamReader(context.getResources().openRawResource(R.raw.srilanka));
		if(category.equals("popular"))
	        initialStream =   new InputStreamReader(context.getResources().openRawResource(R.raw.popular));
		if(category.equals("devotional"))
	        initialStream =   new InputStreamReader(context.getResources().openRawResource(R.raw.devotional));
	} else {
		// No category means the default Tamil station list
		initialStream =   new InputStreamReader(context.getResources().openRawResource(R.raw.tamil));
	}
    

    Gson gson = new Gson();
    List<Shoutcast> shoutcasts = null;
    // The anonymous TypeToken subclass keeps the generic List<Shoutcast> type, so Gson builds
    // Shoutcast elements rather than generic maps.
    try (InputStreamReader reader = initialStream) {
      shoutcasts = gson.fromJson(reader, new TypeToken<List<Shoutcast>>() {
      }.getType());
    } catch (IOException e) {
      // Only closing the reader throws this, after the list is read.
    }

    // If the reader's close throws after parsing, the parsed list is still returned.
    return shoutcasts;
  }
}
