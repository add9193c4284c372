/*
 * Sets up the create-passcode store on the entry page with empty values.
 */
package app.ephone.features.services.lock.state.createPasscodePage

import redux.Store

/**
 * The given handler is passed in as the store's middleware next to the reducer.
 */
class CreatePasscodeStore(effect: CreatePasscodePageHandler) :
    Store<CreatePasscodeState, CreatePasscodePageEvents>(
        initialState = CreatePasscodeState.CreatePasscodePage(
            accountId = "",
            passcode = "",
            isNewAccount = true,
            error = null
        ),
        reducer = CreatePasscodeReducer,
        middleware = effect,
    )
