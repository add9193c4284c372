/*
 * Reacts to account events after the reducer has built the next state, calling the account service
 * or remote port and dispatching follow-up events that carry the outcome back into the store.
 * Several events chain through dispatch, which re-enters this handler: a successful auto-login
 * leads to AccountStored, which caches the account, and a successful remote deletion leads to
 * DeleteAccountSuccess and then AccountRemoved, which deletes it locally. A load starts two
 * long-lived collectors on a private IO scope, and they keep dispatching as the service's flows
 * emit. Every check reads nextState, so it sees the event already applied.
 */
package app.ephone.feature.account.state.account

import android.content.Context

import app.ephone.feature.account.domain.ports.AutoLoginWithPhoneNumberRequest

import com.google.firebase.appcheck.FirebaseAppCheck
import com.google.firebase.messaging.FirebaseMessaging

import insights.App

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

import account.service.AccountService

import app.account.state.AccountState

import app.ephone.feature.account.domain.ports.AccountRemotePort
import login.LoginFailure as ErrorReported

import result.Result

import settings.UserSettings

import redux.EventDispatchFunction
import redux.Middleware

import toast.ToastUtil

/**
 * The Context is used only to reach user settings while building an auto-login request.
 */
class AccountStoreEventHandler(
    private val context: Context,
    private val accountManagerService: AccountService,
    private val accountRemotePort: AccountRemotePort,
    private val appCheck: FirebaseAppCheck,
    private val firebaseMessaging: FirebaseMessaging
) : Middleware<AccountState, AccountStoreEvents> {
    /**
     * Only this scope's children are ever cancelled, never the scope itself, so it stays usable
     * for each later load.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * The previous state is not used, and handling is delegated with the next state only.
     */
    override suspend fun onEvent(
        dispatch: (AccountStoreEvents) -> Unit,
        event: AccountStoreEvents,
        state: AccountState,
        nextState: AccountState
    ) = kotlin.run { handleEvent(dispatch, event, nextState) }

    private suspend fun handleEvent(
        dispatch: (AccountStoreEvents) -> Unit,
        event: AccountStoreEvents,
        nextState: AccountState
    ) {
        // Events not matched here fall to the empty else branch and are only reduced, with no side
        // effect.
        when (event) {
            is AccountStoreEvents.LoadRequested -> {
                // Stop the collectors of an earlier load before starting new ones.
                scope.coroutineContext.cancelChildren()
                // Each emission of the accounts flow becomes an AccountLoaded event, which may in
                // turn be promoted to ActiveAccountChanged below.
                scope.launch {
                    accountManagerService.observeAccounts().collect { account ->
                        dispatch(AccountStoreEvents.AccountLoaded(account))
                    }
                }
                scope.launch {
                    accountManagerService.observeActiveAccount().collect { account ->
                        dispatch(AccountStoreEvents.ActiveAccountChanged(account))
                    }
                }
            }

            is AccountStoreEvents.AccountRemoved -> {
                accountManagerService.deleteAccount(event.accountId)
            }

            is AccountStoreEvents.AccountStored -> {
                accountManagerService.cacheAccount(event.account)
            }

            is AccountStoreEvents.AccountUpdateRequested -> {
                // The service's Result becomes either AccountUpdated with the returned account or
                // AccountUpdateFailed.
                val result = accountManagerService.updateAccount(event.account)
                when (result) {
                    is Result.Failure -> {
                        dispatch(AccountStoreEvents.AccountUpdateFailed(result.error as Exception))
                    }

                    is Result.Success -> {
                        dispatch(AccountStoreEvents.AccountUpdated(result.value))
                    }
                }
            }

            is AccountStoreEvents.AccountSetAsActive -> {
                accountManagerService.signOutAccount(event.accountId)
            }

            is AccountStoreEvents.AccountSelected -> {
                accountManagerService.signOutAccount(event.accountId)
            }

            is AccountStoreEvents.AccountLoaded -> {
                // A loaded account whose id equals the active id is re-dispatched as the active
                // account, so the active copy follows the latest loaded data.
                if (event.account.accountId == nextState.activeAccountId.orNull()) {
                    dispatch(AccountStoreEvents.ActiveAccountChanged(event.account))
                }
            }

            is AccountStoreEvents.ActiveAccountChanged -> {
                val account = event.account
                if (account != null) {
                    // The insights user id is set only when both the account and its id are
                    // non-null, and a null leaves the earlier id in place.
                    account.accountId?.let { App.appInsights.setUserId(it) }
                }
            }

            is AccountStoreEvents.RegisterMultipleServices -> {
                // Fans out into one RegisterService event per service, in list order, so each one
                // is saved and reports success or failure on its own.
                event.services.forEach {
                    dispatch(AccountStoreEvents.RegisterService(event.accountId, it))
                }
            }

            is AccountStoreEvents.RegisterService -> {
                // An unknown account id skips registration without dispatching success or failure.
                val account = nextState.accounts.find { it.accountId == event.accountId }
                if (account != null) {
                    // Replace any service with the same id by the new one.
                    val services =
                        (account.services
                            .filter { it.serviceId != event.service.serviceId } + event.service)
                            .toTypedArray()
                    // For example, services with ids a and b plus a new b give [a, new b], while a
                    // new c gives [a, b, c]. The whole array is then handed to setServices.
                    val result =
                        accountManagerService.setServices(
                            account,
                            services
                        )
                    when (result) {
                        is Result.Failure -> {
                            dispatch(AccountStoreEvents.ServiceRegistrationFailure(result.error.toString()))
                        }

                        is Result.Success -> {
                            dispatch(AccountStoreEvents.ServiceRegistrationSuccess)
                        }
                    }
                }
            }

            is AccountStoreEvents.AutoAccountLoginRequested -> {
                val phoneNumber = event.phoneNumber
                // Worked case: a last attempt 120,000 ms ago is under 300,000, so AutoLoginDenied
                // with that time is dispatched and no token or network call is made. At 300,000 ms
                // or more, the attempt goes ahead.
                val lastAttemptTime = accountManagerService.lastAutoLoginAttempt(phoneNumber)

                // At most one auto-login attempt every five minutes.
                if (System.currentTimeMillis() - lastAttemptTime < 300_000L) {
                    dispatch(
                        AccountStoreEvents.AutoAccountLoginFailure(
                            ErrorReported.AutoLoginDenied(lastAttemptTime)
                        )
                    )
                } else {
                    // Only building the request is guarded here, so any exception from App Check
                    // or settings becomes RetryAutoLogin. The silent login itself runs later in
                    // onSuccess, outside this guard.
                    kotlin.runCatching {
                            // Passing false lets Firebase return a still-valid cached App Check
                            // token instead of forcing a refresh.
                            val appCheckToken = appCheck.getAppCheckToken(false).await()
                            // A failure to get the messaging token is swallowed and replaced by a
                            // blank token, so it never fails the attempt.
                            val fcmToken = runCatching { firebaseMessaging.token.await() }.getOrNull() ?: ""
                            // Takes the first emitted settings value, reading the current country
                            // once rather than observing it.
                            val country = UserSettings.getInstance(context).data.map { it.country }.first()

                            AutoLoginWithPhoneNumberRequest(
                                phoneNumber = phoneNumber,
                                appCheckToken = appCheckToken.token,
                                messagingToken = fcmToken,
                                referralCode = null,
                                country = country
                            )
                        }
                        .onFailure {
                            // The attempt time is saved on both the failure and success paths, so
                            // either outcome starts a new wait window.
                            accountManagerService.saveLastAutoLogin(
                                phoneNumber,
                                System.currentTimeMillis()
                            )
                            dispatch(
                                AccountStoreEvents.AutoAccountLoginFailure(
                                    ErrorReported.RetryAutoLogin(it.message ?: it.toString())
                                )
                            )
                        }
                        .onSuccess { request ->
                            accountManagerService.saveLastAutoLogin(
                                phoneNumber,
                                System.currentTimeMillis()
                            )
                            // This runs after the timestamp is saved, so a failed silent login
                            // still counts as an attempt.
                            val result = accountRemotePort.silentLogin(request)
                            when (result) {
                                is Result.Failure -> {
                                    dispatch(AccountStoreEvents.AutoAccountLoginFailure(result.error))
                                }

                                is Result.Success -> {
                                    dispatch(AccountStoreEvents.AutoAccountLoginSuccessful(result.value))
                                }
                            }
                        }
                }
            }

            is AccountStoreEvents.AutoAccountLoginSuccessful -> {
                // The logged-in account is passed on to AccountStored, which caches it through the
                // service.
                dispatch(AccountStoreEvents.AccountStored(event.account))
            }

            is AccountStoreEvents.DeleteAccountRequested -> {
                val accountId = event.accountId
                // The event's account id is not sent to the remote call. It is kept only to name
                // the account to remove locally on success.
                val result = accountRemotePort.deleteAccount()
                when (result) {
                    is Result.Failure -> {
                        dispatch(AccountStoreEvents.DeleteAccountFailed(result.error as Exception))
                    }

                    is Result.Success -> {
                        dispatch(AccountStoreEvents.DeleteAccountSuccess(accountId))
                    }
                }
            }

            is AccountStoreEvents.DeleteAccountSuccess -> {
                // Local removal happens only after the remote deletion has reported success.
                dispatch(AccountStoreEvents.AccountRemoved(event.accountId))
            }

            is AccountStoreEvents.DeleteAccountFailed -> {
                // Launched on the Main dispatcher because this handler can run on an IO thread,
                // for example when reached through a collector's dispatch.
                GlobalScope.launch(Dispatchers.Main) {
                    ToastUtil.show(
                        "Failed to request account deletion. Please try again later.",
                        false
                    )
                }
            }

            else -> {}
        }
    }
}
