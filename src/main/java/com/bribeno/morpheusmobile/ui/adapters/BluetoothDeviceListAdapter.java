/*
 * Backs a list of Bluetooth devices that works like a single-choice radio list. Touching a row
 * stores its position as the selected index and redraws the list, and getSelectedDevice returns
 * the device at that index. Each row shows the device name, in bold when the device address
 * matches the address the activity returns for the type given to setDeviceType. Devices are added
 * only when no equal device is already in the list, and cleaning the list resets the selection to
 * the first row.
 */
package com.bribeno.morpheusmobile.ui.adapters;

import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bribeno.morpheusmobile.R;
import com.bribeno.morpheusmobile.ui.common.BaseActivity;
import com.bribeno.morpheussdk.bluetooth.BluetoothDevice;

import java.util.ArrayList;

public class BluetoothDeviceListAdapter extends BaseAdapter {
    public static final String TAG = BluetoothDeviceListAdapter.class.getSimpleName();

    private ArrayList<BluetoothDevice> mDevicesList;
    /**
     * Address the activity returns for mDeviceType; it stays null when the type is zero or
     * negative, and then no row is bolded.
     */
    private String previouslySelectedDeviceAddressOfThisType = null;
    private int mDeviceType;
    private BaseActivity mActivity;
    private LayoutInflater mInflator;
    /**
     * Index into mDevicesList of the selected row, starting at 0 so the first row is selected by
     * default; removals do not adjust it, so it can point past the end.
     */
    private int mSelected;

    public BluetoothDeviceListAdapter(BaseActivity activity) {
        super();
        mDevicesList = new ArrayList<>();
        mActivity = activity;
        mInflator = activity.getLayoutInflater();
    }

    public void addDevice(BluetoothDevice device) {
        // contains compares with BluetoothDevice.equals, so a device equal to one already listed
        // is ignored.
        if (!mDevicesList.contains(device)) {
            mDevicesList.add(device);
        }
    }

    public void removeDevice(BluetoothDevice device) {
        if (mDevicesList.contains(device)) {
            mDevicesList.remove(device);
        }
    }

    public void cleanDevices() {
        // The selection goes back to the first row, which becomes valid again once devices are
        // re-added.
        mSelected = 0;
        mDevicesList.clear();
    }

    public BluetoothDevice getSelectedDevice() {
        Log.d(TAG, "getSelectedDevice and mSelected " + mSelected + " mDeviceList: " + mDevicesList.size());
        // A stale index returns null instead of throwing; for example, mSelected 2 with two
        // devices listed returns null.
        if (mDevicesList.isEmpty() || (mSelected >= mDevicesList.size())) {
            return null;
        }
        return mDevicesList.get(mSelected);
    }

    public void setDeviceType(int type) {
        mDeviceType = type;
        this.previouslySelectedDeviceAddressOfThisType = null;
        // Only a positive type looks up a stored address; otherwise the null set just above
        // remains.
        if (type > 0) {
            this.previouslySelectedDeviceAddressOfThisType = mActivity.getBluetoothDeviceAddress(type);
        }
    }

    public int getDeviceType() {
        return mDeviceType;
    }

    @Override
    public int getCount() {
        return mDevicesList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDevicesList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = mInflator.inflate(R.layout.item_bt_device, null);
            viewHolder = new ViewHolder();
            viewHolder.deviceName = (TextView) view.findViewById(R.id.device_name);
            viewHolder.deviceIcon = (ImageView) view.findViewById(R.id.device_icon);
            // The row position is kept in the holder because the touch listener is attached once
            // per inflated view and must read whichever row the view currently shows.
            viewHolder.position = position;

            view.setTag(viewHolder);

            // Any touch event on the row sets the selection, not only a completed tap, and
            // returning true consumes the event.
            view.setOnTouchListener((View v, MotionEvent event) -> {
                int position1 = ((ViewHolder) v.getTag()).position;
                mSelected = position1;
                notifyDataSetChanged();

                return true;
            });
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // The selected row gets the pressed radio icon and every other row gets the normal one.
        if (mSelected == position) {
            viewHolder.deviceIcon.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_bt_radio_pressed));
        } else {
            viewHolder.deviceIcon.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_bt_radio_normal));
        }

        BluetoothDevice device = mDevicesList.get(position);

        // A null device, or a null or empty name, falls back to the unknown-device label in normal
        // weight.
        if (device != null && device.getName() != null && !device.getName().isEmpty()) {
            viewHolder.deviceName.setText(device.getName());

            if ((previouslySelectedDeviceAddressOfThisType != null) && previouslySelectedDeviceAddressOfThisType.equals(device.getAddress())) {
                viewHolder.deviceName.setTypeface(null, Typeface.BOLD);
            } else {
                viewHolder.deviceName.setTypeface(null, Typeface.NORMAL);
            }
        } else {
            viewHolder.deviceName.setText(R.string.bt_unknown_device);
            viewHolder.deviceName.setTypeface(null, Typeface.NORMAL);
        }

        // The position is refreshed on every bind because a recycled view can be shown for a
        // different row than the one it was inflated for.
        viewHolder.position = position;
        return view;
    }

    private static class ViewHolder {
        TextView deviceName;
        ImageView deviceIcon;
        int position;
    }
}
