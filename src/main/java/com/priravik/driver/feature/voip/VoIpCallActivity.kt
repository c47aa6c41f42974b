/*
 * Shows the full-screen call screen for a VoIP call held by VoIpCallService and passes the user's
 * actions to it. onCreate sets up the window only when the service instance exists, and sets
 * isReady. onStart then binds serviceConnection. Once it is bound, handleCallState picks a layout
 * from the call state and registers callListener, whose callbacks update the views on the UI
 * thread as the call connects, ends or changes audio route. A main-looper timeout closes the
 * screen and ends the call if the expected state is not reached. onStop cancels that timeout and
 * unbinds, and the shared callEnded flag decides whether it tells the service the screen is
 * hidden.
 */
package com.priravik.driver.feature.voip

import android.annotation.TargetApi
import android.app.ActivityOptions
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.widget.Button
import android.widget.Chronometer
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import com.priravik.R
import app.analytics.Analytics
import com.priravik.driver.feature.dialog.Dialog
import com.priravik.driver.ui.activities.BaseActivity
import com.priravik.driver.util.ActivityUtils
import com.priravik.driver.util.styleTitle
import com.priravik.driver.util.styleViews
import ru.priravik.tools.TaskScheduler
import ru.priravik.tools.permissions.PermissionHelper
import ru.priravik.voiplib.CallListener
import ru.priravik.voiplib.helper.CallListenerAdapter
import ru.priravik.voiplib.helper.VoIpServiceConnection
import ru.priravik.voiplib.helper.getCallState

/**
 * Also receives digits and hide requests from the dialpad fragment, and the route picked in the
 * audio route dialog.
 */
class VoIpCallActivity : BaseActivity(), DialpadFragment.Listener, AudioRouteDialog.Listener {
    private lateinit var audioManager: AudioManager
    private var handler: Handler? = null
    /**
     * Set true only at the end of a successful onCreate; onStart closes the screen while it is
     * false, so a failed or skipped setup never binds the service.
     */
    private var isReady = false
    /**
     * Once true, onStop skips showCallScreen(false); each path that ends or abandons the call sets
     * it before closing.
     */
    private var callEnded = false
    /**
     * Non-null only while the microphone rationale dialog is open. onStop ends the call in that
     * case and clears it, and the dialog's cancel action hangs up only while it is still set.
     */
    private var permissionDialog: AlertDialog? = null
    /**
     * Errors, null bindings and disconnects all mark the call ended and close the screen; a
     * successful connection hands over to handleCallState.
     */
    private val serviceConnection = object : VoIpServiceConnection() {
        override fun onError(error: Throwable) {
            callEnded = true
            closeScreen()
        }

        override fun onNullBinding(name: ComponentName?) {
            callEnded = true
            closeScreen()
        }

        override fun onServiceConnected(name: ComponentName?, service: IBinder) {
            // The super call runs before isConnected is checked, and handleCallState runs only
            // when isConnected returns true.
            super.onServiceConnected(name, service)
            if (isConnected()) {
                handleCallState()
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            super.onServiceDisconnected(name)
            callEnded = true
            closeScreen()
        }
    }
    /**
     * Each callback posts its view work through TaskScheduler.runOnUiThread rather than touching
     * views directly.
     */
    private val callListener: CallListener = object : CallListenerAdapter() {
        override fun onCallEnded() {
            TaskScheduler.runOnUiThread(Runnable {
                findViewById<Chronometer>(R.id.call_duration_chronometer)!!.stop()
                // Cancelling here keeps a pending timeout from unbinding and calling endCall after
                // the call has already ended.
                cancelTimeout()
                callEnded = true
                closeScreen()
            })
        }

        override fun onCallConnected() {
            TaskScheduler.runOnUiThread(Runnable {
                // Reaching the connected state satisfies any pending timeout, so it is cancelled
                // before the views switch to the in-call layout.
                cancelTimeout()
                findViewById<ProgressBar>(R.id.loader)!!.visibility = 8
                findViewById<LinearLayout>(R.id.incoming_buttons)!!.visibility = 8
                findViewById<Button>(R.id.button_hangup)!!.visibility = 0
                findViewById<LinearLayout>(R.id.tool_buttons)!!.visibility = 0
                findViewById<LinearLayout>(R.id.call_duration)!!.visibility = 0
                // The chronometer base is the service's call start time, so the count continues
                // from the real start rather than from when the screen opened; with no service
                // instance the base falls back to 0L.
                findViewById<Chronometer>(R.id.call_duration_chronometer)!!.base = VoIpCallService.instance?.getCallStartElapsedTime() ?: 0L
                findViewById<Chronometer>(R.id.call_duration_chronometer)!!.start()
            })
        }

        override fun onAudioStateChanged() {
            TaskScheduler.runOnUiThread(Runnable {
                // Called by the service and also directly from handleCallState in state 6, to
                // resync the mute and speaker buttons.
                findViewById<FrameLayout>(R.id.button_mute)!!.isSelected = audioManager.isMicrophoneMute
                val service = VoIpCallService.instance
                // Without Bluetooth the button is a plain speaker toggle. With Bluetooth it shows
                // the current route: Bluetooth SCO gives the Bluetooth icon, selected;
                // speakerphone gives the speaker icon, unselected; otherwise the earpiece icon,
                // unselected.
                if (service == null || !service.isBluetoothAvailable()) {
                    findViewById<ImageView>(R.id.button_speaker_icon)!!.setImageResource(R.drawable.ic_speaker_24dp)
                    findViewById<FrameLayout>(R.id.button_speaker)!!.isSelected = audioManager.isSpeakerphoneOn
                } else if (audioManager.isBluetoothScoOn) {
                    findViewById<ImageView>(R.id.button_speaker_icon)!!.setImageResource(R.drawable.ic_bluetooth_24dp)
                    findViewById<FrameLayout>(R.id.button_speaker)!!.isSelected = true
                } else if (audioManager.isSpeakerphoneOn) {
                    findViewById<ImageView>(R.id.button_speaker_icon)!!.setImageResource(R.drawable.ic_speaker_24dp)
                    findViewById<FrameLayout>(R.id.button_speaker)!!.isSelected = false
                } else {
                    findViewById<ImageView>(R.id.button_speaker_icon)!!.setImageResource(R.drawable.ic_phone_in_talk_24dp)
                    findViewById<FrameLayout>(R.id.button_speaker)!!.isSelected = false
                }
            })
        }
    }

    /**
     * Looks up the dialpad by its "voip_dialpad" tag and removes it with the same slide animations
     * used to add it. commitAllowingStateLoss lets this run from onStop after the state may
     * already be saved.
     */
    private fun hideDialpad() {
        val fm = getSupportFragmentManager()
        val fragment = fm.findFragmentByTag("voip_dialpad")
        if (fragment != null) {
            val transaction = fm.beginTransaction()
            transaction.setCustomAnimations(R.anim.bottom_up, R.anim.bottom_down)
            transaction.remove(fragment)
            transaction.commitAllowingStateLoss()
        }
    }

    @TargetApi(19)
    private fun hideSystemUi() {
        // Any failure while changing window flags is swallowed, so the screen still opens.
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                val window = getWindow()
                window.clearFlags(134217728)
                val window2 = getWindow()
                val decorView = window2.getDecorView()
                decorView.setSystemUiVisibility(4866)
            } catch (e: Throwable) {
            }
        }
    }

    private fun bindButtons() {
        findViewById<Button>(R.id.button_answer)!!.setOnClickListener {
            // Answering needs microphone permission. The request uses code 217, which
            // onRequestPermissionsResult matches in order to answer, hang up or explain.
            if (PermissionHelper.isDenied(this, "android.permission.RECORD_AUDIO")) {
                PermissionHelper.request(this, "android.permission.RECORD_AUDIO", 217)
            } else {
                answerCall()
            }
        }
        findViewById<Button>(R.id.button_hangup)!!.setOnClickListener {
            hangUp()
        }
        findViewById<Button>(R.id.button_reject)!!.setOnClickListener {
            Analytics.getInstance().logEvent("sSipCallReject")
            hangUp()
        }
        // Mute and speaker taps do nothing once the service is gone or reports the call ended: am
        // is set to null, so the let block is skipped.
        findViewById<FrameLayout>(R.id.button_mute)!!.setOnClickListener { view ->
            var am: AudioManager? = audioManager
            val service = VoIpCallService.instance
            if (service == null || service.isCallEnded()) {
                am = null
            }
            am?.let {
                // xor true flips the current flag, so muted true becomes false, and the button's
                // selection mirrors the new value.
                val on = it.isMicrophoneMute xor true
                it.setMicrophoneMute(on)
                view.isSelected = on
            }
        }
        findViewById<FrameLayout>(R.id.button_speaker)!!.setOnClickListener { view ->
            var am: AudioManager? = audioManager
            val service = VoIpCallService.instance
            if (service == null || service.isCallEnded()) {
                am = null
            }
            am?.let {
                val service = VoIpCallService.instance
                // With Bluetooth available the button opens the route dialog instead of toggling;
                // the choice comes back through onAudioRouteSelected.
                if (service == null || !service.isBluetoothAvailable()) {
                    val on = it.isSpeakerphoneOn xor true
                    it.setSpeakerphoneOn(on)
                    view.isSelected = on
                } else {
                    AudioRouteDialog.show(getSupportFragmentManager())
                }
            }
        }
        // The dialpad is added only during a live call, under the same tag that hideDialpad and
        // onBackPressed look up.
        findViewById<FrameLayout>(R.id.button_dialpad)!!.setOnClickListener {
            val service = VoIpCallService.instance
            if (service != null && !service.isCallEnded()) {
                val fm = getSupportFragmentManager()
                val transaction = fm.beginTransaction()
                transaction.setCustomAnimations(R.anim.bottom_up, R.anim.bottom_down)
                transaction.add(R.id.dialpad_container, DialpadFragment(), "voip_dialpad")
                transaction.commit()
            }
        }
        styleTitle(findViewById<TextView>(R.id.caller_name)!!)
        styleViews(false, findViewById<TextView>(R.id.info)!!, findViewById<LinearLayout>(R.id.call_duration)!!)
    }

    /**
     * The isFinishing guard makes the many callers (service errors, call end, timeout, hang-up)
     * finish the activity only once.
     */
    private fun closeScreen() {
        if (!this.isFinishing()) {
            this.finish()
            this.overridePendingTransition(0, 17432577)
        }
    }

    /**
     * Sets the layout for the state read from the bound service and only then registers
     * callListener; any other state closes the screen without registering.
     */
    private fun handleCallState() {
        // 4 - the call is being connected, 5 - incoming call, 6 - call in progress
        when (getCallState(serviceConnection.getVoIpService())) {
            4 -> {
                findViewById<LinearLayout>(R.id.call_duration)!!.visibility = 8
                findViewById<Button>(R.id.button_hangup)!!.visibility = 8
                findViewById<LinearLayout>(R.id.incoming_buttons)!!.visibility = 8
                findViewById<LinearLayout>(R.id.tool_buttons)!!.visibility = 4
                findViewById<ProgressBar>(R.id.loader)!!.visibility = 0
                // While connecting, the call must reach state 6 within the default 7000 ms, or the
                // timeout ends it.
                this.scheduleTimeout(6)
            }
            5 -> {
                findViewById<ProgressBar>(R.id.loader)!!.visibility = 8
                findViewById<LinearLayout>(R.id.call_duration)!!.visibility = 8
                findViewById<Button>(R.id.button_hangup)!!.visibility = 8
                findViewById<LinearLayout>(R.id.incoming_buttons)!!.visibility = 0
                findViewById<LinearLayout>(R.id.tool_buttons)!!.visibility = 4
            }
            6 -> {
                findViewById<ProgressBar>(R.id.loader)!!.visibility = 8
                findViewById<LinearLayout>(R.id.call_duration)!!.visibility = 0
                findViewById<Chronometer>(R.id.call_duration_chronometer)!!.base = VoIpCallService.instance?.getCallStartElapsedTime() ?: 0L
                findViewById<Chronometer>(R.id.call_duration_chronometer)!!.start()
                findViewById<LinearLayout>(R.id.incoming_buttons)!!.visibility = 8
                findViewById<Button>(R.id.button_hangup)!!.visibility = 0
                findViewById<LinearLayout>(R.id.tool_buttons)!!.visibility = 0
                // The call is already in progress, so the audio buttons are synced immediately and
                // any pending timeout is dropped.
                this.callListener.onAudioStateChanged()
                this.cancelTimeout()
            }
            else -> {
                closeScreen()
                return
            }
        }
        // The screen closes only if adding the listener throws; a null service makes the call a
        // no-op and keeps the screen open.
        val result = runCatching {
            serviceConnection.getVoIpService()?.addListener(this.callListener)
        }
        if (result.exceptionOrNull() != null) {
            closeScreen()
        }
    }

    /**
     * Failures of answer() are absorbed by runCatching, so the catch covers only the view and
     * analytics steps; after answering, the timeout waits for state 6.
     */
    private fun answerCall() {
        try {
            findViewById<LinearLayout>(R.id.incoming_buttons)!!.visibility = 8
            findViewById<ProgressBar>(R.id.loader)!!.visibility = 0
            runCatching { serviceConnection.getVoIpService()?.answer() }
            Analytics.getInstance().logEvent("sSipCallAnswer")
            this.scheduleTimeout(6)
        } catch (ex: Exception) {
            closeScreen()
        }
    }

    /**
     * Only one timeout runs at a time, because each new one cancels the previous handler. When it
     * fires, a null expectedState or a state different from it unbinds, disables the call buttons,
     * closes the screen and asks the service to end the call; a matching state leaves everything
     * as it is.
     */
    private fun scheduleTimeout(expectedState: Int?, timeout: Long = 7000) {
        this.cancelTimeout()
        handler = Handler(Looper.getMainLooper())
        this.handler?.postDelayed(Runnable {
            val state = getCallState(serviceConnection.getVoIpService())
            if (expectedState == null || state != expectedState) {
                this.serviceConnection.unbind(this)
                this.findViewById<Button>(R.id.button_answer)!!.isEnabled = false
                this.findViewById<Button>(R.id.button_reject)!!.isEnabled = false
                this.findViewById<Button>(R.id.button_hangup)!!.isEnabled = false
                this.findViewById<FrameLayout>(R.id.button_dialpad)!!.isEnabled = false
                if (!this.isFinishing()) {
                    this.callEnded = true
                    this.closeScreen()
                }
                runCatching { this.serviceConnection.getVoIpService()?.endCall() }
            }
        }, timeout)
    }

    /**
     * removeCallbacksAndMessages(null) drops the pending timeout runnable, and nulling handler
     * makes repeat calls do nothing.
     */
    private fun cancelTimeout() {
        handler?.let {
            it.removeCallbacksAndMessages(null)
            handler = null
        }
    }

    private fun hangUp(force: Boolean = false) {
        // Without force, hang-up proceeds only when the service exists and reports the call not
        // ended. force is passed after a permanent microphone denial.
        if (force || VoIpCallService.instance?.isCallEnded() == false) {
            callEnded = true
            findViewById<Chronometer>(R.id.call_duration_chronometer)!!.stop()
            findViewById<Button>(R.id.button_answer)!!.isEnabled = false
            findViewById<Button>(R.id.button_reject)!!.isEnabled = false
            findViewById<Button>(R.id.button_hangup)!!.isEnabled = false
            runCatching { serviceConnection.getVoIpService()?.endCall() }
            closeScreen()
        }
    }

    override fun onDialpadHide() {
        this.hideDialpad()
    }

    override fun onDigitEntered(digit: String) {
        // Blank digits are ignored, and sendDtmf errors are swallowed.
        if (!digit.isBlank()) {
            runCatching { serviceConnection.getVoIpService()?.sendDtmf(digit) }
        }
    }

    /**
     * Each route first turns off the competing output, then turns on the chosen one only if it is
     * not already active, and finally asks the service to refresh its audio state.
     */
    override fun onAudioRouteSelected(route: AudioRouteDialog.Route) {
        when (route) {
            AudioRouteDialog.Route.EARPIECE -> {
                if (audioManager.isBluetoothScoOn) {
                    audioManager.stopBluetoothSco()
                    audioManager.setBluetoothScoOn(false)
                }
                if (audioManager.isSpeakerphoneOn) {
                    audioManager.setSpeakerphoneOn(false)
                }
            }
            AudioRouteDialog.Route.SPEAKER -> {
                if (audioManager.isBluetoothScoOn) {
                    audioManager.stopBluetoothSco()
                    audioManager.setBluetoothScoOn(false)
                }
                if (!audioManager.isSpeakerphoneOn) {
                    audioManager.setSpeakerphoneOn(true)
                }
            }
            AudioRouteDialog.Route.BLUETOOTH -> {
                if (audioManager.isSpeakerphoneOn) {
                    audioManager.setSpeakerphoneOn(false)
                }
                if (!audioManager.isBluetoothScoOn) {
                    audioManager.startBluetoothSco()
                }
            }
        }
        runCatching { serviceConnection.getVoIpService()?.updateAudioState() }
    }

    /**
     * Back does nothing outside state 6, so a ringing or connecting call cannot be dismissed this
     * way; during a call, back closes an open dialpad first, and the screen on the next press.
     */
    override fun onBackPressed() {
        if (getCallState(serviceConnection.getVoIpService()) == 6) {
            if (getSupportFragmentManager().findFragmentByTag("voip_dialpad") == null) {
                closeScreen()
            } else {
                hideDialpad()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            // The window feature is requested before super.onCreate and setContentView, because
            // the platform needs it before content is set.
            requestWindowFeature(1)
            super.onCreate(savedInstanceState)
            // With no service instance the activity finishes without setting isReady.
            if (VoIpCallService.instance == null) {
                finish()
            } else {
                val service = getSystemService("audio") as AudioManager
                audioManager = service
                // Newer releases use the activity's show-when-locked and turn-screen-on calls,
                // while older ones set window flags instead.
                if (Build.VERSION.SDK_INT > 26) {
                    setShowWhenLocked(true)
                    setTurnScreenOn(true)
                } else {
                    getWindow().addFlags(2621440)
                }
                getWindow().addFlags(128)
                if (Build.VERSION.SDK_INT >= 19) {
                    hideSystemUi()
                }
                setContentView(R.layout.activity_voip_call)
                bindButtons()
                isReady = true
            }
        } catch (ex: Exception) {
            // On any setup failure isReady stays false, the call is ended and the activity
            // finishes.
            ex.printStackTrace()
            isReady = false
            runCatching { serviceConnection.getVoIpService()?.endCall() }
            finish()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // An intent carrying EXTRA_MUTE applies that mute value to the microphone, then asks the
        // service to refresh its audio state.
        if (intent?.hasExtra("EXTRA_MUTE") == true) {
            audioManager.setMicrophoneMute(intent.getBooleanExtra("EXTRA_MUTE", false))
            runCatching { serviceConnection.getVoIpService()?.updateAudioState() }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == 217) {
            // A granted first result answers the call. An empty grantResults gives null from
            // getOrNull, so it falls through to the denial branches, where a permanent denial
            // force-hangs up and anything else shows a dialog that either requests again or hangs
            // up.
            if (grantResults.getOrNull(0) == 0) {
                ActivityUtils.setResultCode(this, -1)
                answerCall()
            } else if (PermissionHelper.isPermanentlyDenied(this, "android.permission.RECORD_AUDIO")) {
                ActivityUtils.setResultCode(this, 0)
                hangUp(true)
            } else {
                if (!this.isFinishing()) {
                    val builder = Dialog.DialogBuilder(this)
                    builder.setMessage(R.string.VoipMicPermissionText)
                    builder.setPositiveButton(R.string.ok)
                    builder.setPositiveAction {
                        this.permissionDialog = null
                        ActivityCompat.requestPermissions(this, arrayOf("android.permission.RECORD_AUDIO"), 217)
                    }
                    builder.setNegativeButton(R.string.Cancel)
                    builder.setNegativeAction {
                        if (this@VoIpCallActivity.permissionDialog != null) {
                            this@VoIpCallActivity.permissionDialog = null
                            hangUp()
                        }
                    }
                    permissionDialog = builder.show()
                }
                ActivityUtils.setResultCode(this, -1)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Binding happens on every start and unbinding on every stop, so handleCallState runs
        // again each time the screen returns to the foreground.
        if (!isReady || VoIpCallService.instance == null) {
            closeScreen()
        } else {
            // This pairs with showCallScreen(false) in onStop, which is sent only while callEnded
            // is false.
            VoIpCallService.instance?.showCallScreen(true)
            findViewById<TextView>(R.id.caller_name)!!.setText(VoIpCallService.instance?.getCallerName())
            this.serviceConnection.bind(this)
        }
    }

    override fun onStop() {
        cancelTimeout()
        hideDialpad()
        // Leaving while the permission dialog is open ends the call; leaving a live call otherwise
        // only tells the service the screen is hidden.
        if (permissionDialog != null) {
            permissionDialog = null
            runCatching { serviceConnection.getVoIpService()?.endCall() }
        } else if (!callEnded) {
            VoIpCallService.instance?.showCallScreen(false)
        }
        serviceConnection.unbind(this)
        super.onStop()
    }

    override fun onAudioRouteDialogDismissed() {
    }

    companion object {
        /**
         * Builds the launch intent with the given extras merged in, and wraps it with request code
         * 0 and a custom animation bundle for every call.
         */
        fun createPendingIntent(context: Context, extras: Bundle?): PendingIntent {
            val it = Intent(context, VoIpCallActivity::class.java).apply {
                addFlags(268435456)
                addFlags(536870912)
                addFlags(131072)
                if (extras != null) {
                    this.putExtras(extras)
                }
            }
            return PendingIntent.getActivity(context, 0, it, 134217728, ActivityOptions.makeCustomAnimation(context, 17432576, 17432577).toBundle())
        }
    }
}
