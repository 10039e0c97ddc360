/*
 * Shows a list of strings as navigation rows, each inflated from item_navigation_list with its
 * text placed in item_title. The adapter keeps the list it is given rather than a copy, so changes
 * the caller makes appear after the next refresh. A null list is treated as empty. Recycled row
 * views are reused, and only their title text is reset.
 */
package com.bribeno.morpheusmobile.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bribeno.morpheusmobile.R;

import java.util.ArrayList;

public class NavListAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private ArrayList<String> mNavItems;

    public NavListAdapter(Context context, ArrayList<String> navItems) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mNavItems = navItems;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so getItem is never reached with a null list through
        // normal list binding.
        return mNavItems != null ? mNavItems.size() : 0;
    }

    @Override
    public String getItem(int position) {
        return mNavItems != null ? mNavItems.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The view is inflated without attaching it to the parent; the list view adds it
            // itself.
            convertView = mInflater.inflate(R.layout.item_navigation_list, parent, false);
        }

        ((TextView) convertView.findViewById(R.id.item_title)).setText(getItem(position));
        return convertView;
    }

}
