/*
 * Builds a non-cancelable dialog that shows either read-only text or an editable field prefilled
 * with the same string, plus up to two optional buttons. The constructor and setters only record
 * values. onCreate runs on the first show and reads them to fill the layout, so text and button
 * setters must come before showDialog. getEditedText and setTitleVisibility need the views that
 * onCreate finds. Both buttons pass 0 as the which argument, so callers tell them apart only by
 * the listener they registered.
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
import android.widget.EditText;
import android.widget.TextView;

import com.bribeno.morpheusmobile.R;

/**
 * MorphThemeAlertEditDialog shows a description text or an input field on a dialog.
 * Dialog can have up to two buttons; a button is only shown when its text and listener are set.
 * To use this:
 * 1. Create ###Listener which will be an instance of DialogInterface.OnClickListener
 * 2. Create an object of the alert and set its buttons
 * 3. Call showDialog();
 * 4. To dismiss call ###dismiss()###
 */
public class MorphThemeAlertEditDialog extends Dialog {


    private String firstButtonText;
    private String secondButtonText;
    private DialogInterface.OnClickListener firstButtonListener;
    private DialogInterface.OnClickListener secondButtonListener;
    /**
     * Applied after the edit-mode branch, so in edit mode the description view can stay visible
     * even though this class writes the text only into the EditText.
     */
    private final boolean showTitle;
    private final boolean isEditMode;
    private final Activity mActivity;
    private TextView descriptionView;
    private EditText editView;
    private Button firstButton, secondButton;
    private String descriptionText;

    public MorphThemeAlertEditDialog(Activity activity, String descriptionText, boolean isEditMode, boolean showTitle) {
        super(activity);
        this.showTitle = showTitle;
        this.isEditMode = isEditMode;
        this.descriptionText = descriptionText;
        this.mActivity = activity;
    }

    public MorphThemeAlertEditDialog(Activity activity, String descriptionText) {
        // Defaults to read-only text with the description view visible.
        this(activity, descriptionText, false, true);
    }


    @Override
    protected void onCreate(Bundle savedInstaceState) {
        super.onCreate(savedInstaceState);
        // The platform requires window features to be requested before content is set, so this
        // must stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        // With both flags off, neither a touch outside nor the back key cancels the dialog, so
        // closing is left to the button listeners or the caller.
        setCancelable(false);
        ColorDrawable mColorDrawable = new ColorDrawable(Color.TRANSPARENT);
        // Replaces the default window background with a transparent one inset by 5 pixels on every
        // side.
        InsetDrawable mInsetDrawable = new InsetDrawable(mColorDrawable, 5);
        getWindow().setBackgroundDrawable(mInsetDrawable);
        setContentView(R.layout.morph_there_alert_edit_dialog);
        descriptionView = (TextView) findViewById(R.id.alert_dialog_text);
        editView = (EditText) findViewById(R.id.alert_dialog_edit_text);
        if (isEditMode) {
            editView.setText(descriptionText);
            // Puts the cursor after the last character so typing appends to the text; a
            // 6-character string gives selection 6.
            editView.setSelection(editView.getText().length());
            editView.setVisibility(View.VISIBLE);
        } else {
            descriptionView.setText(descriptionText);
        }

        if (showTitle)
            descriptionView.setVisibility(View.VISIBLE);
        else
            descriptionView.setVisibility(View.GONE);

        firstButton = (Button) findViewById(R.id.alert_dialog_button_one);
        // Reads what setFirstButton recorded; if it was not called before the first show, the
        // button keeps whatever state the layout gives it.
        setupButton(firstButtonText, firstButton, firstButtonListener);
        secondButton = (Button) findViewById(R.id.alert_dialog_button_two);
        setupButton(secondButtonText, secondButton, secondButtonListener);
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
        // The id is resolved at once through the activity, so an unknown id throws here rather
        // than when the dialog is built.
        this.firstButtonText = mActivity.getString(resourceId);
        this.firstButtonListener = firstButtonListener;
    }

    public void setSecondButton(int resourceId,
                                DialogInterface.OnClickListener secondButtonListener) {
        this.secondButtonText = mActivity.getString(resourceId);
        this.secondButtonListener = secondButtonListener;
    }

    /**
     * Set dialog title visibility to gone
     */
    public void setTitleVisibility() {
        // Before the first show descriptionView is still null, so calling this earlier throws
        // NullPointerException.
        descriptionView.setVisibility(View.GONE);
    }


    /**
     * Get the edited string from edit text
     */
    public String getEditedText() {
        // In read-only mode this class never writes to the field, so the result is whatever the
        // layout holds.
        return editView.getText().toString();
    }

    private void setupButton(String text, Button button,
                             final DialogInterface.OnClickListener listener) {
        // A button is set up only when it has non-empty text and a non-null listener; otherwise it
        // is left untouched.
        if (text != null && !text.isEmpty() &&
                listener != null) {

            button.setText(text);
            // Clicking does not dismiss the dialog, so a listener that should close it must call
            // dismiss itself.
            button.setOnClickListener(view -> listener.onClick(MorphThemeAlertEditDialog.this, 0));
            button.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Show this dialog.
     */
    public void showDialog() {
        // show runs onCreate the first time, so the window and views exist before their attributes
        // are changed below.
        show();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Copying the current attributes means only width and height change, giving full available
        // width and a height fitted to the content.
        lp.copyFrom(getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
    }

    public void setDescriptionText(String descriptionText) {
        // This takes effect only before onCreate; after that the views keep the text they were
        // given.
        this.descriptionText = descriptionText;
    }
}
