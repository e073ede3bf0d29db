/*
 * Checks that the Favorites list follows the flags set with the hearts on the category screen,
 * including the order of the list and a later removal, and that tapping an entry speaks it. Each
 * favourites() call builds a new activity, so each result reflects the database at that moment.
 */
package com.ralnefen.learnenglishintamil;

import static com.ralnefen.learnenglishintamil.CategoryDetailTest.row;
import static com.ralnefen.learnenglishintamil.CategoryDetailTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ListView;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    /**
     * A new activity on every call rereads the favourites instead of reusing an old adapter.
     */
    private static ListView favourites() {
        return Robolectric.buildActivity(Favorites.class).setup().get().findViewById(R.id.list);
    }

    @Test
    public void listsThePhrasesMarkedOnTheCategoryScreenAndSpeaksATappedOne() {
        assertEquals(0, favourites().getAdapter().getCount());
        // Marks the first two phrases of category 13. Favourites come back in rowid order, so the
        // second of them, "Father", is at index 1.
        CategoryDetail family = CategoryDetailTest.open(13);
        row(family, 0).findViewById(R.id.favBtn).performClick();
        row(family, 1).findViewById(R.id.favBtn).performClick();

        ListView list = favourites();
        assertEquals(2, list.getAdapter().getCount());
        // The favourites rows use the english and spanish view ids, not the name and russian ids
        // of the category rows.
        View father = list.getChildAt(1);
        assertEquals("Father", text(father, R.id.english));
        assertEquals("அப்பா", text(father, R.id.spanish));
        // The adapter owns its own text-to-speech instance, so that instance is the one
        // initialised and checked.
        TextToSpeech tts = ((FavoriteAdapter) list.getAdapter()).tts;
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        father.performClick();
        assertEquals("Father", shadowOf(tts).getLastSpokenText());

        // Tapping the first heart again clears it, which leaves "Father" alone at index 0.
        row(family, 0).findViewById(R.id.favBtn).performClick();
        list = favourites();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Father", text(list.getChildAt(0), R.id.english));
    }
}
