package authconfig

import android.hardware.biometrics.BiometricPrompt
import app.ui.translate

/**
 * The unlock prompt's title.
 */
fun configureAuthentication(builder: BiometricPrompt.Builder) {
    builder.setTitle(translate("app.lock.unlock"))
}
