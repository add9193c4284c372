package app.ephone.features.telecom.fetch_phone_number.state

import app.fetchphone.flow.FetchPhoneNumberState

import org.koin.core.component.KoinComponent

import redux.Store

/**
 * The store starts from a default FetchPhoneNumberState, with the effect as its middleware.
 */
class FetchPhoneNumberStore(
    effect: FetchPhoneNumberEffect,
) : Store<FetchPhoneNumberState, FetchPhoneNumberEvent>(
    initialState = FetchPhoneNumberState(),
    reducer = FetchPhoneNumberReducer,
    middleware = effect,
), KoinComponent {
    companion object
}
