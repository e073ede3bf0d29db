/*
 * Lists favourite phrases with their Tamil translations and speaks a phrase's English text when
 * its row is tapped. Unlike CustomAdapter, it owns its own text-to-speech engine, created in the
 * constructor with the adapter as the init listener, so it does not depend on a particular
 * activity. Rows are read straight from the list passed in, and the adapter never changes that
 * list.
 */
package com.ralnefen.learnenglishintamil;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Locale;

public class FavoriteAdapter extends BaseAdapter implements TextToSpeech.OnInitListener {
    Context context;
    ArrayList<DataModel> dataModellist;
    TextToSpeech tts;
    public FavoriteAdapter(Context context,ArrayList<DataModel> dataModellist) {
        this.context =context;
        this.dataModellist=dataModellist;
        tts = new TextToSpeech(context, this);
    }

    @Override
    public int getCount() {
        return dataModellist.size();
    }

    @Override
    public Object getItem(int position) {
        return dataModellist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id; no row key from the data is used.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        // A fresh row is inflated on every call and convertView is ignored, so no view holder or
        // tag is needed.
        View v=LayoutInflater.from(context).inflate(R.layout.favorite_item_layout,null);

       final TextView english=v.findViewById(R.id.english);
        TextView tamil=v.findViewById(R.id.spanish);
        ImageView playbtn=v.findViewById(R.id.playbtn);

        // Reads the phrase from the view rather than the list; both give the same text, since this
        // view is never reused for another position.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speakOut(english.getText().toString());
            }
        });

        english.setText(dataModellist.get(position).getName());
        tamil.setText(dataModellist.get(position).getTamil());


        return v;
    }

    private void speakOut(String phrase) {

        tts.speak(phrase, TextToSpeech.QUEUE_FLUSH, null);
    }

    @Override
    public void onInit(int status) {
        // Sets the same US English voice, normal pitch and 0.7 speech rate as CategoryDetail; the
        // toast uses the context passed to the constructor.
        if (status == TextToSpeech.SUCCESS) {
            Locale locale = new Locale("en", "US");
            int result = tts.setLanguage(locale);

            tts.setPitch(1.0f);
            tts.setSpeechRate(0.7f);
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "Language is not supported");
                Toast.makeText(context, "Not Supported", Toast.LENGTH_SHORT).show();
            }
        } else {
            Log.e("TTS", "Initilization Failed");
        }
    }

}
