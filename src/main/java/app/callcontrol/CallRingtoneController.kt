/*
 * Middleware that drives ringing and the call waiting tone. On call-list, new-call, silenced and
 * status events it first decides whether to ring, vibrate or stop both, based on the ringer mode
 * and newState, then starts or ends the waiting tone through ToneController. The singleton keeps
 * the current ringtone and lazily created vibrator, default ringtone and tone controller across
 * events, so ringing started by one event is stopped by a later one.
 */
package app.callcontrol

import android.annotation.SuppressLint
import android.media.AudioManager
import android.media.Ringtone
import android.media.RingtoneManager
import android.os.Vibrator
import android.provider.Settings
import androidx.core.content.ContextCompat
import app.common.RingtoneUtils
import app.startup.AppStoreContext
import com.jalvelio.ephone.modules.call.application.callStore.CallStoreEvents
import com.jalvelio.ephone.modules.call.application.callStore.CallStoreState
import redux.Middleware

/**
 * Controls ringtones and tones of the call
 */
@SuppressLint("MissingPermission")
object CallRingtoneController : Middleware<CallStoreState, CallStoreEvents> {
    /**
     * Created on first use, so no tone controller exists until the waiting-tone branch runs.
     */
    private val toneGenerator = lazy { ToneController() }
    /**
     * Tracks the ringtone started here so the stop path can end it; null while nothing is ringing.
     */
    private var currentRingtone: Ringtone? = null
    private val vibrator = lazy {
        // The non-null assertion throws if the Vibrator service is unavailable.
        ContextCompat.getSystemService(AppStoreContext.context, Vibrator::class.java)!!
    }

    /**
     * With repeat index 0 this cycles from the start: no delay, 1500 ms on, 1800 ms off, one 3300
     * ms cycle until cancel.
     */
    private val vibrationPattern = longArrayOf(0, 1500, 1800)
    /**
     * Resolved once and cached; if the default URI gives no ringtone, the actual default URI is
     * tried and any exception there yields null.
     */
    private val defaultRingtone = lazy {
        RingtoneManager.getRingtone(AppStoreContext.context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE))
            ?: runCatching {
                RingtoneManager.getRingtone(
                    AppStoreContext.context,
                    RingtoneManager.getActualDefaultRingtoneUri(AppStoreContext.context, RingtoneManager.TYPE_RINGTONE)
                )
            }.getOrNull()
    }

    override suspend fun onEvent(
        action: (CallStoreEvents) -> Unit,
        event: CallStoreEvents,
        oldState: CallStoreState,
        newState: CallStoreState
    ) {
        if (
            event is CallStoreEvents.CallListChanged ||
            event is CallStoreEvents.NewCallAdded ||
            event is CallStoreEvents.RingerSilenced ||
            event is CallStoreEvents.CallStatusChanged
        ) {
            // Handle ringing
            run ringing@{
                // If there is a ringing call, start the ringtone or vibrate
                if (newState is CallStoreState.InCall && !newState.isRingerSilenced) {
                    // Ringing starts only with a held call, no pending calls and direction 1;
                    // every other case falls through to the stop code.
                    val heldInCall = newState.findHeldCall()
                    if (heldInCall != null && newState.getPendingCalls().isEmpty() && heldInCall.direction == 1) {
                        // Determine the ringer mode and behave accordingly
                        val audioManager = ContextCompat.getSystemService(AppStoreContext.context, AudioManager::class.java)!!
                        // Any ringer mode other than silent, vibrate or normal throws
                        // IllegalStateException.
                        when (audioManager.ringerMode) {
                            AudioManager.RINGER_MODE_SILENT -> {
                                // Silent mode: ringtone and vibration are stopped below
                            }

                            // return@ringing skips the stop code below, so the repeating vibration
                            // keeps running.
                            AudioManager.RINGER_MODE_VIBRATE -> {
                                if (heldInCall.direction == 1) {
                                    vibrator.value.vibrate(vibrationPattern, 0)
                                }
                                return@ringing
                            }

                            AudioManager.RINGER_MODE_NORMAL -> {
                                // Play ringtone if ringer mode is normal
                                val ringtone = defaultRingtone.value

                                ringtone?.let { RingtoneUtils.release(it) }
                                // Only take over when there is no current ringtone or it is still playing
                                val playingRingtone = currentRingtone
                                // A new ringtone is taken over only when none is tracked or the
                                // tracked one is playing; a tracked but stopped ringtone blocks
                                // playback.
                                if (playingRingtone == null || playingRingtone.isPlaying) {
                                    currentRingtone = ringtone
                                    ringtone?.play()
                                }

                                // The system setting defaults to 0 when absent, so vibration is
                                // off unless it is explicitly 1.
                                if (
                                    Settings.System.getInt(
                                        AppStoreContext.context.contentResolver,
                                        "vibrate_when_ringing",
                                        0
                                    ) == 1 && heldInCall.direction == 1
                                ) {
                                    // Vibrate if vibrate_when_ringing is on
                                    vibrator.value.vibrate(vibrationPattern, 0)
                                }
                                return@ringing
                            }

                            else -> throw IllegalStateException()
                        }
                    }
                }
                // If there is no ringing call, stop the ringtone and vibration
                vibrator.value.cancel()
                // Exceptions from stop are ignored; if stop throws, currentRingtone stays set.
                try {
                    currentRingtone?.stop()
                    currentRingtone = null
                } catch (e: Exception) {
                }
            }

            // Handle waiting tone
            if (newState is CallStoreState.InCall && newState.findHeldCall() != null && newState.getPendingCalls().isNotEmpty()) {
                // A latch count above 0 means the tone from the last start has not been counted
                // down, so return ends onEvent without starting another.
                if (toneGenerator.value.playbackLatch?.let { (it.count > 0) } == true) {
                    // Another call is playing the tone already; do nothing.
                    return
                }
                if (toneGenerator.value.playbackLatch?.let { (it.count > 0) } == true) {
                    error("Tone already playing")
                } else {
                    // start installs a fresh count-1 latch and plays on its own thread.
                    toneGenerator.value.start(ToneController.ToneGeneratorInfo())
                }
            } else {
                // Counting down the latch signals the tone playing with it; with no latch this
                // does nothing.
                toneGenerator.value.playbackLatch?.countDown()
            }
        }
    }
}
