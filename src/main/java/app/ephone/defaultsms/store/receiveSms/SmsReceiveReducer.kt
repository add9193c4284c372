/*
 * Updates the SMS receive store's state; only RegisterInterceptor and UnregisterInterceptor change
 * it, by adding or removing interceptors in the InterceptorState copy. Every other event returns
 * the same state object unchanged.
 */
package app.ephone.defaultsms.store.receiveSms

import app.ephone.defaultsms.store.receiveSms.SmsReceiveEvents.*
import redux.Event
import redux.Reducer
import redux.State
import sms.receive.interceptor.InterceptorState

object SmsReceiveReducer : Reducer<State, Event> {

    override fun reduce(
        state: State,
        event: Event
    ): State {
        // The unchecked cast throws ClassCastException for any other event type. Because the when
        // is an expression, every SmsReceiveEvents subtype must be listed.
        return when (val receiveEvent = event as SmsReceiveEvents) {
            is RegisterInterceptor -> (state as InterceptorState).let { currentState ->
                currentState.copy(
                    interceptors = currentState.interceptors + receiveEvent.interceptor
                )
            }
            is UnregisterInterceptor -> (state as InterceptorState).let { currentState ->
                currentState.copy(
                    interceptors = currentState.interceptors.filter { interceptor ->
                        interceptor.id != receiveEvent.id
                    }.toSet()
                )
            }
            // Notification, read-marking, save and intercept events are handled only as effects in
            // SmsReceiveHandler, so the state passes through unchanged.
            SmsReceiveEvents.DismissSmsNotificationGroupRequested -> state
            is SmsReceived -> state
            is SmsIntercepted -> state
            is ShowSmsNotificationRequested -> state
            is SmsReceiveEvents.MarkSmsAsReadRequested -> state
            is SmsReceiveEvents.DismissSmsNotificationRequested -> state
            is SmsSaveRequested,
            is SmsSaveFailed,
            is SmsSaved -> state
        }

    }

}
