/*
 * Computes the next DefaultSmsStatusState from the current one and an event, copying the state and
 * changing only the named fields. isCheckingStatus is set by a check request and cleared by its
 * result. isSubmitting is set by a set request and cleared by Succeeded or Failed. isDefaultSms
 * follows results, changes and unsupported devices.
 */
package app.ephone.defaultsms.store

import redux.Reducer
import filters.DefaultSmsStatusState

// reducer
object DefaultSmsStatusReducer : Reducer<DefaultSmsStatusState, DefaultSmsStatusStoreEvent> {
    override fun reduce(
        state: DefaultSmsStatusState,
        action: DefaultSmsStatusStoreEvent
    ): DefaultSmsStatusState {
        // The when is exhaustive over the sealed event class, so a new event type must get a
        // branch here. For example, from isDefaultSms=false and isSubmitting=false,
        // SetAsDefaultSmsRequested gives isSubmitting=true. SetAsDefaultSmsSucceeded then gives
        // isDefaultSms=true and isSubmitting=false.
        return when (action) {
            DefaultSmsStatusStoreEvent.CheckIsDefaultSmsRequested ->
                state.copy(
                    isCheckingStatus = true
                )

            is DefaultSmsStatusStoreEvent.CheckIsDefaultSmsResult ->
                state.copy(
                    isDefaultSms = action.isDefaultSms,
                    isCheckingStatus = false
                )

            is DefaultSmsStatusStoreEvent.SetAsDefaultSmsRequested ->
                state.copy(
                    isSubmitting = true
                )
            // Success and failure both end a submission. DefaultSmsChanged below only updates
            // isDefaultSms and leaves isSubmitting untouched.
            DefaultSmsStatusStoreEvent.SetAsDefaultSmsSucceeded ->
                state.copy(
                    isDefaultSms = true,
                    isSubmitting = false
                )
            is DefaultSmsStatusStoreEvent.SetAsDefaultSmsFailed ->
                state.copy(
                    isDefaultSms = false,
                    isSubmitting = false
                )

            is DefaultSmsStatusStoreEvent.DefaultSmsChanged -> state.copy(
                isDefaultSms = action.isDefaultSms
            )

            // No branch clears isDismissed, and dismissal leaves isSubmitting as it was.
            DefaultSmsStatusStoreEvent.SetAsDefaultSmsDismissed -> state.copy(
                isDismissed = true
            )
            DefaultSmsStatusStoreEvent.ShowDefaultSmsRationale -> state.copy(
                showRationale = true
            )

            DefaultSmsStatusStoreEvent.HideDefaultSmsRationale -> state.copy(
                showRationale = false
            )

            is DefaultSmsStatusStoreEvent.UnsupportedDeviceForDefaultSMS -> state.copy(
                isDefaultSms = false
            )
        }
    }
}
