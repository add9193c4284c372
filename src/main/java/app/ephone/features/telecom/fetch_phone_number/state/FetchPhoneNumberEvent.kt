/*
 * Declares the closed set of redux events for fetching SIM phone numbers, so a `when` over
 * FetchPhoneNumberEvent can be checked for every case; per-SIM events carry their SimSubscription.
 */
package app.ephone.features.telecom.fetch_phone_number.state

import app.ephone.features.telecom.fetch_phone_number.domain.usecases.FetchPhoneNumberFailure
import app.telecom.sim.SimSubscription
import redux.Event

/**
 * Events for fetching the SIM phone numbers and managing the numbers dialog.
 */
sealed interface FetchPhoneNumberEvent: Event {
    object HideNumbersDialog: FetchPhoneNumberEvent
    object ToggleNumbersDialog: FetchPhoneNumberEvent

    object SimSubscriptionEmptyFailure: FetchPhoneNumberEvent

    /**
     * triggerRequest defaults to true, so a bare ShowNumbersDialog() sets it unless the sender
     * passes false.
     */
    data class ShowNumbersDialog(val triggerRequest: Boolean = true): FetchPhoneNumberEvent

    /**
     * hidden has no default here, unlike FetchPhoneNumberRequestedFor, so every sender must choose
     * it.
     */
    data class FetchAllPhoneNumbersRequested(val hidden: Boolean): FetchPhoneNumberEvent

    data class FetchPhoneNumberRequestedFor(val sim: SimSubscription, val hidden: Boolean = false): FetchPhoneNumberEvent
    data class FetchPhoneNumberFailedFor(val sim: SimSubscription, val failure: FetchPhoneNumberFailure, val showError: Boolean): FetchPhoneNumberEvent
    data class FetchPhoneNumberSucceededFor(val sim: SimSubscription): FetchPhoneNumberEvent

    object PermissionDenied: FetchPhoneNumberEvent
}
