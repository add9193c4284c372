/*
 * Shows the system biometric prompt when the caller says biometrics are supported, and an error
 * toast otherwise. A builder made from the context goes through a fixed series of configuration
 * calls before it is built. It then authenticates with the caller's cancellation signal and
 * delivers results to the callback on the context's main executor.
 */
package lock2

import android.content.Context
import android.hardware.biometrics.BiometricPrompt
import android.os.Build
import android.os.CancellationSignal
import app.ui.common.ShowErrorToastEffect
import authconfig.configureAuthentication
import credential.setupWatchCredential

class BiometricPromptFactoryImpl : BiometricPromptFactory {
    override fun authenticate(
        context: Context,
        callback: BiometricPrompt.AuthenticationCallback,
        signal: CancellationSignal,
        isSupport: Boolean
    ) {
        if (isSupport) {
            prepareBiometricPrompt()
            val builder = createBuilder(context)
            configureAuthentication(builder)
            BiometricConfigurator.configure(builder)
            setDescription(builder)
            // 仅 Android 10 及以上可用
            if (Build.VERSION.SDK_INT >= 29) {
                setupWatchCredential(builder)
            }
            attachToExecutor(builder, context.mainExecutor, PromptClickListener(context))
            val biometricPrompt = builder.build()
            // Cancelling the passed signal ends this authentication, and the callback's methods
            // run on the main thread.
            biometricPrompt.authenticate(signal, context.mainExecutor, callback)
        } else {
            ShowErrorToastEffect("Biometric not support", true, true).show()
        }
    }
}
