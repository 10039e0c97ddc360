/*
 * Shows a bottom-sheet dialog where the user picks alert sounds for five moments of a zone
 * interval: work start, rest, zone target, countdown and leaving the zone. The caller passes in
 * the interval and a callback before the sheet is shown, because onCreateView reads the interval's
 * sound names into the tone labels. Tapping a tone label opens one shared AlertSoundsBottomSheet.
 * That sheet reports the chosen name, which is written straight into the same interval object, and
 * the label is refreshed. Done hands the interval to the callback and closes the sheet. onStart
 * forces the sheet fully open and dismisses it once it is dragged hidden.
 */
package com.bribeno.morpheusmobile.ui.train

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.util.zonegoal.ZoneGoal
import com.bribeno.morpheussdk.data.models.morpheus.ZoneInterval
import java.util.Locale

class AlertSettingBottomSheet : BottomSheetDialogFragment() {
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<*>
    private lateinit var bottomSheet: ViewGroup
    private var sheetCallback: BottomSheetBehavior.BottomSheetCallback? = null
    /**
     * One picker instance serves all five rows. onCreateView recreates it each time the view is
     * built.
     */
    var alertSoundsBottomSheet: AlertSoundsBottomSheet? = null
    private var mTitle: String? = null
    private var mCallback: AlertSettingsCallback? = null
    private var mTextViewStartWork: AppCompatTextView? = null
    private var mTextViewRestTime: AppCompatTextView? = null
    private var mTextViewCountdown: AppCompatTextView? = null
    private var mTextViewDone: AppCompatTextView? = null
    private var mTextViewOutZoneTarget: AppCompatTextView? = null
    /**
     * Tone labels that show the current sound name for each alert and open the picker when tapped.
     */
    internal var mTextViewStartWorkTone: AppCompatTextView? = null
    internal var mTextViewRestTimeTone: AppCompatTextView? = null
    internal var mTextViewZoneTargetTone: AppCompatTextView? = null
    internal var mTextViewCountdownTone: AppCompatTextView? = null
    internal var mTextViewOutZoneTargetTone: AppCompatTextView? = null

    /**
     * Edited in place by the picker callbacks, so the caller's own object changes as soon as a
     * sound is picked, not only when Done is pressed. If it is null, every label shows the
     * no-sound text and the edits do nothing.
     */
    internal var mZoneInterval: ZoneInterval? = null

    override fun onStart() {
        super.onStart()
        // The dialog already exists by onStart. The `!!` throws if the Material sheet container
        // with this id is absent from the dialog's layout.
        bottomSheet =
            requireDialog().findViewById(R.id.design_bottom_sheet)!!
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        bottomSheetBehavior.peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO
        // onStart can run more than once for the same fragment, so the old callback is removed
        // first to avoid stacking duplicate listeners.
        sheetCallback?.let { bottomSheetBehavior.removeBottomSheetCallback(it) }
        sheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(view: View, newState: Int) {
                // Once the sheet is swiped to hidden, dismissing it removes the fragment instead
                // of leaving an invisible dialog behind.
                if (BottomSheetBehavior.STATE_HIDDEN == newState) {
                    dismiss()
                }
            }

            override fun onSlide(view: View, v: Float) {}
        }
        bottomSheetBehavior.addBottomSheetCallback(sheetCallback!!)
        expandBottomSheet(bottomSheetBehavior)
    }

    private fun expandBottomSheet(bottomSheetBehavior: BottomSheetBehavior<*>) {
        // With collapsing skipped, a downward drag goes straight from expanded to hidden, which
        // the callback turns into a dismiss.
        bottomSheetBehavior.skipCollapsed = true
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view: View = inflater.inflate(R.layout.layout_alert_setting_bottomsheet, container, false)

        alertSoundsBottomSheet = AlertSoundsBottomSheet()
        mTextViewStartWork = view.findViewById(R.id.mTextViewStartWork)
        // Every label uses the same fallback rule: TextUtils.isEmpty is true for null and for "",
        // so either case shows label_no_sound. For example, a soundNameWork of "" displays the
        // no-sound string rather than a blank.
        val txtWorkValue: String? = if (!TextUtils.isEmpty(mZoneInterval?.soundNameWork)) {
            mZoneInterval?.soundNameWork
        } else {
            requireActivity().getString(R.string.label_no_sound)
        }

        mTextViewStartWorkTone = view.findViewById(R.id.mTextViewStartWorkTone)
        mTextViewStartWorkTone?.setText(txtWorkValue)


        mTextViewRestTime = view.findViewById(R.id.mTextViewRestTime)
        val txtRestValue: String? = if (!TextUtils.isEmpty(mZoneInterval?.soundNameRest)) {
            mZoneInterval?.soundNameRest
        } else {
            requireActivity().getString(R.string.label_no_sound)
        }

        mTextViewRestTimeTone = view.findViewById(R.id.mTextViewRestTimeTone)
        mTextViewRestTimeTone?.setText(txtRestValue)


        val txtZoneTarget: String? = if (!TextUtils.isEmpty(mZoneInterval?.soundNameZoneTarget)) {
            mZoneInterval?.soundNameZoneTarget
        } else {
            requireActivity().getString(R.string.label_no_sound)
        }
        mTextViewZoneTargetTone = view.findViewById(R.id.mTextViewZoneTargetTone)
        mTextViewZoneTargetTone?.setText(txtZoneTarget)
        mTextViewCountdown = view.findViewById(R.id.mTextViewCountdown)
        val txtCountDown: String? = if (!TextUtils.isEmpty(mZoneInterval?.soundNameCountDown)) {
            mZoneInterval?.soundNameCountDown
        } else {
            requireActivity().getString(R.string.label_no_sound)
        }
        mTextViewCountdownTone = view.findViewById(R.id.mTextViewCountdownTone)
        mTextViewCountdownTone?.setText(txtCountDown)
        mTextViewOutZoneTarget = view.findViewById(R.id.mTextViewOutZoneTarget)
        val txtZoneOut: String? = if (!TextUtils.isEmpty(mZoneInterval?.soundNameOutsideZone)) {
            mZoneInterval?.soundNameOutsideZone
        } else {
            requireActivity().getString(R.string.label_no_sound)
        }

        mTextViewOutZoneTargetTone = view.findViewById(R.id.mTextViewOutZoneTargetTone)
        mTextViewOutZoneTargetTone?.setText(txtZoneOut)
        mTextViewDone = view.findViewById(R.id.mTextViewDone)
        // Done only notifies the callback with the already-edited interval. The edits were applied
        // to that object while picking.
        mTextViewDone?.setOnClickListener(View.OnClickListener {
            mCallback?.setSelectedSoundZoneInterval(mZoneInterval);
            dismiss()
        })
        mTextViewStartWorkTone?.setOnClickListener(View.OnClickListener {
            // isAdded stops a quick second tap from showing the same fragment instance again while
            // it is still attached.
            if (alertSoundsBottomSheet?.isAdded != true) {
                // The type key tells the picker which of the five alerts it is choosing for. Each
                // row passes its own key with the same interval.
                alertSoundsBottomSheet?.setZoneInterval(mZoneInterval, "workType")
                // The picker's callback is replaced on every open, so only the row that opened it
                // last receives the chosen sound.
                alertSoundsBottomSheet?.setCallBack(object : AlertSoundsBottomSheet.AlertSoundCallback {
                    override fun onAlertChange(alertSound: String) {
                        // Writes the picked name into the interval, then re-applies the
                        // empty-to-no-sound fallback when refreshing the label.
                        mZoneInterval?.soundNameWork = alertSound
                        if (mTextViewStartWorkTone != null) {
                            mTextViewStartWorkTone?.setText(
                                if (!TextUtils.isEmpty(mZoneInterval?.soundNameWork)) mZoneInterval?.soundNameWork else requireActivity().getString(
                                    R.string.label_no_sound
                                )
                            )
                        }
                    }
                })
                alertSoundsBottomSheet?.show(
                    requireActivity().supportFragmentManager,
                    "Alert Sounds"
                )
            }
        })

        // Same flow as the work row, but for the rest sound under the "restType" key.
        mTextViewRestTimeTone?.setOnClickListener(View.OnClickListener {
            if (alertSoundsBottomSheet?.isAdded != true) {
                alertSoundsBottomSheet?.setZoneInterval(mZoneInterval, "restType")
                alertSoundsBottomSheet?.setCallBack(object : AlertSoundsBottomSheet.AlertSoundCallback {
                    override fun onAlertChange(alertSound: String) {
                        mZoneInterval?.soundNameRest = alertSound
                        if (mTextViewRestTimeTone != null) {
                            mTextViewRestTimeTone?.setText(
                                if (!TextUtils.isEmpty(mZoneInterval?.soundNameRest)) mZoneInterval?.soundNameRest else requireActivity().getString(
                                    R.string.label_no_sound
                                )
                            )
                        }
                    }
                })
                alertSoundsBottomSheet?.show(
                    requireActivity().supportFragmentManager,
                    "Alert Sounds"
                )
            }
        })

        // Same flow for the in-zone target sound under the "zoneType" key.
        mTextViewZoneTargetTone?.setOnClickListener(View.OnClickListener {
            if (alertSoundsBottomSheet?.isAdded != true) {
                alertSoundsBottomSheet?.setZoneInterval(mZoneInterval, "zoneType")
                alertSoundsBottomSheet?.setCallBack(object : AlertSoundsBottomSheet.AlertSoundCallback {
                    override fun onAlertChange(alertSound: String) {
                        mZoneInterval?.soundNameZoneTarget = alertSound
                        if (mTextViewZoneTargetTone != null) {
                            mTextViewZoneTargetTone?.setText(
                                if (!TextUtils.isEmpty(mZoneInterval?.soundNameZoneTarget))
                                    mZoneInterval?.soundNameZoneTarget else requireActivity().getString(
                                    R.string.label_no_sound
                                )
                            )
                        }
                    }
                })
                alertSoundsBottomSheet?.show(
                    requireActivity().supportFragmentManager,
                    "Alert Sounds"
                )
            }
        })

        // Same flow for the countdown sound under the "countType" key.
        mTextViewCountdownTone?.setOnClickListener(View.OnClickListener {
            if (alertSoundsBottomSheet?.isAdded != true) {
                alertSoundsBottomSheet?.setZoneInterval(mZoneInterval, "countType")
                alertSoundsBottomSheet?.setCallBack(object : AlertSoundsBottomSheet.AlertSoundCallback {
                    override fun onAlertChange(alertSound: String) {
                        mZoneInterval?.soundNameCountDown = alertSound
                        if (mTextViewCountdownTone != null) {
                            mTextViewCountdownTone?.setText(
                                if (!TextUtils.isEmpty(mZoneInterval?.soundNameCountDown)) mZoneInterval?.soundNameCountDown else requireActivity().getString(
                                    R.string.label_no_sound
                                )
                            )
                        }
                    }
                })
                alertSoundsBottomSheet?.show(
                    requireActivity().supportFragmentManager,
                    "Alert Sounds"
                )
            }
        })

        // Same flow for the out-of-zone sound under the "zoneOutType" key.
        mTextViewOutZoneTargetTone?.setOnClickListener(View.OnClickListener {
            if (alertSoundsBottomSheet?.isAdded != true) {
                alertSoundsBottomSheet?.setZoneInterval(mZoneInterval, "zoneOutType")
                alertSoundsBottomSheet?.setCallBack(object : AlertSoundsBottomSheet.AlertSoundCallback {
                    override fun onAlertChange(alertSound: String) {
                        mZoneInterval?.soundNameOutsideZone = alertSound
                        if (mTextViewOutZoneTargetTone != null) {
                            mTextViewOutZoneTargetTone?.setText(
                                if (!TextUtils.isEmpty(mZoneInterval?.soundNameOutsideZone)) mZoneInterval?.soundNameOutsideZone else requireActivity().getString(
                                    R.string.label_no_sound
                                )
                            )
                        }
                    }
                })
                alertSoundsBottomSheet?.show(
                    requireActivity().supportFragmentManager,
                    "Alert Sounds"
                )
            }
        })
        // Steady-state zones have no rest phase, so the rest-time sound is disabled
        if (checkForSteadyStateZones()) {
            mTextViewRestTime?.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.color_disable_sound
                )
            )
            mTextViewRestTimeTone?.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.color_disable_sound
                )
            )
            // This runs after the click listener was attached. setOnClickListener marks the view
            // clickable, so clickability has to be turned off afterwards.
            mTextViewRestTimeTone?.setClickable(false)
            // Greys out the row's icon to match its greyed text.
            mTextViewRestTimeTone?.setDrawableColor(R.color.color_disable_sound)
        }
        return view
    }

    /**
     * Tints every compound drawable present on the view, skipping the null slots. SRC_IN keeps
     * each drawable's shape and alpha and replaces its colors with the resolved color.
     */
    private fun AppCompatTextView.setDrawableColor(@ColorRes color: Int) {
        val drawables: Array<Drawable?> = this.compoundDrawables
        for (drawable in drawables) {
            if (drawable != null) {
                drawable.colorFilter = PorterDuffColorFilter(
                    ContextCompat.getColor(this.context, color),
                    PorterDuff.Mode.SRC_IN
                )
            }
        }
    }

    /**
     * Only stores the title.
     */
    fun setTitle(title: String) {
        mTitle = title
    }

    /**
     * Must be set before Done is pressed; without it Done just dismisses.
     */
    fun setCallBack(callback: AlertSettingsCallback) {
        mCallback = callback
    }

    /**
     * Must be called before the view is created, since onCreateView reads the interval once to
     * fill the labels.
     */
    fun setZoneInterval(zoneInterval: ZoneInterval?) {
        mZoneInterval = zoneInterval
    }

    //This interface is used for alerts sound setting dialog box
    interface AlertSettingsCallback {
        /**
         * Receives the edited interval, or null if none was set, when the user presses Done.
         */
        fun setSelectedSoundZoneInterval(zoneInterval: ZoneInterval?)
    }

    /**
     * Checks whether the interval's title matches either of the two steady-state zone goals. It
     * compares only against the names for the current default language: a language of "zh" (for
     * example from a zh-CN locale) uses the `.china` names, and any other language uses the
     * `.english` names. A title stored in the other language therefore does not match, and a null
     * interval returns false.
     */
    fun checkForSteadyStateZones(): Boolean {
        val currentLocale: Locale = Locale.getDefault()
        val languas = currentLocale.language.toString().toString()
        if (languas == "zh") {
            return if (mZoneInterval?.title == ZoneGoal.SteadyStateZone1.china
                || mZoneInterval?.title == ZoneGoal.SteadyStateZone2.china) {
                true
            } else
                false
        } else {
            if (mZoneInterval?.title == ZoneGoal.SteadyStateZone1.english
                || mZoneInterval?.title == ZoneGoal.SteadyStateZone2.english
            ) {
                return true
            } else
                return false
        }

    }

}
