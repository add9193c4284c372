/*
 * Declares the lock page events in two sealed groups. One covers entry, keypad, back and biometric
 * actions, and the other covers the too-many-tries countdown. Both groups share one parent type
 * that is a redux Event.
 */
package app.ephone.features.services.lock.state.lockPage

import android.content.Context
import android.hardware.biometrics.BiometricPrompt
import android.os.CancellationSignal
import redux.Event

interface LockPageEventsContainer : Event {
    sealed interface LockPageEvents : LockPageEventsContainer {
        /**
         * Carries the Android context, the callback and the cancellation signal that a biometric
         * prompt needs, plus whether biometrics are supported.
         */
        data class OnLaunchBiometricPressed(
            val currentContext: Context,
            val authenticationCallback: BiometricPrompt.AuthenticationCallback,
            val cancellationSignal: CancellationSignal,
            val isBiometricSupported: Boolean,
        ) : LockPageEvents

        data class DeviceIdChanged(val deviceId: String) : LockPageEvents
        data class SubmitRequested(val accountId: String) : LockPageEvents
        /**
         * Events without data are objects, so each one is a single shared instance.
         */
        object OnBackPressed : LockPageEvents
        /**
         * Carries the device id together with a failure message.
         */
        data class SubmitFailed(val deviceId: String, val message: String) : LockPageEvents
        object MaxTriesReached : LockPageEvents
        object Submitted : LockPageEvents
        object TextCleared : LockPageEvents
        object BackSpaced : LockPageEvents
        data class KeypadClicked(val key: String) : LockPageEvents
        data class TextChanged(val text: String) : LockPageEvents
    }

    sealed interface LockPageTooManyTriesEvents : LockPageEventsContainer {
        object OnCheckRemainingTimeRequested : LockPageTooManyTriesEvents
        data class OnCheckRemainingTimeCompleted(val remainingTime: Long) :
            LockPageTooManyTriesEvents

        object OnCountDownEnded : LockPageTooManyTriesEvents
        /**
         * Unlike the other events, deviceId here is a var, so it can be changed after creation,
         * and that also changes the event's equals and hashCode.
         */
        data class DeviceIdChanged(var deviceId: String) : LockPageTooManyTriesEvents
    }
}
