/*
 * Shows recovery entries as rows, each with a percentage colored by range, a date, a creation time
 * and a note. addNewItems merges incoming entries by uuid: entries already present only take the
 * incoming notes, and new ones are appended. setItems replaces the list with the caller's list,
 * and getAllItem returns that same list. getItem returns the entry's uuid rather than the entry.
 * Every row view is inflated fresh.
 */
package com.bribeno.morpheusmobile.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bribeno.morpheusmobile.R;
import com.bribeno.morpheusmobile.util.TimeUtils;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusRecovery;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusWorkout;

import java.util.ArrayList;
import java.util.List;

public class RecoveryNotesListAdapter extends BaseAdapter {
    public static final String TAG = RecoveryNotesListAdapter.class.getSimpleName();
    private final LayoutInflater mInflater;
    private List<MorpheusRecovery> mItems;
    private final Context context;

    public RecoveryNotesListAdapter(Context context) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mItems = new ArrayList<>();
        this.context = context;
    }

    /**
     * Every incoming item is matched against the current list only, so two incoming items sharing
     * a new uuid are both appended. Unmatched items are added at the end in input order after the
     * scan finishes.
     */
    public void addNewItems(List<MorpheusRecovery> items) {
        List<MorpheusRecovery> newItems = new ArrayList<>();
        for (MorpheusRecovery i: items) {
            boolean found = false;
            for (MorpheusRecovery j: mItems) {
                // An existing entry with a null uuid would throw a NullPointerException here, so
                // current entries need a non-null uuid.
                if (j.uuid.equals(i.uuid)) {
                    found = true;
                    // Copy over the notes
                    j.notes = i.notes;
                    break;
                }
            }
            if (!found) {
                newItems.add(i);
            }
        }
        mItems.addAll(newItems);
        notifyDataSetChanged();
    }

    /**
     * Overwrite the recovery notes.
     *
     * @param items MorpheusRecovery list to set
     */
    public void setItems(List<MorpheusRecovery> items) {
        // The caller's list is stored as is, so clearAll and removeItemAtPosition later change
        // that same list.
        this.mItems = items;
        notifyDataSetChanged();
    }

    /**
     * Get all recovery.
     *
     * @return all currently set MorpheusRecovery in the adapter
     */
    public List<MorpheusRecovery> getAllItem() {
        return this.mItems;
    }

    @Override
    public int getCount() {
        return mItems != null ? mItems.size() : 0;
    }

    @Override
    public String getItem(int position) {
        // The uuid is returned rather than the entry itself.
        return mItems != null ? mItems.get(position).uuid : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so every bind inflates a new row.
        convertView = mInflater.inflate(R.layout.item_recovery_notes, parent, false);
        final MorpheusRecovery item = mItems.get(position);
        String percentage = item.percentage + "%";
        int color = getColor(item.percentage);

        TextView percentageView = (TextView)convertView.findViewById(R.id.recovery_notes_item_percentage);
        percentageView.setText(percentage);
        percentageView.setTextColor(color);

        String date;
        if (item.date != null) {
            // The date is parsed from the main date format and shown in slash format; a missing
            // date leaves the field empty.
            date = TimeUtils.getStringFromSlashDateFormat(
                    TimeUtils.getDateFromMainDateFormat(item.date));
        } else {
            date = "";
        }
        TextView dateView = (TextView)convertView.findViewById(R.id.recovery_notes_item_date);
        dateView.setText(date);

        String time;
        if (item.created != null) {
            // The creation timestamp is parsed as a date-time and only its time part is shown.
            time = TimeUtils.getStringTimeFromMainDateFormat(
                    TimeUtils.getDateTimeFromMainDateFormat(item.created));
        } else {
            time = "";
        }

        TextView timeView = (TextView)convertView.findViewById(R.id.recovery_notes_item_date_time);
        timeView.setText(time);

        // The placeholder text is used when the notes are null or empty.
        String noteString = context.getString(R.string.recovery_empty_notes_item);
        if (item.notes != null && !(item.notes.equals(""))) {
            noteString = item.notes;
        }
        TextView notesTextView = (TextView) convertView.findViewById(R.id.recovery_notes_item_note);
        LinearLayout notesLayout = (LinearLayout) convertView.findViewById(R.id.recovery_notes_layout);
        notesTextView.setText(noteString);
        // set background and color of layout and textView
        if (noteString.equals(context.getString(R.string.recovery_empty_notes_item))) {
            notesLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.text_view_border_grey));
            notesTextView.setTextColor(ContextCompat.getColor(context, R.color.dark_grey));
        } else {
            notesLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.text_view_border_white));
            notesTextView.setTextColor(ContextCompat.getColor(context, R.color.white));
        }
        return convertView;
    }

    /**
     * An out-of-range position is caught and its stack trace is printed, and the list stays
     * unchanged.
     */
    public void removeItemAtPosition(int position) {
        try {
            mItems.remove(position);
            notifyDataSetChanged();
        } catch (IndexOutOfBoundsException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Clears all data in the adapter.
     */
    public void clearAll() {
        mItems.clear();
        notifyDataSetChanged();
    }

    /**
     * From 40 to 80 inclusive the color is amber; exactly 0 or above 80 is green; anything else,
     * such as 39.5 or a negative value, is red. For example, 40 gives amber, 20 gives red and 81
     * gives green.
     */
    private int getColor(float percentage) {
        int color;
        if (percentage >= 40 && percentage <= 80) {
             color = context.getResources().getColor(R.color.recovery_gauge_amber_zone);
        } else if (percentage == 0 || percentage > 80) {
            color = context.getResources().getColor(R.color.recovery_gauge_green_zone);
        } else {
            color = context.getResources().getColor(R.color.recovery_gauge_red_zone);
        }
        return color;
    }

    /**
     * A host implements these callbacks to show a delete dialog for a workout at a list index, and
     * to open results for a selected item id.
     */
    public interface RecoveryNotesEditListener {
        void showDeleteWorkoutDialog(String recoveryId, MorpheusWorkout workout, int selectedItemIndex);
        void goToResultsScreen(String selectedItem);
    }
}
