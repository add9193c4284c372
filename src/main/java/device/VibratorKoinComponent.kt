/*
 * Koin component object holding a shared, mutable vibrator and lookup flag.
 */
package device

import android.os.Vibrator
import org.koin.core.component.KoinComponent

object VibratorKoinComponent : KoinComponent {
    var vibratorChecked = false
    var vibrator : Vibrator? = null
}
