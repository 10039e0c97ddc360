/*
 * A themed Dialog that shows a description, a close icon and up to two buttons. Callers configure
 * it before the first show, because onCreate copies the text and listeners into the views only
 * once. It stays non-cancelable by back press or outside touch, so it closes through the close
 * icon or through button listeners that dismiss it. A visible flag that showDialog raises is kept
 * for callers, apart from the window's real state.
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
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.bribeno.morpheusmobile.R;

public class MorphThemeAlertDialog extends Dialog {
    /**
     * Used to resolve button label string resources.
     */
    private final Activity mActivity;
    private AppCompatImageView mIconCancel;
    private String descriptionText;
    private String firstButtonText, secondButtonText;
    private DialogInterface.OnClickListener firstButtonListener,
            secondButtonListener;
    private Button firstButton, secondButton;
    private TextView descriptionView;
    private Boolean isDisableCancel = false;
    /**
     * Set to true by showDialog; nothing in this class clears it on dismiss, so callers reset it
     * with setVisible.
     */
    Boolean visible = false;

    public MorphThemeAlertDialog(Activity context, String description, boolean disableCancel) {
        super(context);
        this.descriptionText = description;
        this.mActivity = context;

        isDisableCancel = disableCancel;
    }

    public MorphThemeAlertDialog(Activity context, String description) {
        this(context, description, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must be called before setContentView, or the window rejects the feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        // These stay in force, so back press and outside touches do not close the dialog.
        setCancelable(false);
        ColorDrawable d = new ColorDrawable(Color.TRANSPARENT);
        // A transparent background with a 5 px inset, so only the layout's own drawables show.
        InsetDrawable inset = new InsetDrawable(d, 5);

        getWindow().setBackgroundDrawable(inset);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        setContentView(R.layout.morph_theme_alert_dialog);

        descriptionView = (TextView) findViewById(R.id.alert_dialog_text);
        descriptionView.setText(descriptionText);

        firstButton = (Button) findViewById(R.id.alert_dialog_button_one);
        // Reads what setFirstButton stored; without both text and a listener, the button keeps its
        // layout state.
        setupButton(firstButtonText, firstButton, firstButtonListener);

        secondButton = (Button) findViewById(R.id.alert_dialog_button_two);
        setupButton(secondButtonText, secondButton, secondButtonListener);

        mIconCancel = (AppCompatImageView) findViewById(R.id.mIconCancel);
        // Default close behavior; it is removed below when cancel is disabled.
        mIconCancel.setOnClickListener(view -> {
            dismiss();
        });


        // Set by the constructor's disableCancel, or by disableCancelButton before onCreate.
        if (isDisableCancel) {
            mIconCancel.setVisibility(View.INVISIBLE);
            mIconCancel.setOnClickListener(null);
        }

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
        // The label is resolved immediately, so an unknown resource id fails at this call.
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
     * Finds the icon only after onCreate has set the content view.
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
                // The "which" argument is always 0, so each button needs its own listener to tell
                // the two apart. The dialog is not dismissed here.
                clickListener.onClick(MorphThemeAlertDialog.this, 0);
            }
        });
        button.setVisibility(View.VISIBLE);
    }

    /**
     * The flag is raised before show, and the size and dim are applied after show so they override
     * what onCreate set.
     */
    public void showDialog() {
        visible = true;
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
     * Reports the flag kept by showDialog and setVisible, not whether the window is actually
     * showing.
     */
    public Boolean isVisible() {
        return visible;
    }

    public void setVisible(Boolean s) {
        visible = s;
    }


    /**
     * Only takes effect if called before onCreate copies the text into the view.
     */
    public void setDescriptionText(String text) {
        this.descriptionText = text;
    }

    /**
     * Must be called before onCreate to hide the close icon.
     */
    public void disableCancelButton() {
        isDisableCancel = true;
    }

}
