package account.editaccount.events

import app.ephone.feature.account.state.editAccount.EditAccountEffectHandler
import app.ephone.feature.account.state.editAccount.EditAccountEvents
import app.ephone.feature.account.state.editAccount.EditAccountReducer
import redux.Store

/**
 * Starts from an empty, uninitialized EditAccountState. EditAccountReducer changes the state and
 * EditAccountEffectHandler uploads pictures and saves the account.
 */
class EditAccountStore(
    effectHandler: EditAccountEffectHandler,
) : Store<EditAccountState, EditAccountEvents>(
    initialState = EditAccountState(),
    reducer = EditAccountReducer,
    middleware = effectHandler,
)
