/*
 * Forwards lock-screen keypad, back-button, countdown and biometric input to the lock-page store
 * as events. The keypad methods send one event per call and keep no text of their own. The
 * biometric path builds a BiometricPrompt callback once, at construction. On each press it creates
 * a new cancellation signal and checks device security, permission and fingerprint hardware. It
 * then hands all of these to the store, and the callback later reports success back to that same
 * store.
 */
package lock.passcode

import android.Manifest
import android.app.KeyguardManager
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.biometrics.BiometricPrompt
import android.os.Build
import android.os.CancellationSignal
import androidx.core.content.ContextCompat
import app.ephone.features.services.lock.state.lockPage.LockPageEventsContainer
import app.ephone.features.services.lock.state.lockPage.LockPageStore
import toast.showToast

class LockPageActionDispatcher(
    private val store : LockPageStore,
    private val context: Context
) : LockPageActions {

    /**
     * The callback is built only on API 28 (P) and above, where BiometricPrompt exists. Below that
     * it stays null, and onBiometricPressed then dispatches nothing.
     */
    private val authCallback: BiometricPrompt.AuthenticationCallback? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            object : BiometricPrompt.AuthenticationCallback() {

                /**
                 * Any error, including the user dismissing the prompt, only shows a toast and
                 * sends nothing to the store.
                 */
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    super.onAuthenticationError(errorCode, errString)
                    showToast("Authentication: Error")
                }

                /**
                 * A failed match only defers to the base class. The prompt stays open for another
                 * try, and no event reaches the store.
                 */
                override fun onAuthenticationFailed() {
                    super.onAuthenticationFailed()
                }

                override fun onAuthenticationHelp(helpCode: Int, helpString: CharSequence) {
                    super.onAuthenticationHelp(helpCode, helpString)
                }

                /**
                 * A recognised biometric is reported to the store as Submitted, with no passcode
                 * text attached.
                 */
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)
                    store.dispatch(LockPageEventsContainer.LockPageEvents.Submitted)
                }

            }
        } else null

    /**
     * Countdown events belong to the too-many-tries group, which is separate from the normal
     * keypad events.
     */
    override fun onCountDownEnded() {
        store.dispatch(LockPageEventsContainer.LockPageTooManyTriesEvents.OnCountDownEnded)
    }

    override fun onKeyPressed(key: String) {
        store.dispatch(LockPageEventsContainer.LockPageEvents.KeypadClicked(key))
    }

    /**
     * Replaced on every biometric press, so only the signal from the latest press is kept. It is
     * null until the first press on a device with API 28 or above.
     */
    private var cancellationSignal: CancellationSignal? = null

    override fun onBiometricPressed() {
        // Give access lang after all checking of security conditions
        authCallback?.let { callback ->
            cancellationSignal = CancellationSignal().apply {
                setOnCancelListener(CancellationListener())
            }

            // isDeviceSecure is true only when a PIN, pattern or password is set or the SIM is
            // locked.
            val isSecure =
                (ContextCompat.getSystemService(context, KeyguardManager::class.java) as KeyguardManager).isDeviceSecure

            // An insecure device counts as invalid; otherwise the biometric permission and fingerprint hardware decide
            val hasValidFingerPrint =
                if (isSecure.not()) false
                else if (ContextCompat.checkSelfPermission(context, Manifest.permission.USE_BIOMETRIC) !=
                    PackageManager.PERMISSION_GRANTED) false
                else context.packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)

            // The store receives everything it needs to show the prompt even when
            // isBiometricSupported is false, and it decides what to do in that case. The cast is
            // needed because a mutable property cannot be smart-cast, and the value was assigned
            // just above.
            store.dispatch(
                LockPageEventsContainer.LockPageEvents.OnLaunchBiometricPressed(
                    currentContext = context,
                    authenticationCallback = callback,
                    cancellationSignal = cancellationSignal as CancellationSignal,
                    isBiometricSupported = hasValidFingerPrint
                )
            )
        }
    }

    private inner class CancellationListener : CancellationSignal.OnCancelListener {
        override fun onCancel() {

        }
    }

    /**
     * The store edits the typed text itself; this only signals the deletion.
     */
    override fun onBackspace() {
       store.dispatch(LockPageEventsContainer.LockPageEvents.BackSpaced)
    }

    override fun clearText() {
        store.dispatch(LockPageEventsContainer.LockPageEvents.TextCleared)
    }

    override fun onBackPressed() {
        store.dispatch(LockPageEventsContainer.LockPageEvents.OnBackPressed)
    }

    override fun onTextChanged(text: String) {

    }

    override fun onCheckRemainingTime() {
        store.dispatch(LockPageEventsContainer.LockPageTooManyTriesEvents.OnCheckRemainingTimeRequested)
    }
}
