/*
 * A Dialog that shows a description, a "don't ask" checkbox, a close icon and up to two buttons.
 * Callers set the text and buttons before the first show. onCreate reads those fields once when it
 * builds the views, so later calls to the setters do not change what is on screen. showDialog
 * shows the window, then sets it to full width, content height and a 0.7 dim behind it. The button
 * listeners are only called and never dismiss the dialog themselves.
 */
package com.bribeno.morpheusmobile.ui.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.bribeno.morpheusmobile.R;

public class MorphHealthConnectAlertDialog extends Dialog {
    /**
     * Used to resolve button label string resources when the setters are called.
     */
    private final Activity mActivity;
    private AppCompatImageView mIconCancel;
    private String descriptionText;
    private String firstButtonText, secondButtonText;
    private DialogInterface.OnClickListener firstButtonListener,
            secondButtonListener;
    private Button firstButton, secondButton;
    private TextView descriptionView;

    /**
     * Package-private so that same-package callers can read the checkbox state; it is null until
     * onCreate runs.
     */
    CheckBox checkBox;
    private Boolean isDisableCancel = false;

    public MorphHealthConnectAlertDialog(Activity context, String description, boolean disableCancel) {
        super(context);
        this.descriptionText = description;
        this.mActivity = context;

        isDisableCancel = disableCancel;
    }

    public MorphHealthConnectAlertDialog(Activity context, String description) {
        this(context, description, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, because the window rejects feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        ColorDrawable d = new ColorDrawable(Color.TRANSPARENT);
        // A transparent background inset by 5 px on each side, so only the layout's own drawables
        // show.
        InsetDrawable inset = new InsetDrawable(d, 5);

        getWindow().setBackgroundDrawable(inset);
        // Height is MATCH_PARENT here, but showDialog replaces it with WRAP_CONTENT after showing.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        setContentView(R.layout.morph_health_connect_alert_dialog);


        descriptionView = (TextView) findViewById(R.id.alert_dialog_text);
        descriptionView.setText(descriptionText);

        checkBox = (CheckBox) findViewById(R.id.dontAsk);

        firstButton = (Button) findViewById(R.id.alert_dialog_button_one);
        // Uses whatever setFirstButton stored before the first show; a button with no text or no
        // listener is left as the layout defines it.
        setupButton(firstButtonText, firstButton, firstButtonListener);

        secondButton = (Button) findViewById(R.id.alert_dialog_button_two);
        setupButton(secondButtonText, secondButton, secondButtonListener);

        mIconCancel = (AppCompatImageView) findViewById(R.id.mIconCancel);
        mIconCancel.setOnClickListener(view -> {
            dismiss();
        });

        // The close icon ends up hidden, and its click handler is replaced with none, overriding
        // the listener set just above.
        mIconCancel.setVisibility(View.INVISIBLE);
        mIconCancel.setOnClickListener(null);

        // Turning on cancel-on-outside-touch also makes a Dialog cancelable, so the earlier
        // non-cancelable settings no longer apply once onCreate finishes.
        setCanceledOnTouchOutside(true);
    }

    /**
     * Alias for the first button.
     */
    public void setPositiveButton(final int textResId,
                                  final DialogInterface.OnClickListener listener) {
        setFirstButton(textResId, listener);
    }

    public void setNegativeButton(final int textResId,
                                  final DialogInterface.OnClickListener listener) {
        setSecondButton(textResId, listener);
    }


    public void setFirstButton(final int textResId,
                               final DialogInterface.OnClickListener listener) {
        // The string is resolved now, so an unknown resource id fails here rather than at show
        // time.
        this.firstButtonText = mActivity.getString(textResId);
        this.firstButtonListener = listener;
    }


    public void setSecondButton(final int textResId,
                                final DialogInterface.OnClickListener listener) {
        this.secondButtonText = mActivity.getString(textResId);
        this.secondButtonListener = listener;
    }

    public AppCompatImageView getCloseIcon() {
        return mIconCancel;
    }

    /**
     * findViewById finds the icon only after onCreate has set the content view.
     */
    public void setCloseIcon() {
        mIconCancel = (AppCompatImageView) findViewById(R.id.mIconCancel);
    }

    private void setupButton(String text, Button button,
                             final DialogInterface.OnClickListener clickListener) {
        if (text == null || text.isEmpty() || clickListener == null) {
            return;
        }
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Always passes 0 as the "which" argument, so the two buttons are told apart by
                // their separate listeners.
                clickListener.onClick(MorphHealthConnectAlertDialog.this, 0);
            }
        });
        button.setVisibility(View.VISIBLE);
    }

    /**
     * show() runs onCreate on the first call, and the window attributes are applied after it, so
     * they override the layout set there.
     */
    public void showDialog() {
        show();
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setDimAmount(0.7f);
        getWindow().setAttributes(layoutParams);
    }

    /**
     * Takes effect only before onCreate, which is when the text is copied into the view.
     */
    public void setDescriptionText(String text) {
        this.descriptionText = text;
    }

    public void disableCancelButton() {
        isDisableCancel = true;
    }
}
