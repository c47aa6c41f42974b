/*
 * Runs an incoming VoIP call as an Android service on top of the library's VoIpCall base class.
 * startCall checks that the call is still ringing, registers for headset media keys, and opens the
 * call activity through a PendingIntent, falling back to showCallScreen if that fails.
 * showCallScreen starts the ringtone and vibration, then either opens the activity or puts up a
 * foreground notification. Notification buttons send broadcasts to VoIpActionsReceiver, which
 * restarts this service with the same action so onStartCommand can answer or hang up. Library
 * callbacks stop the ringing and hand the rest back to the base class.
 */
package com.priravik.driver.feature.voip;

import android.Manifest;
import android.app.KeyguardManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.KeyEvent;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.priravik.R;

import com.priravik.driver.config.AppConfig;
import com.priravik.driver.common.AppSoundSettings;
import app.analytics.Analytics;
import com.priravik.driver.utils.ContextUtils;

import ru.priravik.tools.Logger;
import ru.priravik.tools.permissions.PermissionHelper;

import ru.priravik.voiplib.CallController;
import ru.priravik.voiplib.VoIpCall;
import ru.priravik.voiplib.VoIpCallback;
import ru.priravik.voiplib.core.CallListenerAdapter;
import ru.priravik.voiplib.core.CallRegistry;
import ru.priravik.voiplib.core.CallServiceConnection;
import ru.priravik.voiplib.core.CallStates;
import ru.priravik.voiplib.core.MediaKeyHandler;

/**
 * Receives headset and media button presses through MediaKeyHandler while a call is active;
 * startCall registers it and onCallEnded unregisters it.
 */
public final class VoIpCallService extends VoIpCall implements MediaKeyHandler.KeyListener {

    /**
     * Intent actions carried by the notification buttons; the receiver copies them onto a service
     * intent, and handleNotificationAction matches them there.
     */
    private static final String ACTION_ACCEPT_CALL = "ACCEPT_CALL";
    private static final String ACTION_END_CALL = "END_CALL";

    /**
     * Passed to vibrate() with repeat index 2, so the 0 ms wait and first 500 ms buzz run once,
     * then 750 ms off and 500 ms on repeat until cancel().
     */
    private static final long[] vibratePattern = {0, 500, 750, 500};
    /**
     * Stays set after stopRinging so that startRinging can check isPlaying; it is null until the
     * first ring or when no default ringtone exists.
     */
    private Ringtone ringtone;
    /**
     * Wall-clock start time, used as the chronometer base in the ongoing-call notification; 0
     * means startCall has not run.
     */
    private long callStartTime;
    private long callStartElapsedTime;

    /**
     * Each callback posts its work through getHandler(), so it runs on that handler's looper and
     * not on the thread the library calls back from.
     */
    private VoIpCallback callStateListener = new CallListenerAdapter() {
        @Override
        public void onCallEnded() {
            getHandler().post(() -> {
                stopRinging();

                // Unregistering and analytics share one try block, so a failure in either is only
                // logged and finishCallFromListener still runs.
                try {
                    CallRegistry.Companion.getMediaKeyHandler().unregister(VoIpCallService.this);
                    Analytics.getInstance().logEvent("sSipCallFinish");
                } catch (Exception e) {
                    Logger.log("VoIP", e.toString());
                }

                finishCallFromListener();
            });
        }

        @Override
        public void onCallRejected() {
            getHandler().post(() -> {
                stopRinging();
                rejectCallFromListener();
            });
        }

        @Override
        public void onCallResumed() {
            getHandler().post(() -> {
                stopRinging();
                resumeCallUi();
            });
        }
    };

    /**
     * Set in onCreate and cleared in onDestroy, so it holds the live service and is null when none
     * exists.
     */
    public static VoIpCallService instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override
    public void onDestroy() {
        instance = null;
        super.onDestroy();
    }

    @Override protected VoIpCallback getCallStateListener() {
        return callStateListener;
    }

    @Override
    public void startCall() {
        try {
            // Both times are recorded before the state check, so they are also set on the path
            // that terminates at once.
            callStartTime = System.currentTimeMillis();
            callStartElapsedTime = SystemClock.elapsedRealtime();
            // State 5: incoming call still ringing; state 6: call answered
            if (CallStates.getState(getServiceConnection().getController()) != 5) {
                terminate();
                return;
            }

            super.startCall();
            // Media-key registration happens only after the base class has started the call, so
            // headset presses are not handled before that.
            CallRegistry.Companion.getMediaKeyHandler().register(VoIpCallService.this, VoIpCallService.this);

            // The activity is opened with the current state in EXTRA_STATE; if the PendingIntent
            // is cancelled, showCallScreen(false) shows the call another way.
            try {
                Bundle extras = new Bundle();
                extras.putInt("EXTRA_STATE", CallStates.getState(getServiceConnection().getController()));
                VoIpCallActivity.Companion.createPendingIntent(this, extras).send();
            } catch (PendingIntent.CanceledException e) {
                showCallScreen(false);
            }

            Analytics.getInstance().logEvent("sSipIncomingCall");

        } catch (Exception e) {
            CallServiceConnection connection = getServiceConnection();
            try {
                CallController controller = connection.getController();
                if (controller != null)
                    controller.hangUp();
            } catch (Throwable ignored) {
            }
            terminate();
        }
    }

    /**
     * Monotonic start time, which does not move when the wall clock is changed.
     */
    public final long getCallStartElapsedTime() {
        return callStartElapsedTime;
    }

    /**
     * Silences the ringer before stopSelf so that sound and vibration do not outlive the service.
     */
    private void terminate() {
        stopRinging();
        stopSelf();
    }

    /**
     * With stopForeground true, only the foreground notification is removed and ringing goes on.
     * Otherwise the mic permission, a missing KeyguardManager or a locked screen sends the call
     * activity after a 500 ms delay, and an unlocked screen with the permission gets a
     * notification instead.
     */
    public void showCallScreen(final boolean stopForeground) {
        startRinging();

        if (stopForeground) {
            stopForeground(true);
        } else {
            Object keyguardService = getSystemService(Context.KEYGUARD_SERVICE);
            KeyguardManager manager = keyguardService instanceof KeyguardManager ? (KeyguardManager) keyguardService : null;
            // When this holds, the activity is needed on screen. If sending it fails later, the
            // call is ended and the service terminated.
            if (!PermissionHelper.hasPermission(this, Manifest.permission.RECORD_AUDIO) || manager == null || manager.inKeyguardRestrictedInputMode()) {
                getHandler().postDelayed(() -> {
                    try {
                        Bundle extras = new Bundle();
                        extras.putInt("EXTRA_STATE", CallStates.getState(getServiceConnection().getController()));
                        VoIpCallActivity.Companion.createPendingIntent(this, extras).send();
                    } catch (Exception e) {
                        CallServiceConnection connection = getServiceConnection();
                        try {
                            CallController controller = connection.getController();
                            if (controller != null)
                                controller.endCall();
                        } catch (Throwable ignored) {
                        }
                        terminate();
                    }
                }, 500);
            } else {
                // With notifications turned off, the call cannot be shown at all, so it is ended
                // instead.
                if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                    updateNotificationForState();
                } else {
                    CallServiceConnection connection = getServiceConnection();
                    try {
                        CallController controller = connection.getController();
                        if (controller != null)
                            controller.endCall();
                    } catch (Throwable e) {
                        terminate();
                    }
                }
            }
        }
    }

    @Override
    protected void attachBaseContext(final Context base) {
        // Falls back to the plain base context if wrapping throws, so the service still attaches.
        Context wrapped;
        try {
            wrapped = ContextUtils.wrapContext(base);
        } catch (Throwable e) {
            wrapped = base;
        }

        super.attachBaseContext(wrapped);
    }

    /**
     * Works only while the call is ringing, and does nothing if a ringtone is already playing, so
     * repeated calls do not layer sounds or restart the vibration.
     */
    protected void startRinging() {
        if (CallStates.getState(getServiceConnection().getController()) != 5)
            return;

        try {
            if (ringtone == null || !ringtone.isPlaying()) {
                Object audioService = getSystemService(Context.AUDIO_SERVICE);
                AudioManager am = audioService instanceof AudioManager ? (AudioManager) audioService : null;
                if (am != null) {
                    // The speakerphone is turned off and the mic unmuted before ringing, and audio
                    // focus is requested before the ringtone starts.
                    am.setSpeakerphoneOn(false);
                    am.setMicrophoneMute(false);
                }
                CallRegistry.Companion.getAudioFocus().request(this);
                Ringtone newRingtone = RingtoneManager.getRingtone(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));

                if (newRingtone != null)
                    newRingtone.play();
                // Stored even when null, so a later call tries again to get a ringtone.
                ringtone = newRingtone;

                if (AppSoundSettings.vibrate) {
                    Object vibratorService = getSystemService(Context.VIBRATOR_SERVICE);
                    Vibrator v = vibratorService instanceof Vibrator ? (Vibrator) vibratorService : null;
                    if (v != null) {
                        try {
                            // Any vibration already running is cancelled before the repeating
                            // pattern starts.
                            v.cancel();
                            v.vibrate(vibratePattern, 2);
                        } catch (Throwable ignored) {
                        }
                    }
                }
            }
        } catch (Throwable ignored) {
        }
    }

    @Override
    protected void stopRinging() {
        if (ringtone != null) {
            try {
                ringtone.stop();
            } catch (Throwable ignored) {
            }
        }

        Object vibratorService = getSystemService(Context.VIBRATOR_SERVICE);
        Vibrator v = vibratorService instanceof Vibrator ? (Vibrator) vibratorService : null;
        if (v != null) {
            try {
                v.cancel();
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Works as a bridge from notification buttons to the service: it copies only the action onto
     * the new intent, and onStartCommand then sees it. Null inputs are ignored.
     */
    public static final class VoIpActionsReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (context == null || intent == null)
                return;

            Intent serviceIntent = new Intent(context, VoIpCallService.class);
            serviceIntent.setAction(intent.getAction());
            context.startService(serviceIntent);
        }
    }

    /**
     * Both the full-screen intent and the tap intent open the call activity with no extras. The
     * timestamp is hidden here; showOngoingCallNotification turns it back on for answered calls.
     */
    private NotificationCompat.Builder buildCallNotification() {
        String title = getString(R.string.IncomingCallTitle);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, String.valueOf(1))
                .setFullScreenIntent(VoIpCallActivity.Companion.createPendingIntent(this, null), true)
                .setSmallIcon(R.drawable.ic_sip_call)
                .setContentText(getCallerText())
                .setContentTitle(title == null ? "" : title)
                .setContentIntent(VoIpCallActivity.Companion.createPendingIntent(this, null))
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setOngoing(true)
                .setWhen(0)
                .setShowWhen(false)
                .setVibrate(new long[0])
                .setPriority(NotificationCompat.PRIORITY_MAX);
        return builder;
    }

    private void showIncomingCallNotification() {
        NotificationCompat.Builder builder = buildCallNotification();
        // Action buttons are added only on Lollipop and later. Both use request code 0, but their
        // intents differ by action, so the two PendingIntents stay distinct.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Intent intent = new Intent(this, VoIpActionsReceiver.class).setAction(ACTION_END_CALL);
            builder.addAction(0, getString(R.string.CallReject),
                            PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT));

            intent = new Intent(this, VoIpActionsReceiver.class).setAction(ACTION_ACCEPT_CALL);
            builder.addAction(0, getString(R.string.CallAnswer),
                        PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT));
        }

        // The incoming and ongoing notifications post under the same id, so each replaces the
        // other and the service stays in the foreground.
        startForeground(424344, builder.build());
    }

    private void showOngoingCallNotification() {
        NotificationCompat.Builder builder = buildCallNotification();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Intent intent = new Intent(this, VoIpActionsReceiver.class).setAction(ACTION_END_CALL);
            builder.addAction(0, getString(R.string.CallHangup),
                            PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT));
        }
        // Before startCall runs, callStartTime is 0 and no chronometer is shown. Once it is set,
        // the notification counts up from the call start.
        if (callStartTime > 0) {
            builder.setWhen(callStartTime)
                    .setUsesChronometer(true)
                    .setShowWhen(true);
        }

        startForeground(424344, builder.build());
    }

    /**
     * Chooses the incoming layout while ringing and the ongoing layout once answered; in any other
     * state the notification is left unchanged.
     */
    private void updateNotificationForState() {
        if (CallStates.getState(getServiceConnection().getController()) == 5) {
            showIncomingCallNotification();
        } else if (CallStates.getState(getServiceConnection().getController()) == 6) {
            showOngoingCallNotification();
        }
    }

    /**
     * Returns true when the intent carried one of the two button actions, so onStartCommand skips
     * the base class. A null intent or any other action returns false.
     */
    private boolean handleNotificationAction(Intent intent) {
        String action = intent != null ? intent.getAction() : null;
        if (action == null)
            return false;

        switch (action) {
            case ACTION_ACCEPT_CALL:
                try {
                    CallController controller = getServiceConnection().getController();
                    if (controller != null)
                        controller.answer();

                    // After answering, the activity is opened with the new state. If that
                    // PendingIntent is cancelled, the ongoing notification is shown instead.
                    try {
                        Bundle extras = new Bundle();
                        extras.putInt("EXTRA_STATE", CallStates.getState(getServiceConnection().getController()));
                        VoIpCallActivity.Companion.createPendingIntent(this, extras).send();
                    } catch (PendingIntent.CanceledException e) {
                        showOngoingCallNotification();
                    }

                    Analytics.getInstance().logEvent("sSipCallAnswer");
                } catch (Exception e) {
                    Logger.log("VoIP", "handleNotificationAction: ACTION_ACCEPT_CALL");
                    CallServiceConnection connection = getServiceConnection();
                    try {
                        CallController controller = connection.getController();
                        if (controller != null)
                            controller.hangUp();
                    } catch (Throwable ignored) {
                    }
                }
                return true;

            case ACTION_END_CALL:
                try {
                    CallController controller = getServiceConnection().getController();
                    if (controller != null) {
                        controller.hangUp();
                    }
                } catch (Exception e) {
                    Logger.log("VoIP", "handleNotificationAction: ACTION_END_CALL");
                } finally {
                    // The state is read after hangUp. The reject event is logged only if that
                    // state is still ringing, so hanging up an answered call is not counted as a
                    // reject.
                    if (CallStates.getState(getServiceConnection().getController()) == 5) {
                        Analytics.getInstance().logEvent("sSipCallReject");
                    }
                }
                return true;

            default:
                return false;
        }
    }

    @Override
    public void onKeyEvent(KeyEvent event) {
        try {
            final int keyCode = event.getKeyCode();
            switch (keyCode) {
                case KeyEvent.KEYCODE_MEDIA_PLAY:
                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                case KeyEvent.KEYCODE_HEADSETHOOK: {
                    // Only key-down is acted on, so one press does not fire twice on down and up.
                    if (event.getAction() != KeyEvent.ACTION_DOWN) break;

                    switch (CallStates.getState(getServiceConnection().getController())) {
                        case 5: {
                            CallController controller = getServiceConnection().getController();
                            if (controller != null) {
                                controller.answer();
                            }
                            // Answering by headset shows the ongoing notification only when SIP is
                            // disabled per AppConfig.
                            if (!AppConfig.isSipEnabled()) {
                                showOngoingCallNotification();
                            }
                            break;
                        }
                        case 6: {
                            // Toggles the mic. If it is unmuted, isMuted becomes true and the mic
                            // is muted, then the new value goes to the activity when SIP is
                            // enabled.
                            boolean isMuted = !getCallAudio().isMicrophoneMute();
                            getCallAudio().setMicrophoneMute(isMuted);

                            if (AppConfig.isSipEnabled()) {
                                Bundle extras = new Bundle();
                                extras.putBoolean("EXTRA_MUTE", isMuted);
                                VoIpCallActivity.Companion.createPendingIntent(this, extras).send();
                            }
                            break;
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Returns START_NOT_STICKY in every case, so the system does not restart the service with
        // a null intent after killing it.
        if (!handleNotificationAction(intent)) {
            super.onStartCommand(intent, flags, startId);
        }
        return START_NOT_STICKY;
    }
}
