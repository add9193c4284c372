/*
 * Turns edit-account events into side effects. A profile image change request is uploaded through
 * the remote port and answered with an UploadComplete or UploadFailed event. UploadComplete and
 * Removed then look up the account in the AccountStore and dispatch an update that sets or clears
 * its picture. Field navigation events end the flow at either edge: Complete is dispatched from
 * the last field, and the navigation stack is popped from the first. The handler reads the edit
 * state but never changes it, since every state change goes through a dispatched event.
 */
package app.ephone.feature.account.state.editAccount

import optional.toOptional

import app.ephone.feature.account.state.account.AccountStore
import app.ephone.feature.account.state.account.AccountStoreEvents
import app.ephone.navigation.state.NavigationStore
import account.editaccount.events.EditAccountState
import app.account.state.AccountState
import optional.Empty
import result.Result
import remote.AccountRemotePort
import redux.Event
import redux.EventDispatchFunction
import redux.Middleware
import redux.State

class EditAccountEffectHandler(
    private val accountStore: AccountStore,
    private val accountRemotePort: AccountRemotePort
) : Middleware<State, Event> {
    override suspend fun onEvent(
        dispatch: EventDispatchFunction, action: Event, state: State, previousState: State
    ) {
        // Both casts throw ClassCastException if this middleware receives any other event or state
        // type.
        handle(dispatch, action as EditAccountEvents, state as EditAccountState)
    }

    private suspend fun handle(
        dispatch: EventDispatchFunction, action: EditAccountEvents, state: EditAccountState
    ) {
        when (action) {
            is EditAccountEvents.ProfileImageEvents.ChangeRequested -> {
                val result = accountRemotePort.uploadProfilePicture(action.imageUrl)
                when (result) {
                    is Result.Success -> {
                        // The account id from the request is carried into the follow-up event, so
                        // the later update targets the same account the change was requested for.
                        dispatch(
                            EditAccountEvents.ProfileImageEvents.UploadComplete(
                                accountId = action.accountId, remoteFileId = result.value.fileId
                            )
                        )
                    }

                    is Result.Failure -> {
                        dispatch(
                            EditAccountEvents.ProfileImageEvents.UploadFailed(
                                accountId = action.accountId, error = result.error
                            )
                        )
                    }
                }
            }

            is EditAccountEvents.ProfileImageEvents.UploadComplete -> {
                // If no account in the store has a matching id, the event is dropped with no
                // update and no error event.
                val account = (accountStore.currentState as AccountState).accounts.find {
                    it.accountId == action.accountId
                } ?: return

                accountStore.dispatch(
                    AccountStoreEvents.AccountUpdateRequested(
                        account.copy(
                            profile = account.profile.copy(profilePictureURL = (action.remoteFileId).toOptional())
                        )
                    )
                )
            }

            is EditAccountEvents.ProfileImageEvents.Removed -> {
                val account = (accountStore.currentState as AccountState).accounts.find {
                    it.accountId == action.accountId
                } ?: return

                // Removing the picture sets the profile's picture URL to Empty.IdleState rather
                // than an optional holding a value.
                accountStore.dispatch(
                    AccountStoreEvents.AccountUpdateRequested(
                        account.copy(
                            profile = account.profile.copy(profilePictureURL = Empty.IdleState)
                        )
                    )
                )
            }

            is EditAccountEvents.ToNextField -> {
                // With a single field, as Initialize sets up, lastIndex is 0, so the first
                // ToNextField dispatches Complete.
                if (state.currentEditingField == state.fields.lastIndex) {
                    dispatch(EditAccountEvents.Complete)
                }
            }

            is EditAccountEvents.ToPrevField -> {
                if (state.currentEditingField == 0) {
                    // Going back from the first field leaves the screen instead of moving to
                    // another field.
                    NavigationStore.popCurrent()
                }
            }

            else -> {}
        }
    }
}
