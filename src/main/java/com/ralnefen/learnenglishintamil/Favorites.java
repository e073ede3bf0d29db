package com.ralnefen.learnenglishintamil;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import com.ralnefen.learnenglishintamil.database.DBHelper;

/**
 * Lists the phrases marked as favourites on the category screen; FavoriteAdapter speaks a tapped
 * one.
 */
public class Favorites extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorites);

        ListView listView = findViewById(R.id.list);
        // The list is read only when the activity is created, so favourites changed elsewhere
        // appear only after it is opened again.
        listView.setAdapter(new FavoriteAdapter(this, new DBHelper(this).getFavorites()));
    }
}
