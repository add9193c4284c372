/*
 * Pure reducer that derives the fetch-phone-number state from each event. requestingMapped tracks,
 * per SIM, whether a fetch is in progress: true on request, false on success or failure, and
 * emptied when the SIM list fails or permission is denied. error is cleared by a request or a
 * success and set on a failure only when that failure is to be shown. A permission denial sets
 * error to PermissionDenied. Fetch-all and toggle leave state unchanged, because the effect turns
 * them into further events.
 */
package app.ephone.features.telecom.fetch_phone_number.state

import app.ephone.features.telecom.fetch_phone_number.domain.usecases.FetchPhoneNumberFailure
import app.ephone.features.telecom.fetch_phone_number.state.FetchPhoneNumberEvent.*

import optional.Optional

import app.fetchphone.flow.FetchPhoneNumberState

import redux.Reducer

object FetchPhoneNumberReducer : Reducer<FetchPhoneNumberState, FetchPhoneNumberEvent> {
    override fun reduce(
        state: FetchPhoneNumberState,
        event: FetchPhoneNumberEvent
    ): FetchPhoneNumberState =
        when (event) {
            is FetchPhoneNumberFailedFor -> {
                state.copy(
                    requestingMapped = state.requestingMapped.toMutableMap().also {
                        // The change goes into a copy of the map, so earlier states keep theirs.
                        // Entries are keyed by iccId; every SIM without one shares the "" key.
                        it[event.sim.iccId.orEmpty()] = false
                    },
                    error = if (event.showError) {
                        // showError comes from the effect as the inverse of the request's hidden
                        // flag.
                        Optional.Loaded(event.failure)
                    } else {
                        Optional.Empty
                    }
                )
            }

            is FetchPhoneNumberRequestedFor -> {
                state.copy(
                    requestingMapped = state.requestingMapped.toMutableMap().also {
                        // A new request clears any earlier error, even one left by a different
                        // SIM.
                        it[event.sim.iccId.orEmpty()] = true
                    },
                    error = Optional.Empty
                )
            }

            is FetchPhoneNumberSucceededFor -> {
                state.copy(
                    requestingMapped = state.requestingMapped.toMutableMap().also {
                        it[event.sim.iccId.orEmpty()] = false
                    },
                    error = Optional.Empty
                )
            }

            is SimSubscriptionEmptyFailure -> {
                // Only the map is emptied here; an existing error is kept.
                state.copy(
                    requestingMapped =  mutableMapOf()
                )
            }

            is FetchAllPhoneNumbersRequested -> {
                state
            }

            is ShowNumbersDialog -> {
                state.copy(
                    showingResult = true
                )
            }

            is HideNumbersDialog -> {
                state.copy(
                    showingResult = false
                )
            }

            is ToggleNumbersDialog -> {
                state
            }

            is PermissionDenied -> {
                // Every per-SIM entry is dropped, since no fetch goes on without the permissions.
                state.copy(
                    requestingMapped =  mutableMapOf(),
                    error = Optional.Loaded(FetchPhoneNumberFailure.PermissionDenied)
                )
            }
        }
}
