/*
 * Shows Integer drawable resource ids as images, using the same row layout and binding for the
 * closed spinner view and its drop-down rows.
 */
package com.bribeno.morpheusmobile.ui.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.bribeno.morpheusmobile.R;

public class ImageArrayAdapter extends ArrayAdapter<Integer> {
    private Integer[] images;
    private Context mContext;
    public ImageArrayAdapter(Context context, Integer[] resources) {
        super(context, android.R.layout.simple_spinner_item, resources);
        images = resources;
        mContext = context;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getImageForPosition(position,convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getImageForPosition(position,convertView, parent);
    }

    private View getImageForPosition(int position, View convertView,ViewGroup parent) {
        View row = convertView;

        // Inflates only when there is no recycled row, and does not attach the new row to the
        // parent, because the adapter view adds it.
        if(row==null){
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.item_train_activity, parent, false);
        }

        ImageView imageView = (ImageView) row.findViewById(R.id.itemIcon);
        // position indexes the array passed to the constructor, so it must stay within that
        // array's length.
        imageView.setImageResource(images[position]);
        return row;

    }
}
