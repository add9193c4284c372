package credential

import android.hardware.biometrics.BiometricPrompt
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * From Android 10 a recognised fingerprint unlocks at once, without a confirm tap.
 */
@RequiresApi(Build.VERSION_CODES.Q)
fun setupWatchCredential(builder: BiometricPrompt.Builder) {
    builder.setConfirmationRequired(false)
}
