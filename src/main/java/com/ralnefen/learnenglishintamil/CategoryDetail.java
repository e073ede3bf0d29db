/*
 * Shows the phrases of one category, chosen by the launching intent's cat_id extra, with a banner
 * ad. onCreate reads the id and sets the title from the cat_name array. It then loads that
 * category's rows from DBHelper into a CustomAdapter and starts a text-to-speech engine with this
 * activity as its init listener. Tapped rows call back into speakOut, which uses the tts field
 * created in onCreate, and onDestroy shuts that engine down.
 */
package com.ralnefen.learnenglishintamil;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.ralnefen.learnenglishintamil.database.DBHelper;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategoryDetail extends AppCompatActivity implements TextToSpeech.OnInitListener {

    private CustomAdapter adapter;
    int cat_id;
    JSONArray cat;
    Intent intent;
    ListView listView;
    int adptr=0;
    TextToSpeech tts;
    TextView text, text2;
    JSONObject c;
    TextView cat_title;

    public static ArrayList<DataModel> dataModels = new ArrayList<>();

    SharedPreferences pref;
    SharedPreferences.Editor editor;
    public Context context;
    AdView mAdView;
    private RelativeLayout adCont;
    Dialog dialog;
    TextView textp;
    /**
     * Category titles indexed directly by cat_id, so id 0 is Greetings and id 19 is Body parts; an
     * id outside 0 to 19 throws ArrayIndexOutOfBoundsException at setText.
     */
    private final String[] cat_name = {
            "Greetings",
            "General Conversation",
            "Numbers",
            "Time and Date",
            "Directions & Places",
            "Transportation",
            "Accommodation",
            "Eating Out",
            "Shopping",
            "Colours",
            "Regions and Towns",
            "Countries",
            "Tourist Attractions",
            "Family",
            "Dating",
            "Emergency",
            "Feeling Sick",
            "Tongue Twisters",
            "Occasion phrases",
            "Body parts",
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_detail);

        adCont = findViewById(R.id.adView);
        // The banner is built in code and placed inside the adView container from the layout; its
        // ad unit id comes from the banner_ad_id string resource.
        mAdView = new AdView(CategoryDetail.this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(getString(R.string.banner_ad_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        adCont.addView(mAdView);
        intent = getIntent();
        // Defaults to 1 when the extra is absent, which selects General Conversation from
        // cat_name.
        cat_id = intent.getIntExtra("cat_id",1);

        listView = findViewById(R.id.list);
        dataModels = new ArrayList<>();
        cat_title = findViewById(R.id.cat_title);


        // With this activity as the listener, onInit runs later, once the engine is ready; the
        // voice, pitch and rate are set there, not here.
        tts = new TextToSpeech(this, this);

        cat_title.setText(cat_name[cat_id]);

        TypedValue tv = new TypedValue();
        int actionBarHeight = 0;
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }
        // Replaces the empty list made above with the category's rows; this same list is handed to
        // the adapter, which reads text and favourite flags from it.
        dataModels = new DBHelper(this).getAllEngWordsofCategory(cat_id);

        adapter = new CustomAdapter(dataModels, CategoryDetail.this,cat_id);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
            }
        });

    }

    public void speakOut(String phrase) {

        // QUEUE_FLUSH drops any phrase still being spoken, so tapping a new row cuts off the
        // previous one.
        tts.speak(phrase, TextToSpeech.QUEUE_FLUSH, null);
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            Locale locale = new Locale("en", "US");
            int result = tts.setLanguage(locale);

            tts.setPitch(1.0f);
            // 0.7 is slower than the engine's normal rate of 1.0, while pitch 1.0 stays normal.
            tts.setSpeechRate(0.7f);
            // A missing voice or unsupported language is shown to the user as a toast; a failed
            // engine start is only logged.
            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "Language is not supported");
                Toast.makeText(CategoryDetail.this, "Not Supported", Toast.LENGTH_SHORT).show();
            }
        } else {
            Log.e("TTS", "Initilization Failed");
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the speech engine as the activity is destroyed; speakOut must not be called
        // after this.
        tts.shutdown();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
