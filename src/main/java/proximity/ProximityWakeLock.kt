package proximity

import android.content.Context
import android.os.PowerManager
import app.startup.AppStoreContext

/**
 * The call screen's wake locks: mode 1 wakes the screen for an incoming call, mode 2 turns the
 * screen off while the phone is at the ear. isHeld and release concern the mode 2 lock.
 */
class ProximityWakeLock {

    val powerManager: PowerManager by lazy {
        AppStoreContext.context.getSystemService(Context.POWER_SERVICE) as PowerManager
    }

    private val proximityLock by lazy {
        powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "ephone:proximity")
    }

    fun acquire(mode: Int) {
        when (mode) {
            WAKE_SCREEN -> {
                // Turns the screen on and lets it go after a few seconds.
                @Suppress("DEPRECATION")
                powerManager
                    .newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK or PowerManager.ACQUIRE_CAUSES_WAKEUP, "ephone:wake")
                    .acquire(WAKE_TIMEOUT_MS)
            }
            SCREEN_OFF -> if (!proximityLock.isHeld) proximityLock.acquire()
        }
    }

    fun isHeld(): Boolean = proximityLock.isHeld

    fun release() {
        if (proximityLock.isHeld) proximityLock.release()
    }

    private companion object {
        const val WAKE_SCREEN = 1
        const val SCREEN_OFF = 2
        const val WAKE_TIMEOUT_MS = 5_000L
    }
}
