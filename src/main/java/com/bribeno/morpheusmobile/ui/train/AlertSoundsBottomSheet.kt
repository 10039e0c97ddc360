/*
 * Shows a dialog that lists built-in alert sounds stored as assets, plays a preview when one is
 * tapped, and on OK hands the chosen sound title to a callback. The caller sets the callback and
 * calls setZoneInterval before the view is created, because onCreateView builds the list by
 * reading zoneInterval and selectionType. getNotificationSound creates the entries and passes each
 * through addSoundInList, which pre-marks the entry whose title equals the stored name for the
 * current selection type. Taps update selectedSound and the single-selection flags, and previews
 * run through one MediaPlayer. That player and the audio focus are released when a preview
 * completes, when the dialog is dismissed and when it is destroyed.
 */
package com.bribeno.morpheusmobile.ui.train

import android.content.Context
import android.content.DialogInterface
import android.content.res.AssetFileDescriptor
import android.content.res.Resources
import android.graphics.Rect
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.ui.train.adapter.SoundAdapter
import com.bribeno.morpheussdk.data.models.morpheus.ZoneInterval

import java.io.IOException
import java.util.NoSuchElementException

class AlertSoundsBottomSheet: DialogFragment(){

    /**
     * Used only by the OK button, which passes it the current selectedSound.
     */
    private var callback: AlertSoundCallback?=null
    var soundAdapter: SoundAdapter?=null
    private var rvSound: RecyclerView?=null
    /**
     * Both values are read while the list is built in onCreateView, so setZoneInterval has to run
     * before that.
     */
    private var zoneInterval: ZoneInterval?=null
    private var selectionType:String = ""
    /**
     * Holds at most one player at a time; playSound replaces it and stopPlaying sets it back to
     * null.
     */
    var player:MediaPlayer?=null
    private var title:String?=null
    /**
     * Shared list: getNotificationSound rebuilds it, and updateTheItems changes its selected flags
     * in place before passing it to the adapter.
     */
    val alSoundName= ArrayList<SoundModel>()
    var alarmManager: AudioManager? = null
    /**
     * Changes only when an item is tapped, so OK pressed before any tap sends the initial value.
     */
    var selectedSound:String=""

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The dialog and its window are reached null-safely, so the call does nothing if no dialog
        // is attached.
        setWidthPercent(85)
    }

    /**
     * The width comes from the whole system display rather than the dialog's window, and the
     * height wraps its content; for example, a 1080 px wide display at 85 gives 1080 * 0.85 = 918
     * px.
     */
    fun setWidthPercent(percentage: Int) {
        val Rectangle = Rect(0, 0, Resources.getSystem().displayMetrics.widthPixels,  Resources.getSystem().displayMetrics.heightPixels)
        val fSize = Rectangle.width() * (percentage.toFloat()/100F)
        dialog?.window?.setLayout(fSize.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val myView = inflater.inflate(R.layout.layout_alert_tones_bottomsheet,container,false)
        setUpRecyclerView(myView)

        // The audio manager is fetched after the list is set up; it is first used only when a tap
        // or a cleanup callback runs.
        alarmManager =   requireActivity().getSystemService(Context.AUDIO_SERVICE) as AudioManager;
        return myView

    }

    fun setTitle(title: String){
        this.title=title
    }

    fun setCallBack(callback: AlertSoundCallback){
        this.callback=callback
    }
    /**
     * selectionType picks which of the zoneInterval sound names marks the pre-selected entry;
     * "countType" also drops the x2 entries.
     */
    fun setZoneInterval(zoneInterval: ZoneInterval?, selectionType: String){
        this.zoneInterval =zoneInterval
        this.selectionType = selectionType
    }


    /**
     * Clearing first keeps repeated calls from adding duplicates. Ids are fixed, and each uri is a
     * path inside the app's assets. Titles come from string resources, so they follow the current
     * locale.
     */
    private fun getNotificationSound(): ArrayList<SoundModel> {
        alSoundName.clear()
        var soundModel = SoundModel(
            id = 1,
            uri = "",
            title = requireContext().getString(R.string.label_no_sound),
            selected = false,
            repeated = 0
        )

        // The first entry has an empty uri, so tapping it selects it without playing anything.
        addSoundInList(soundModel)

        soundModel = SoundModel(2,
            uri = "mp3/alarm.mp3",
            title =requireContext().getString(R.string.label_alarm),
            selected =  false,
            repeated = 1
        )

        addSoundInList(soundModel)

        soundModel = SoundModel(3,
            uri = "mp3/beep.mp3",
            title = requireContext().getString(R.string.label_beep),
            selected =  false,
            repeated = 1
        )
        addSoundInList(soundModel)

        soundModel =  SoundModel(4,
            uri = "mp3/bell.mp3",
            title =  requireContext().getString(R.string.label_bell),
            selected =  false,
            repeated = 1
        )
        addSoundInList(soundModel)

        // With "countType", ids 5, 8 and 11 are left out, which gives 8 entries instead of 11.
        if (selectionType!="countType") {
            soundModel = SoundModel(
                5,
                uri = "mp3/bellx2.mp3",
                title =  requireContext().getString(R.string.label_bell_x2),
                selected = false,
                repeated = 2
            )
            addSoundInList(soundModel)
        }


        soundModel =  SoundModel(
            6,
            uri = "mp3/blip.mp3",
             title =  requireContext().getString(R.string.label_blip),
            selected = false,
            repeated =  1
        )
        addSoundInList(soundModel)


        soundModel = SoundModel(
            7,
            uri = "mp3/buzzer.mp3",
            title =  requireContext().getString(R.string.label_buzzer),
            selected =  false,
            repeated = 1
        )

        addSoundInList(soundModel)

        if (selectionType!="countType") {
            soundModel = SoundModel(
                8,
                uri = "mp3/buzzerx2.mp3",
                title = requireContext().getString(R.string.label_buzzer_x2),
                selected = false,
                repeated = 2
            )
            addSoundInList(soundModel)
        }


        soundModel =   SoundModel(
            9,
            uri = "mp3/chime.mp3",
            title =  requireContext().getString(R.string.label_chime),
            selected = false,
            repeated =  1
        )
        addSoundInList(soundModel)


        soundModel =   SoundModel(
            10,
            uri = "mp3/whistle.mp3",
            title = requireContext().getString(R.string.label_whistle),
            selected = false,
            repeated =  1
        )
        addSoundInList(soundModel)


        if (selectionType!="countType") {
            soundModel = SoundModel(
                11,
                uri = "mp3/whistlex2.mp3",
                title =    requireContext().getString(R.string.label_whistle_x2),
                selected =  false,
                repeated = 2
            )
            addSoundInList(soundModel)

        }
        return alSoundName
    }

    /**
     * Only the branch for the current selectionType runs. An unknown type, or a null or empty
     * stored name, adds the entry unselected. A match needs the stored name to equal the localized
     * title exactly.
     */
    fun addSoundInList(soundBean: SoundModel){
        when{
            selectionType=="workType" -> {
                if (!zoneInterval?.soundNameWork.isNullOrEmpty()) {
                    if (zoneInterval?.soundNameWork == soundBean.title) {
                        soundBean.selected = true
                    }
                }
            }
            selectionType=="restType" -> {
                if (!zoneInterval?.soundNameRest.isNullOrEmpty()) {
                    if (zoneInterval?.soundNameRest == soundBean.title) {
                        soundBean.selected = true
                    }
                }
            }
            selectionType=="zoneType" -> {
                if (!zoneInterval?.soundNameZoneTarget.isNullOrEmpty()) {
                    if (zoneInterval?.soundNameZoneTarget == soundBean.title) {
                        soundBean.selected = true
                    }
                }
            }
            selectionType=="zoneOutType" -> {
                if (!zoneInterval?.soundNameOutsideZone.isNullOrEmpty()) {
                    if (zoneInterval?.soundNameOutsideZone == soundBean.title) {
                        soundBean.selected = true
                    }
                }
            }

            selectionType=="countType" -> {
                if (!zoneInterval?.soundNameCountDown.isNullOrEmpty()) {
                    if (zoneInterval?.soundNameCountDown == soundBean.title) {
                        soundBean.selected = true
                    }
                }
            }
        }
        // The entry is added whether or not it matched, so list order follows the call order in
        // getNotificationSound.
        alSoundName.add(soundBean)
    }

    override fun onDestroy() {
        super.onDestroy()

        stopPlaying()
        alarmManager?.abandonAudioFocus(null)
    }
   /**
    * Cleanup runs here and again in onDestroy; the second stopPlaying does nothing because player
    * is already null.
    */
   override fun onDismiss(dialog: DialogInterface){
        super.onDismiss(dialog)

        stopPlaying()
        alarmManager?.abandonAudioFocus(null)
    }

    private fun setUpRecyclerView(myView: View) {

        rvSound = myView.findViewById(R.id.rvSound)

        rvSound?.layoutManager = LinearLayoutManager(requireActivity())

        soundAdapter = SoundAdapter(getNotificationSound())
        rvSound?.adapter = soundAdapter

        // The title is recorded even for the silent entry, so that entry's label can be sent to
        // the callback.
        soundAdapter?.onItemClick = {
            if (!it.uri.isNullOrEmpty()){
                playSound(it)
            }
            selectedSound = it.title
            updateTheItems(it)
        }


        // Dismissing after the callback also triggers onDismiss, which stops any preview that is
        // still playing.
        myView.findViewById<AppCompatButton>(R.id.mButtonOk).setOnClickListener {
            callback?.onAlertChange(selectedSound)
            dismiss()
        }

        myView.findViewById<AppCompatButton>(R.id.mButtonNo).setOnClickListener {
            dismiss()
        }
    }

    /**
     * Single selection by id: only the tapped entry stays true; every other entry is set to false.
     */
    private fun updateTheItems(it: SoundModel) {
        alSoundName.forEach { item->
            item.selected = it.id == item.id
        }

        soundAdapter?.updateItems(alSoundName)
    }

    /**
     * Order of steps: request focus, release any earlier player, create a new one, open the asset
     * descriptor, set the data source, close the descriptor, prepare, then start. IOExceptions
     * from each step are printed and the steps after it still run.
     */
    private fun playSound(notificationName: SoundModel) {

        try {
            //request audio focus
            alarmManager?.requestAudioFocus(
                null,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
            );

            //start playing the new sound
            //very inefficient! always create a new mediaplayer
            if(player != null){
                // Releasing the earlier player stops an overlapping preview and frees its native
                // resources before a new player is created.
                stopPlaying()
            }
            player = MediaPlayer()
            var afd: AssetFileDescriptor? = null
            try {
                afd = resources.assets.openFd(notificationName.uri)
            } catch (ex: IOException) {
                ex.printStackTrace()
            }

            try {
                player?.setDataSource(afd!!.fileDescriptor, afd!!.startOffset, afd!!.length)
            } catch (ex: IOException) {
                ex.printStackTrace()
            }
            // The descriptor is closed once setDataSource has returned; the player has read its
            // offset and length by then.
            afd?.close()

            try {
                player?.prepare()
            } catch (ex: IOException) {
                ex.printStackTrace()
            }

            player?.start()

            // When playback completes, the listener gives up focus and releases the player, so a
            // finished preview leaves no player held.
            player?.setOnCompletionListener {
                alarmManager?.abandonAudioFocus(null);
                stopPlaying()
            }
        }catch (exception: NoSuchElementException) {
            exception.printStackTrace()
        }
    }


    /**
     * Stop, then release, then null; every call is null-safe, so this does nothing when no player
     * exists.
     */
    fun stopPlaying() {
        player?.stop()
        player?.release()
        player = null
    }

    /**
     * Implemented by the caller, which receives the selected sound's title.
     */
    interface AlertSoundCallback{
        fun onAlertChange(soundName: String)
    }

}
