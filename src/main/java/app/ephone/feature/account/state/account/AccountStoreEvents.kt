/*
 * Defines the events the account store handles as one sealed hierarchy, so a when over
 * AccountStoreEvents can be checked for exhaustiveness. Request events sit beside their outcome
 * events, such as a delete request with its success and failure events, and an update request with
 * its failure event. Account, service and auto-login events all flow through the same store.
 */
package app.ephone.feature.account.state.account

import account.SignedInAccount
import app.ephone.feature.account.domain.entities.Service
import kotlinx.serialization.Serializable
import login.LoginFailure
import redux.Event

sealed interface AccountStoreEvents : Event {
    object LoadRequested : AccountStoreEvents
    data class AccountSelected(val accountId: String) : AccountStoreEvents
    data class AccountLoaded(val account: SignedInAccount) : AccountStoreEvents
    data class AccountStored(val account: SignedInAccount) : AccountStoreEvents
    data class AccountUpdated(val account: SignedInAccount) : AccountStoreEvents
    /**
     * The account is nullable, so this event can also report that no account is active.
     */
    data class ActiveAccountChanged(val account: SignedInAccount?) : AccountStoreEvents
    /**
     * Only this event is marked Serializable, so it alone can be encoded with
     * kotlinx.serialization.
     */
    @Serializable
    data class AccountRemoved(val accountId: String) : AccountStoreEvents
    data class AccountSetAsActive(val accountId: String) : AccountStoreEvents

    // Service management events
    data class RegisterService(
        val accountId: String,
        val service: Service
    ) : AccountStoreEvents

    data class RegisterMultipleServices(
        val accountId: String,
        val services: List<Service>
    ) : AccountStoreEvents

    data class DisableService(
        val accountId: String,
        val serviceId: String
    ) : AccountStoreEvents

    // Async operation results
    data class ServiceRegistrationFailure(val reason: String) : AccountStoreEvents
    object ServiceRegistrationSuccess : AccountStoreEvents

    data class AccountUpdateRequested(val account: SignedInAccount) : AccountStoreEvents
    data class AccountUpdateFailed(val exception: Exception) : AccountStoreEvents

    data class DeleteAccountRequested(val accountId: String) : AccountStoreEvents
    data class DeleteAccountSuccess(val accountId: String) : AccountStoreEvents
    data class DeleteAccountFailed(val exception: Exception) : AccountStoreEvents

    object AddAccountRequested : AccountStoreEvents



    // Auto Login
    data class AutoAccountLoginRequested(val phoneNumber: String) : AccountStoreEvents
    /**
     * Unlike its neighbours this is a plain class, so two instances holding the same account are
     * not equal and get no generated copy or toString.
     */
    class AutoAccountLoginSuccessful(val account: SignedInAccount) : AccountStoreEvents
    data class AutoAccountLoginFailure(val failure: LoginFailure) : AccountStoreEvents
    object LogInPromptDialogDismissed : AccountStoreEvents
}
