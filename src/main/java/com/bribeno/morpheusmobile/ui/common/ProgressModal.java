/*
 * A full-screen, transparent dialog that cannot be dismissed with Back, showing an animated gauge
 * plus optional status text and a cancel button. Only two specific status strings are kept by
 * setText, and only the "searching" one shows the cancel button when show() runs. The cancel
 * listener is dropped on dismiss or on any other text, so it must be set again after those calls.
 * Text and the listener should be set before show(), because show() reads the current text to
 * decide what to display.
 */
package com.bribeno.morpheusmobile.ui.common;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import com.bribeno.morpheusmobile.R;
import com.bribeno.morpheusmobile.util.CancelListener;

public class ProgressModal extends Dialog {

    private CancelListener listener;
    private AppCompatButton mCancelButton;
    private AppCompatImageView mImageView;
    private TextView mTextView;
    private LoadingGauge recoveryGauge;
    private String baseText;
    private Activity activity;

    /**
     * Delay in milliseconds for the callback posted in show(). The Handler is bound to the looper
     * of the thread that creates the dialog.
     */
    private final long longWorkTime = 10000;
    private Handler longWorkTimeout = new Handler();

    public ProgressModal(Activity context, int theme) {
        super(context, theme);
        this.activity = context;
        // Not cancelable means Back does not dismiss the dialog; only dismiss() closes it.
        this.setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        this.setContentView(R.layout.progress_modal);

        this.mCancelButton = findViewById(R.id.mCancelButton);
        this.mTextView = findViewById(R.id.mTextView);
        this.mImageView = findViewById(R.id.mImageView);
        this.recoveryGauge = findViewById(R.id.recovery_gauge);
        // The gauge animation starts once here when the dialog is created and is started again on
        // each show().
        this.recoveryGauge.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.progress_animation));


        this.mCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click does nothing when no listener is set. Otherwise the image replaces the
                // button and the text is cleared before the callback runs.
                if (listener != null) {
                    mImageView.setVisibility(View.VISIBLE);
                    mCancelButton.setVisibility(View.GONE);
                    mTextView.setText("");
                    listener.onCancelClick();
                }
            }
        });

        baseText = activity.getString(R.string.loading_label);

    }

    @Override
    public void show() {
        // The views exist only after onCreate has run, so on the very first show this block is
        // skipped and the defaults from the layout apply.
        if (this.recoveryGauge != null) {
            // Any text other than the two recognised strings is cleared and hidden, and the image
            // is shown in its place.
            if (!mTextView.getText().toString().isEmpty() && (mTextView.getText().toString().equals(activity.getString(R.string.recovery_hr_stabilizing_text)) || mTextView.getText().toString().equals(activity.getString(R.string.recovery_searching_hr)))) {
                this.mTextView.setVisibility(View.VISIBLE);
                mImageView.setVisibility(View.GONE);
            } else {
                mImageView.setVisibility(View.VISIBLE);
                this.mTextView.setText("");
                this.mTextView.setVisibility(View.GONE);
            }

            if (this.mTextView.getText().toString().equals(activity.getString(R.string.recovery_searching_hr))) {
                this.mCancelButton.setVisibility(View.VISIBLE);
            } else {
                this.mCancelButton.setVisibility(View.GONE);
            }

            this.recoveryGauge.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.progress_animation));
        }
        super.show();
        // Any earlier pending callback is removed first, so repeated show() calls leave at most
        // one posted timeout.
        this.longWorkTimeout.removeCallbacksAndMessages(null);
        longWorkTimeout.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, this.longWorkTime);
    }

    @Override
    public void dismiss() {
        // The listener is cleared on dismiss, so a reused dialog needs setCancelClickListener
        // again before its cancel button does anything.
        this.listener = null;
        this.recoveryGauge.clearAnimation();
        this.longWorkTimeout.removeCallbacksAndMessages(null);
        super.dismiss();
    }

    public String getText() {
        // This returns the loading label resource, not the text currently shown.
        return this.activity.getString(R.string.loading_label);
    }

    public void setText(String t) {
        // Only the two recognised strings are kept. Any other text, or a call made before the
        // views exist, clears the text and also drops the cancel listener.
        if (this.mTextView != null && (t.equals(activity.getString(R.string.recovery_hr_stabilizing_text)) || t.equals(activity.getString(R.string.recovery_searching_hr)))) {
            this.mTextView.setText(t);
        } else {
            this.listener = null;
            if (this.mTextView != null)
                this.mTextView.setText("");
        }
    }

    public void setCancelClickListener(CancelListener listener) {
        this.listener = listener;
    }
}
