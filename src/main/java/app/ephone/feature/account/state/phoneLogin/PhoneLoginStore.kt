/*
 * Wires the phone-login store: it starts at a default PhoneInputState, reduces events with
 * PhoneLoginReducer and runs the injected effects as middleware.
 */
package app.ephone.feature.account.state.phoneLogin

import redux.Store

class PhoneLoginStore(
    phoneLoginStoreEffects: PhoneLoginStoreEffects,
) : Store<PhoneLoginState, PhoneLoginEvents>(
    initialState = PhoneLoginState.PhoneInputState(),
    reducer = PhoneLoginReducer,
    middleware = phoneLoginStoreEffects,
)
