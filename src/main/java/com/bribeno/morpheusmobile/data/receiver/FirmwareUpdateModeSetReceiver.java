/*
 * Carries the result of a firmware-mode request back to whoever is waiting for it, as a broadcast.
 * prepareResponseIntent builds an intent with FIRMWARE_MODE_SET_ACTION and attaches the result
 * code only when it is one of the three known codes. onReceive reads the code back, hands it to
 * the listener and then unregisters itself, so each registration handles exactly one result.
 */
package com.bribeno.morpheusmobile.data.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class FirmwareUpdateModeSetReceiver extends BroadcastReceiver {
    private Activity mAct;

    private FirmwareModeSetListener mListener;

    public static final String FIRMWARE_MODE_SET_ACTION = "FIRMWARE_MODE_SET_ACTION";
    public static final String FIRMWARE_MODE_SET_RESULT = "FIRMWARE_MODE_SET_RESULT";
    public static final int FIRMWARE_MODE_SET_SUCCESS = 1;
    public static final int FIRMWARE_MODE_SET_FAIL = -1;
    public static final int FIRMWARE_MODE_SET_NOT_AVAILABLE = 0;

    public interface FirmwareModeSetListener {
        void firmwareModeSetResult(int result);

    }

    public FirmwareUpdateModeSetReceiver(Activity ac, FirmwareModeSetListener listener) {
        mAct = ac;
        mListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        if (action.equals(FIRMWARE_MODE_SET_ACTION)) {

            // A missing extra reads as FIRMWARE_MODE_SET_NOT_AVAILABLE (0). For example, an intent
            // built from result 5 carries no extra, so the listener receives 0.
            int result =intent.getIntExtra(FIRMWARE_MODE_SET_RESULT, FIRMWARE_MODE_SET_NOT_AVAILABLE);
            mListener.firmwareModeSetResult(result);
            // Unregistering goes through mAct, so the receiver must have been registered on that
            // same activity. After this, later broadcasts with this action no longer reach it.
            mAct.unregisterReceiver(this);

        }
    }

    public static Intent prepareResponseIntent(int result) {
        Intent intent = new Intent(FIRMWARE_MODE_SET_ACTION);
        // Only 1, -1 and 0 are stored. Any other value leaves the intent without the extra.
        if(result == FIRMWARE_MODE_SET_SUCCESS || result == FIRMWARE_MODE_SET_FAIL || result == FIRMWARE_MODE_SET_NOT_AVAILABLE){
            intent.putExtra(FIRMWARE_MODE_SET_RESULT, result);
        }
        return intent;
    }
}
