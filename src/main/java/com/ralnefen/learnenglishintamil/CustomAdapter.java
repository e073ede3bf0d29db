/*
 * Binds each phrase row on the category screen: English text, Tamil translation and a favourite
 * toggle icon. Row views are recycled through a ViewHolder stored as the view's tag. Tapping a row
 * speaks its English text through the hosting CategoryDetail. Tapping the heart flips the
 * favourite flag in both the DataModel and the database through DBHelper. The context passed in
 * must be a CategoryDetail, since the row click casts it to one.
 */
package com.ralnefen.learnenglishintamil;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralnefen.learnenglishintamil.database.DBHelper;

import java.util.ArrayList;

public class CustomAdapter extends ArrayAdapter<DataModel> {

    private ArrayList<DataModel> dataSet;
    Context mContext;
    int cat_id;
    private int lastPosition = -1;
    float speed = 0.6f;

    /**
     * Caches the row's child views so recycled rows skip findViewById.
     */
    private static class ViewHolder {
        TextView eng, tamil;
        ImageView play, fav;
    }

    public CustomAdapter(ArrayList<DataModel> data, Context context,int category_id) {
        super(context, R.layout.row_item2, data);
        this.dataSet = data;
        this.mContext = context;
        this.cat_id = category_id;

    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        final DataModel dataModel = getItem(position);
        final ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.row_item2, parent, false);

            viewHolder.eng = convertView.findViewById(R.id.name);
            viewHolder.tamil = convertView.findViewById(R.id.russian);
            viewHolder.play = convertView.findViewById(R.id.play);
            viewHolder.fav = convertView.findViewById(R.id.favBtn);
            // Set only when the row is first inflated, yet still correct after recycling, because
            // it reads the text currently shown in eng, which is rebound on every call.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((CategoryDetail) mContext).speakOut(viewHolder.eng.getText().toString());

                }
            });
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        // Reattached on every bind so the listener captures this call's position and dataModel,
        // not those of the row the view was first created for.
        viewHolder.fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DBHelper helper = new DBHelper(v.getContext());
                // The database, not the in-memory flag, decides the direction: if the name is
                // stored as a favourite, the icon switches to like and 0 is written; otherwise
                // dislike is shown and 1 is written. The write still happens if Glide or the tint
                // throws, because that RuntimeException is caught and ignored.
                if (helper.checkFav(dataSet.get(position).getName().toString())) {
                    try {
                        Glide.with(mContext).load(R.drawable.like).into(viewHolder.fav);
                        dataModel.setFav_status(false);
                        viewHolder.fav.setColorFilter(ContextCompat.getColor(mContext, R.color.colorPrimary), android.graphics.PorterDuff.Mode.MULTIPLY);
                    } catch (RuntimeException e) {

                    }
                    helper.updateFavorite(dataSet.get(position).getName().toString(), 0);
                } else {
                    try {
                        Glide.with(mContext).load(R.drawable.dislike).into(viewHolder.fav);
                        dataModel.setFav_status(true);
                        viewHolder.fav.setColorFilter(ContextCompat.getColor(mContext, R.color.colorPrimary), android.graphics.PorterDuff.Mode.MULTIPLY);
                    } catch (RuntimeException e) {

                    }
                    helper.updateFavorite(dataSet.get(position).getName().toString(), 1);
                }
            }
        });


        viewHolder.eng.setText(dataModel.getName());
        viewHolder.tamil.setText(dataModel.getTamil());

        // The icon state comes from the in-memory flag, so a toggle made earlier survives
        // scrolling, because the click handler updated the model too. RuntimeExceptions from Glide
        // or the tint are caught and leave the icon as it was.
        boolean fav = dataSet.get(position).isFav_status();
        try {
            if (fav) {
                Glide.with(mContext).load(R.drawable.dislike).into(viewHolder.fav);
                viewHolder.fav.setColorFilter(ContextCompat.getColor(mContext, R.color.colorPrimary), android.graphics.PorterDuff.Mode.MULTIPLY);
            } else {
                Glide.with(mContext).load(R.drawable.like).into(viewHolder.fav);
                viewHolder.fav.setColorFilter(ContextCompat.getColor(mContext, R.color.colorPrimary), android.graphics.PorterDuff.Mode.MULTIPLY);
            }
        } catch (RuntimeException e) {

        }
        return convertView;
    }

}
