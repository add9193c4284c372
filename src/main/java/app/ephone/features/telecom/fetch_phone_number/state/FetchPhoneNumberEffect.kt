/*
 * Middleware that reacts to each fetch-phone-number event once the reducer has produced the next
 * state, turning it into follow-up events and side effects. A request for one SIM uses the number
 * already on the SIM. Failing that, it uses a number saved remotely under the SIM's ICC ID, and
 * only then runs the fetch use case. A number it finds is saved back, pushed into the SIM
 * subscriptions store and reported as success. A request for all numbers checks phone permissions,
 * waits for the SIM list and sends one per-SIM request for each SIM. A success can then start an
 * automatic login when a stored preference allows it and no signed-in account already has that
 * number.
 */
package app.ephone.features.telecom.fetch_phone_number.state

import android.content.Context

import app.ephone.feature.account.state.account.AccountStore
import app.ephone.feature.account.state.account.AccountStoreEvents
import app.ephone.features.telecom.fetch_phone_number.domain.usecases.FetchPhoneNumber
import app.ephone.features.telecom.fetch_phone_number.domain.usecases.FetchPhoneNumberFailure
import app.ephone.features.telecom.fetch_phone_number.domain.usecases.FetchPhoneNumberOutcome
import app.ephone.features.telecom.fetch_phone_number.state.FetchPhoneNumberEvent.*
import app.ephone.libs.permission.state.PermissionStore
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsEvent
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsStore

import optional.Optional
import result.Result
import optional.toOptional as toOption
import optional.Loaded

import app.settings.storage.AppDataStores
import account.constraint.ConstraintResult

import app.fetchphone.flow.FetchPhoneNumberState

import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout

import org.koin.core.component.KoinComponent

import permission2.Permission

import redux.Middleware

import app.telecom.sim.SimSubscription

import app.sync.remote.RemoteSyncer

/**
 * simSubscriptionsStore is both polled for the SIM list and sent each SIM whose number was found.
 */
class FetchPhoneNumberEffect(
    val simSubscriptionsStore: SimSubscriptionsStore,
    private val permissionStore: PermissionStore,
    private val fetchPhoneNumberService: RemoteSyncer,
    private val fetchPhoneNumber: FetchPhoneNumber,
    private val accountStore: AccountStore,
    private val context: Context
) : Middleware<FetchPhoneNumberState, FetchPhoneNumberEvent>, KoinComponent {

    override suspend fun onEvent(
        dispatch: (FetchPhoneNumberEvent) -> Unit,
        event: FetchPhoneNumberEvent,
        state: FetchPhoneNumberState,
        nextState: FetchPhoneNumberState
    ) {
        // Only nextState is passed on, so handleEvent reads the state the reducer returned for
        // this same event, and the earlier state is dropped.
        handleEvent(
            dispatch,
            event,
            nextState
        )
    }

    private suspend fun handleEvent(
        dispatch: (FetchPhoneNumberEvent) -> Unit,
        event: FetchPhoneNumberEvent,
        state: FetchPhoneNumberState
    ) {
        when (event) {
            is FetchPhoneNumberRequestedFor -> {
                // A SIM that already reports a non-blank number succeeds at once, with no lookup,
                // save or store update.
                if (!event.sim.phoneNumber.isNullOrBlank()) {
                    val e = FetchPhoneNumberSucceededFor(event.sim)
                    dispatch(e)
                    return
                }

                // Use the number stored for this SIM, else fetch it
                val storedPhoneNumber = when (val iccId = event.sim.iccId.toOption()) {
                    is Optional.Empty -> iccId
                    is Loaded -> fetchPhoneNumberService.getPhoneNumber(iccId.value)
                }
                // A SIM without an ICC ID stays Empty above, so it always goes to the fetch use
                // case.
                val result = when (storedPhoneNumber) {
                    is Optional.Empty -> fetchPhoneNumberForSim(event.hidden, event.sim)
                    is Loaded -> Result.Success(storedPhoneNumber.value)
                }

                when (result) {
                    is Result.Success -> {
                        // The !! below holds because phoneNumber was just set from result.value. A
                        // number read from the remote store is saved again under the same ICC ID.
                        val sim = event.sim.copy(phoneNumber = result.value)
                        val iccId = sim.iccId
                        if (iccId != null) {
                            fetchPhoneNumberService.savePhoneNumber(iccId, sim.phoneNumber!!)
                        }
                        // The updated SIM goes to the subscriptions store before success is
                        // dispatched here, so success handling such as auto-login comes after that
                        // update.
                        simSubscriptionsStore.dispatch(
                            SimSubscriptionsEvent.SimSubscriptionUpdated(sim)
                        )
                        dispatch(FetchPhoneNumberSucceededFor(sim))
                    }

                    is Result.Failure -> {
                        // showError is the inverse of hidden, so the reducer leaves error Empty
                        // when a hidden request fails.
                        dispatch(
                            FetchPhoneNumberFailedFor(
                                event.sim,
                                result.error,
                                !event.hidden
                            )
                        )
                    }
                }
            }

            is FetchAllPhoneNumbersRequested -> {
                // Both permissions are needed; lacking either one stops the whole batch before any
                // SIM is looked at.
                val hasPermission = permissionStore.checkHasPermissions(arrayOf(
                    Permission.CallPhone,
                    Permission.ReadPhoneState
                ))

                if (!hasPermission) {
                    dispatch(PermissionDenied)
                    return
                }

                // Self contained management of iterating sims
                val subscriptions = Result.catch {
                    // The list is polled every 100 ms for up to 60000 ms, so at most about 600
                    // checks. withTimeout throws on expiry, and a Failure result dispatches
                    // SimSubscriptionEmptyFailure.
                    withTimeout(60000) {
                        while (simSubscriptionsStore.subscriptions == null) delay(100)
                        simSubscriptionsStore.subscriptions!!
                    }
                }
                when (subscriptions) {
                    is Result.Success -> subscriptions.value
                        .map {
                            // Each SIM gets its own request carrying the batch's hidden flag. An
                            // empty list dispatches nothing.
                            FetchPhoneNumberRequestedFor(
                                it,
                                hidden = event.hidden,
                            )
                        }
                        .forEach { dispatch(it) }

                    is Result.Failure -> dispatch(SimSubscriptionEmptyFailure)
                }
            }

            is ShowNumbersDialog -> {
                if (!event.triggerRequest) return

                val requestingAnyPhoneNumbers = state.requestingMapped.isNotEmpty() &&
                        state.requestingMapped.values.any()

                if (!requestingAnyPhoneNumbers) {
                    // A fetch started from the dialog is never hidden, so its failures set a
                    // visible error.
                    dispatch(FetchAllPhoneNumbersRequested(hidden = false))
                }
            }

            ToggleNumbersDialog -> {
                // The reducer leaves state unchanged for this event, so showingResult here is
                // still the dialog's current state.
                val event = when {
                    state.showingResult -> HideNumbersDialog
                    else -> ShowNumbersDialog(triggerRequest = true)
                }
                dispatch(event)
            }

            is FetchPhoneNumberSucceededFor -> {
                // Auto-login goes ahead only when the stored value is exactly true. A missing or
                // non-Boolean value ends handling here.
                val dataStore = AppDataStores.getProminentDisclosurePrefs(context)
                val varAutoLoginWithPhoneNumber = "auto-login-with-phone-number"
                val shouldAutoLogin = dataStore.readAny(varAutoLoginWithPhoneNumber) as? Boolean

                if (shouldAutoLogin != true) return

                // Each signed-in account is tested with FetchPhoneNumberSpec, which compares the
                // account's phone with the normalized SIM number. Any match skips auto-login.
                val phoneNoMatchesAnyResult = accountStore.currentState.accounts.any { account ->
                    FetchPhoneNumberSpec(
                        event = event
                    ).evaluate(account) is ConstraintResult.Satisfied
                }

                if (!phoneNoMatchesAnyResult) {
                    // A success whose SIM has a null number ends here without a login request.
                    val phoneNumber = event.sim.phoneNumber ?: return
                    accountStore.dispatch(
                        AccountStoreEvents.AutoAccountLoginRequested(
                            phoneNumber = phoneNumber
                        ),
                    )
                }
            }

            else -> {}
        }
    }

    /**
     * Reduces the use case's result to a plain number. An Initial outcome counts as ParseFailure,
     * and a use-case failure is passed through unchanged.
     */
    private suspend fun fetchPhoneNumberForSim(
        hidden: Boolean,
        subscription: SimSubscription
    ): Result<FetchPhoneNumberFailure, String> {
        val result = fetchPhoneNumber.execute(
            hidden,
            subscription.toOption()
        )

        return when (result) {
            is Result.Success -> when (val outcome = result.value) {
                is FetchPhoneNumberOutcome.Success -> Result.Success(outcome.phoneNumber.value)
                is FetchPhoneNumberOutcome.Initial -> Result.Failure(FetchPhoneNumberFailure.ParseFailure())
            }

            is Result.Failure -> result
        }
    }
}
