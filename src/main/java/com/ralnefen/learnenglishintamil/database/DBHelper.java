/*
 * Creates a one-table SQLite database the first time it is opened, fills it line by line from a
 * bundled tab-separated asset, and serves phrase lists and the favourite flag. Both list methods
 * go through one private query method: the caller supplies a fixed WHERE fragment and the value is
 * bound as a parameter. Favourite reads and writes find rows by their English text. Each query
 * opens its own database handle and closes it with try-with-resources.
 */
package com.ralnefen.learnenglishintamil.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ralnefen.learnenglishintamil.DataModel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * The phrase table: category id (the index into CategoryDetail's cat_name), English phrase, its
 * Tamil translation and the favourite flag, keyed by the English phrase. It is filled from
 * assets/phrases.tsv (category id, English, Tamil, tab-separated) when the database is created.
 */
public class DBHelper extends SQLiteOpenHelper {

    /**
     * Kept so that onCreate can read the asset, because onCreate runs only on the first
     * getReadableDatabase or getWritableDatabase call, not in this constructor.
     */
    private final Context context;

    public DBHelper(Context context) {
        // If this version number is raised, onUpgrade runs, and it leaves the existing table and
        // rows unchanged.
        super(context, "phrases.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Because english is the primary key, a repeated English phrase in the asset makes its
        // insert throw. Because fav defaults to 0, every seeded row starts as not a favourite.
        db.execSQL("CREATE TABLE phrases (cat_id INTEGER NOT NULL, english TEXT PRIMARY KEY, tamil TEXT NOT NULL, fav INTEGER NOT NULL DEFAULT 0)");
        try (BufferedReader in = new BufferedReader(new InputStreamReader(context.getAssets().open("phrases.tsv"), "UTF-8"))) {
            // Every line needs at least three tab-separated fields with a numeric first field. A
            // shorter line throws ArrayIndexOutOfBoundsException and a non-numeric id throws
            // NumberFormatException, either of which aborts creation.
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                String[] f = line.split("\t");
                db.execSQL("INSERT INTO phrases (cat_id, english, tamil) VALUES (?, ?, ?)",
                        new Object[]{Integer.parseInt(f[0]), f[1], f[2]});
            }
        } catch (IOException e) {
            // onCreate cannot declare IOException, so a missing or unreadable asset is rethrown
            // unchecked.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public ArrayList<DataModel> getAllEngWordsofCategory(int cat_id) {
        return phrases("cat_id = ?", cat_id);
    }

    public ArrayList<DataModel> getFavorites() {
        return phrases("fav = ?", 1);
    }

    /**
     * The where fragment is concatenated into the SQL, so only fixed fragments with one
     * placeholder may be passed. ORDER BY rowid returns rows in the order the asset inserted them.
     */
    private ArrayList<DataModel> phrases(String where, int value) {
        ArrayList<DataModel> list = new ArrayList<>();
        try (SQLiteDatabase db = getReadableDatabase();
             Cursor c = db.rawQuery("SELECT english, tamil, fav FROM phrases WHERE " + where + " ORDER BY rowid",
                     new String[]{String.valueOf(value)})) {
            while (c.moveToNext()) {
                // The column indexes follow the SELECT order: english is 0, tamil is 1 and fav is
                // 2.
                list.add(new DataModel(c.getString(0), c.getString(1), c.getInt(2)));
            }
        }
        return list;
    }

    /**
     * An English text with no row leaves moveToFirst false, so the method returns false. Any
     * nonzero stored flag counts as a favourite.
     */
    public boolean checkFav(String name) {
        try (SQLiteDatabase db = getReadableDatabase();
             Cursor c = db.rawQuery("SELECT fav FROM phrases WHERE english = ?", new String[]{name})) {
            return c.moveToFirst() && c.getInt(0) != 0;
        }
    }

    /**
     * If no row has this English text, the update changes nothing and reports nothing.
     */
    public void updateFavorite(String name, int fav) {
        try (SQLiteDatabase db = getWritableDatabase()) {
            db.execSQL("UPDATE phrases SET fav = ? WHERE english = ?", new Object[]{fav, name});
        }
    }
}
