/*
 * Builds a non-cancelable, full-width dialog that shows read-only text, a cancel icon and up to
 * two optional buttons. The constructor and button setters only store values. onCreate, which runs
 * on the first show, puts them into the layout, so every setter must be called before showDialog.
 * The cancel icon closes the dialog directly. Each button hands this dialog and 0 to its own
 * listener.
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.bribeno.morpheusmobile.R;

/**
 * MorphThemeLargeAlertDialog shows a description text on a dialog with a cancel icon.
 * Dialog can have up to two buttons; a button is only shown when its text and listener are set.
 * To use this:
 * 1. Create ###Listener which will be an instance of DialogInterface.OnClickListener
 * 2. Create an object of the alert and set its buttons
 * 3. Call showDialog();
 * 4. To dismiss call ###dismiss()###
 */
public class MorphThemeLargeAlertDialog extends Dialog {

    private final Activity mActivity;
    private TextView descriptionView;
    private Button firstButton, secondButton;
    private String firstButtonText;
    private String secondButtonText;
    private DialogInterface.OnClickListener firstButtonListener;
    private DialogInterface.OnClickListener secondButtonListener;
    private String descriptionText;
    private AppCompatImageView mIconCancel;

    /**
     * Only the text and the activity are stored; no view exists until onCreate.
     */
    public MorphThemeLargeAlertDialog(Activity activity, String descriptionText, boolean showTitle) {
        super(activity);
        this.descriptionText = descriptionText;
        this.mActivity = activity;
    }

    public MorphThemeLargeAlertDialog(Activity activity, String descriptionText) {
        // Convenience form that passes false as the third argument.
        this(activity, descriptionText, false);
    }


    @Override
    protected void onCreate(Bundle savedInstaceState) {
        super.onCreate(savedInstaceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        // The dialog cannot be cancelled by an outside touch or the back key, which leaves the
        // cancel icon and the button listeners as the ways to close it.
        setCancelable(false);
        ColorDrawable mColorDrawable = new ColorDrawable(Color.TRANSPARENT);
        // Gives the window a transparent background inset by 5 pixels on each side in place of the
        // default one.
        InsetDrawable mInsetDrawable = new InsetDrawable(mColorDrawable, 5);
        getWindow().setBackgroundDrawable(mInsetDrawable);
        // Sizes the window to full width and content height during creation; showDialog applies
        // the same size again after show.
        getWindow().setLayout( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        setContentView(R.layout.morph_theme_large_alert_dialog);
        descriptionView = (TextView) findViewById(R.id.alert_dialog_text);
        // The text is read once here, so a later setDescriptionText call does not change a dialog
        // that is already built.
        descriptionView.setText(descriptionText);
        firstButton = (Button) findViewById(R.id.alert_dialog_button_one);
        // Uses the text and listener from setFirstButton; without that call before the first show,
        // the button is left as the layout defines it.
        setupButton(firstButtonText, firstButton, firstButtonListener);
        secondButton = (Button) findViewById(R.id.alert_dialog_button_two);
        setupButton(secondButtonText, secondButton, secondButtonListener);

        mIconCancel = (AppCompatImageView) findViewById(R.id.mIconCancel);
        mIconCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss closes the dialog even though cancelling is disabled, because those
                // flags only govern cancel requests.
                dismiss();
            }
        });
    }

    public void setPositiveButton(int resourceId,
                                  DialogInterface.OnClickListener positiveButtonListener) {
        setFirstButton(resourceId, positiveButtonListener);
    }

    public void setNegativeButton(int resourceId,
                                  DialogInterface.OnClickListener negativeButtonListener) {
        setSecondButton(resourceId, negativeButtonListener);
    }

    public void setFirstButton(int resourceId,
                               DialogInterface.OnClickListener firstButtonListener) {
        // The resource id is looked up immediately, so an unknown id throws here rather than
        // during onCreate.
        this.firstButtonText = mActivity.getString(resourceId);
        this.firstButtonListener = firstButtonListener;
    }

    public void setSecondButton(int resourceId,
                                DialogInterface.OnClickListener secondButtonListener) {
        this.secondButtonText = mActivity.getString(resourceId);
        this.secondButtonListener = secondButtonListener;
    }

    private void setupButton(String text, Button button,
                             final DialogInterface.OnClickListener listener) {
        // An empty string, a null text or a null listener leaves the button untouched.
        if (text != null && !text.isEmpty() &&
                listener != null) {

            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both buttons report 0 as which, and nothing here dismisses the dialog, so
                    // the listener must call dismiss if it should close.
                    listener.onClick(MorphThemeLargeAlertDialog.this, 0);
                }
            });
            button.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Show this dialog.
     */
    public void showDialog() {
        // The first show triggers onCreate, so the window already holds the layout when its
        // attributes are copied below.
        show();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
    }

    public void setDescriptionText(String descriptionText) {
        // Effective only before the first show, since onCreate is the only place that reads this
        // field.
        this.descriptionText = descriptionText;
    }
}
