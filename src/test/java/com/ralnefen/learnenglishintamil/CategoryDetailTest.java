/*
 * Drives CategoryDetail under Robolectric through its title, list rows, text-to-speech, toast and
 * favourite heart, reading results back from views, shadows and a fresh DBHelper. The static
 * helpers open the screen for a category, fetch a laid-out row and read a TextView, and
 * FavoritesTest reuses them.
 */
package com.ralnefen.learnenglishintamil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.google.android.gms.ads.AdView;
import com.ralnefen.learnenglishintamil.database.DBHelper;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

/**
 * Native graphics mode decodes real pixel data, which heartShowsFavourite needs in order to sample
 * the heart's colour.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CategoryDetailTest {

    /**
     * setup() takes the activity through create, start and resume, with the category passed as the
     * cat_id extra.
     */
    static ActivityController<CategoryDetail> openController(int catId) {
        return Robolectric.buildActivity(CategoryDetail.class, new Intent().putExtra("cat_id", catId)).setup();
    }

    static CategoryDetail open(int catId) {
        return openController(catId).get();
    }

    /**
     * getChildAt counts only rows that are laid out, so position refers to visible children.
     */
    static View row(CategoryDetail activity, int position) {
        return ((ListView) activity.findViewById(R.id.list)).getChildAt(position);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Waits for Glide's heart: the favourite one (dislike.png) is white, the other grey. */
    static boolean heartShowsFavourite(View row) throws InterruptedException {
        ImageView heart = row.findViewById(R.id.favBtn);
        for (int i = 0; i < 300 && heart.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Bitmap bitmap = ((GlideBitmapDrawable) heart.getDrawable().getCurrent()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2) == Color.WHITE;
    }

    @Test
    public void showsTheCategoryPhrasesAndBackCloses() throws Exception {
        // Category 5 is expected to hold exactly two phrases.
        ActivityController<CategoryDetail> controller = openController(5);
        CategoryDetail activity = controller.get();
        assertEquals("Transportation", ((TextView) activity.findViewById(R.id.cat_title)).getText().toString());
        assertEquals(2, ((ListView) activity.findViewById(R.id.list)).getAdapter().getCount());
        View row = row(activity, 0);
        assertEquals("Where is the bus stop?", text(row, R.id.name));
        assertEquals("பேருந்து நிறுத்தம் எங்கே இருக்கிறது?", text(row, R.id.russian));
        assertFalse(heartShowsFavourite(row));
        assertTrue(((ViewGroup) activity.findViewById(R.id.adView)).getChildAt(0) instanceof AdView);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // Destroying the activity must shut down its text-to-speech engine.
        controller.pause().stop().destroy();
        assertTrue(shadowOf(activity.tts).isShutdown());

        // With no cat_id extra, the screen shows the title asserted below.
        CategoryDetail withoutExtra = Robolectric.buildActivity(CategoryDetail.class).setup().get();
        assertEquals("General Conversation", ((TextView) withoutExtra.findViewById(R.id.cat_title)).getText().toString());
    }

    @Test
    public void tappingARowSpeaksItsEnglishText() {
        CategoryDetail activity = open(0);
        // Registering US English before onInit lets the language check pass, so no toast appears.
        // The next test leaves it out on purpose.
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        shadowOf(activity.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        row(activity, 1).performClick();
        assertEquals("Thank you", shadowOf(activity.tts).getLastSpokenText());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void unsupportedLanguageShowsToast() {
        CategoryDetail activity = open(0);
        // With no language registered, a successful init alone leads to the "Not Supported" toast.
        shadowOf(activity.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("Not Supported", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void heartTogglesTheStoredFavourite() throws Exception {
        // Category 9's first row is "Red". The test checks the stored flag through a separate
        // DBHelper and the reopened screen's heart, and its second tap clears the flag again.
        CategoryDetail activity = open(9);
        View row = row(activity, 0);
        assertFalse(heartShowsFavourite(row));
        row.findViewById(R.id.favBtn).performClick();
        assertTrue(new DBHelper(activity).checkFav("Red"));
        assertTrue(heartShowsFavourite(row));

        View reopened = row(open(9), 0);
        assertTrue(heartShowsFavourite(reopened));
        reopened.findViewById(R.id.favBtn).performClick();
        assertFalse(new DBHelper(activity).checkFav("Red"));
        assertFalse(heartShowsFavourite(reopened));
    }
}
