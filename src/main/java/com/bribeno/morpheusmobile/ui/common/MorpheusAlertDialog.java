/*
 * Builds a non-cancelable dialog that shows either read-only text or an editable field prefilled
 * with the same string, with up to three optional buttons. The constructors and setters only store
 * values. onCreate, run on the first show, turns them into views, so all setters must be called
 * before show. Unlike the plain flags set early in onCreate, dismissable decides at the end
 * whether a touch outside closes the dialog. getEditedText relies on the EditText that onCreate
 * looks up.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bribeno.morpheusmobile.R;

/**
 * MorpheusAlertDialog shows a description text or an input field on a dialog.
 * Dialog can have up to three buttons; a button is only shown when its text and listener are set.
 * To use this:
 * 1. Create ###Listener which will be an instance of DialogInterface.OnClickListener
 * 2. Create an object of the alert and set its buttons
 * 3. Call show();
 * 4. To dismiss call ###dismiss()###
 */
public class MorpheusAlertDialog extends Dialog {

    private final Activity mActivity;
    private TextView descriptionView;
    private EditText editView;
    private Button firstButton, secondButton, thirdButton;
    private String firstButtonText;
    private String secondButtonText;
    private String thirdButtonText;
    private DialogInterface.OnClickListener firstButtonListener;
    private DialogInterface.OnClickListener secondButtonListener;
    private DialogInterface.OnClickListener thirdButtonListener;
    private final boolean isEditMode;
    private String descriptionText;
    /**
     * Boxed flag, false unless the four-argument constructor sets it; it is unboxed at the end of
     * onCreate.
     */
    private Boolean dismissable = false;

    public MorpheusAlertDialog(Activity activity, String descriptionText, boolean isEditMode) {
        super(activity);
        this.isEditMode = isEditMode;
        this.descriptionText = descriptionText;
        this.mActivity = activity;
    }

    /**
     * Forces read-only mode and records whether a touch outside the dialog should close it.
     */
    public MorpheusAlertDialog(Activity activity, String descriptionText, boolean isDismissable, String description2) {
        super(activity);
        isEditMode = false;
        this.descriptionText = descriptionText;
        this.dismissable = isDismissable;
        this.mActivity = activity;
    }

    public MorpheusAlertDialog(Activity activity, String descriptionText) {
        // Shortcut for read-only text with touches outside ignored.
        this(activity, descriptionText, false);
    }


    @Override
    protected void onCreate(Bundle savedInstaceState) {
        super.onCreate(savedInstaceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        // Starts from non-cancelable; the touch-outside setting is revisited after the buttons are
        // set up.
        setCancelable(false);
        ColorDrawable mColorDrawable = new ColorDrawable(Color.TRANSPARENT);
        InsetDrawable mInsetDrawable = new InsetDrawable(mColorDrawable, 5);
        // Swaps the default window background for a transparent one inset by 5 pixels on every
        // side.
        getWindow().setBackgroundDrawable(mInsetDrawable);
        setContentView(R.layout.alert_dialog);
        descriptionView = (TextView) findViewById(R.id.alert_dialog_text);
        editView = (EditText) findViewById(R.id.alert_dialog_edit_text);
        if (isEditMode) {
            editView.setText(descriptionText);
            // Places the cursor after the last character, so a 4-character string gets selection 4
            // and typing appends.
            editView.setSelection(editView.getText().length());
            editView.setVisibility(View.VISIBLE);
            // In edit mode the plain text view is hidden, so only the field shows the string.
            descriptionView.setVisibility(View.GONE);
        } else {
            descriptionView.setText(descriptionText);
        }
        firstButton = (Button) findViewById(R.id.alert_dialog_button_one);
        setupButton(firstButtonText, firstButton, firstButtonListener);
        secondButton = (Button) findViewById(R.id.alert_dialog_button_two);
        setupButton(secondButtonText, secondButton, secondButtonListener);
        thirdButton = (Button) findViewById(R.id.alert_dialog_button_three);
        // Each of the three buttons is set up only if its setter supplied non-empty text and a
        // listener before the first show; the others keep their layout state.
        setupButton(thirdButtonText, thirdButton, thirdButtonListener);
        // Runs last so it replaces the false set above; with the default false, touches outside
        // still do nothing.
        setCanceledOnTouchOutside(dismissable);
    }

    public void setPositiveButton(int resourceId,
                                  DialogInterface.OnClickListener positiveButtonListener) {
        setFirstButton(resourceId, positiveButtonListener);
    }

    /**
     * The positive and negative names are aliases for the first and second slots; the third slot
     * is reachable only through setThirdButton.
     */
    public void setNegativeButton(int resourceId,
                                  DialogInterface.OnClickListener negativeButtonListener) {
        setSecondButton(resourceId, negativeButtonListener);
    }

    public void setFirstButton(int resourceId,
                               DialogInterface.OnClickListener firstButtonListener) {
        this.firstButtonText = mActivity.getString(resourceId);
        this.firstButtonListener = firstButtonListener;
    }

    public void setSecondButton(int resourceId,
                                DialogInterface.OnClickListener secondButtonListener) {
        this.secondButtonText = mActivity.getString(resourceId);
        this.secondButtonListener = secondButtonListener;
    }

    public void setThirdButton(int resourceId,
                               DialogInterface.OnClickListener thirdButtonListener) {
        // getString resolves the id at once, so a missing resource throws here instead of during
        // onCreate.
        this.thirdButtonText = mActivity.getString(resourceId);
        this.thirdButtonListener = thirdButtonListener;
    }

    /**
     * Get the edited string from edit text
     */
    public String getEditedText() {
        // Before the first show editView is null and this throws NullPointerException; in
        // read-only mode this class never writes to the field.
        return editView.getText().toString();
    }

    private void setupButton(String text, Button button,
                             final DialogInterface.OnClickListener listener) {
        // Empty or null text, or a null listener, skips the button entirely.
        if (text != null && !text.isEmpty() &&
                listener != null) {

            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every button passes 0 as which and none dismisses the dialog, so each
                    // listener must distinguish itself and call dismiss when needed.
                    listener.onClick(MorpheusAlertDialog.this, 0);
                }
            });
            button.setVisibility(View.VISIBLE);
        }

    }

    public void setDescriptionText(String descriptionText) {
        // Only a call made before the first show is reflected, because onCreate reads this field
        // once.
        this.descriptionText = descriptionText;
    }
}
