/*
 * Checks the seeded database: categories 0 to 19 each have at least two phrases, every translation
 * contains Tamil script, and nothing starts as a favourite. It also checks that category 20 is
 * empty and that an unknown phrase is not a favourite.
 */
package com.ralnefen.learnenglishintamil.database;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralnefen.learnenglishintamil.DataModel;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

    @Test
    public void everyCategoryHasTamilTranslatedPhrasesAndNoneIsAFavouriteAtFirst() {
        DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
        for (int cat = 0; cat < 20; cat++) {
            ArrayList<DataModel> phrases = db.getAllEngWordsofCategory(cat);
            assertTrue("category " + cat, phrases.size() >= 2);
            for (DataModel phrase : phrases) {
                // The pattern matches if any one character falls in the Tamil Unicode block,
                // U+0B80 to U+0BFF.
                assertTrue(phrase.getName(), phrase.getTamil().matches(".*[\u0B80-\u0BFF].*"));
                assertFalse(phrase.isFav_status());
            }
        }
        // Category 20 is one past the last expected id, so it must return an empty list.
        assertTrue(db.getAllEngWordsofCategory(20).isEmpty());
        assertTrue(db.getFavorites().isEmpty());
        assertFalse(db.checkFav("not a phrase"));
    }
}
