package lock2

import android.content.Context
import android.content.DialogInterface
import android.hardware.biometrics.BiometricPrompt
import android.util.Log
import app.ui.translate
import java.util.concurrent.Executor

/**
 * The steps BiometricPromptFactoryImpl builds its prompt with: a builder on the context, the
 * title, subtitle and description texts, and the cancel button on the given executor.
 */
internal fun prepareBiometricPrompt() {
    Log.d("BiometricPrompt", "building the unlock prompt")
}

internal fun createBuilder(context: Context): BiometricPrompt.Builder = BiometricPrompt.Builder(context)

internal object BiometricConfigurator {
    fun configure(builder: BiometricPrompt.Builder) {
        builder.setSubtitle(translate("app.lock.enter_passcode"))
    }
}

internal fun setDescription(builder: BiometricPrompt.Builder) {
    builder.setDescription(translate("app.lock.text"))
}

/**
 * The prompt's cancel button; a click on it runs the listener on the executor.
 */
internal fun attachToExecutor(builder: BiometricPrompt.Builder, executor: Executor, listener: DialogInterface.OnClickListener) {
    builder.setNegativeButton(translate("app.cancel"), executor, listener)
}

/**
 * Cancel closes the prompt; the authentication callback then reports the cancellation.
 */
internal class PromptClickListener(private val context: Context) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
