/*
 * Stores favourite stations in a SQLite table keyed by stream url, so each url can be saved only
 * once. Screens save, remove and test a station by its url. getAllFavorites reads every row back
 * as Shoutcast objects sorted by name. A version change throws away the whole table.
 */
package com.jalrarel.tamilfmradio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalrarel.tamilfmradio.util.Shoutcast;

import java.util.ArrayList;

/**
 * The favourite stations, one row per stream url.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "favorites.db";
    /**
     * Raising this makes onUpgrade run, which drops every saved favourite.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_FAVORITES = "favorites";
    private static final String KEY_URL = "url";
    private static final String KEY_NAME = "name";
    private static final String KEY_IMAGE = "image";

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The url is the primary key, which is what lets addFavorite replace a row instead of
        // duplicating it; name and image carry no constraint.
        db.execSQL("CREATE TABLE " + TABLE_FAVORITES + " (" + KEY_URL + " TEXT PRIMARY KEY, "
                + KEY_NAME + " TEXT, " + KEY_IMAGE + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // No migration: the table and all its rows are dropped, then built again empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FAVORITES);
        onCreate(db);
    }

    /**
     * Saves the station; saving a url again replaces its name and image.
     */
    public void addFavorite(String name, String image, String url) {
        ContentValues values = new ContentValues();
        values.put(KEY_URL, url);
        values.put(KEY_NAME, name);
        values.put(KEY_IMAGE, image);
        // CONFLICT_REPLACE deletes any row with the same url before inserting. For example, saving
        // ("FM A", "a.png", "u1") and then ("FM B", "", "u1") leaves one row, u1 with the name FM
        // B.
        getWritableDatabase().insertWithOnConflict(TABLE_FAVORITES, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void deleteFavorite(String url) {
        // Deleting a url that is not stored changes zero rows and raises no error.
        getWritableDatabase().delete(TABLE_FAVORITES, KEY_URL + " = ?", new String[]{url});
    }

    public boolean isFavorite(String url) {
        // Because url is the primary key, the count is 0 or 1, so this is true exactly when the
        // url is saved.
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE_FAVORITES, KEY_URL + " = ?", new String[]{url}) > 0;
    }

    public ArrayList<Shoutcast> getAllFavorites() {
        ArrayList<Shoutcast> favorites = new ArrayList<>();
        // Rows are sorted by name, and the column indices read below follow this projection: 0
        // name, 1 image, 2 url. Try-with-resources closes the cursor even if reading fails.
        try (Cursor cursor = getReadableDatabase().query(TABLE_FAVORITES, new String[]{KEY_NAME, KEY_IMAGE, KEY_URL},
                null, null, null, null, KEY_NAME)) {
            while (cursor.moveToNext()) {
                Shoutcast shoutcast = new Shoutcast();
                shoutcast.setName(cursor.getString(0));
                shoutcast.setImage(cursor.getString(1));
                shoutcast.setUrl(cursor.getString(2));
                favorites.add(shoutcast);
            }
        }
        return favorites;
    }

    /**
     * The number of saved stations.
     */
    public int getMessagesCount() {
        // queryNumEntries returns a long; it is narrowed to int here.
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE_FAVORITES);
    }
}
