/*
 * Vibrates with a short click, looking up the system vibrator lazily on the first call and caching
 * the result for later calls.
 */
package device

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import com.jalvelio.ephone.EPhoneApplication

class VibratorHelper(context: EPhoneApplication) {
    private val context: Context = context
    /**
     * Set after the first lookup so that a device without a vibrator is not queried again.
     */
    private var vibratorChecked = false
    private var vibrator : Vibrator? = null

    @Suppress("DEPRECATION")
    fun vibrate() {
        if(vibrator == null && vibratorChecked.not()) {
            // takeIf keeps null when hasVibrator() is false, so vibrate() then does nothing.
            vibrator = (context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?)?.takeIf { it.hasVibrator() }
            vibratorChecked = true
        }

        vibrator?.apply {
            // API 29 and up plays the predefined click effect; older versions vibrate for 100 ms.
            if(Build.VERSION.SDK_INT >= 29) {
                vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK))
            } else {
                vibrate(100)
            }
        }
    }
}
