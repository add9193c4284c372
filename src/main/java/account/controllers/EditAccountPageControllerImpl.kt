/*
 * Drives the edit account page. Moving to the next field goes to the edit store, and back pops
 * navigation. Saving merges the profile into a copy of the account, dispatches an update request,
 * and suspends until the account store emits a success or failure event, which becomes the Result.
 */
package account.controllers

import account.SignedInAccount as Account
import account.Profile
import account.editaccount.events.EditAccountStore
import app.ephone.feature.account.state.account.AccountStore
import app.ephone.feature.account.state.account.AccountStoreEvents
import app.ephone.feature.account.state.editAccount.EditAccountEvents
import app.ephone.navigation.state.NavigationStore
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import result.Result
import kotlinx.coroutines.flow.onSubscription

internal class EditAccountPageControllerImpl(
    private val accountStore: AccountStore,
    private val editAccountStore: EditAccountStore
): EditAccountPageController {

    override fun onNextField() {
        editAccountStore.dispatch(EditAccountEvents.ToNextField)
    }

    override fun navigateBack() {
        NavigationStore.popCurrent()
    }

    override suspend fun saveAccount(
        profile: Profile?,
        account: Account?
    ): Result<Exception, Account> {
        // If either argument is null, nothing is dispatched and a Failure carrying
        // IllegalArgumentException is returned at once.
        return if (profile != null && account != null) {
            // Suspends until the first AccountUpdated or AccountUpdateFailed on eventFlow. first()
            // ends the collection after that event. The update is dispatched once it listens (the
            // store's events keep no past values).
            accountStore.eventFlow.onSubscription {
                accountStore.dispatch(
                    AccountStoreEvents.AccountUpdateRequested(
                        account.copy(profile = profile)
                    )
                )
            }.filter {
                // Only the event type is checked, so the first AccountUpdated or
                // AccountUpdateFailed is taken even if another caller's update produced it.
                it is AccountStoreEvents.AccountUpdated || it is AccountStoreEvents.AccountUpdateFailed
            }.map {
                // The filter does not narrow the type, so the when still needs an else branch;
                // after the filter, that branch is not reached.
                when (it) {
                    is AccountStoreEvents.AccountUpdated -> Result.Success(it.account)
                    is AccountStoreEvents.AccountUpdateFailed -> Result.Failure(it.exception)
                    else -> Result.Failure(
                        IllegalStateException(
                            "${it::class.java.name} was thrown instead of the expected events"
                        )
                    )
                }
            }.first()
        } else Result.Failure(
            IllegalArgumentException("Profile and account must be provided!")
        )
    }
}
