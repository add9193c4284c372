/*
 * Implements the wallet session by driving several stores. Connecting registers processed services
 * for every current account, and disconnecting pops the navigation stack. The SIM variant asks the
 * phone-number store to fetch a number, then suspends until it is resumed. Gated requests read the
 * wallet preference first and only go through the lock store when that preference is enabled.
 */
package app.wallet.setting

import app.account.sync.AccountSyncPort
import app.ephone.feature.account.state.account.AccountStore
import app.ephone.feature.account.state.account.AccountStoreEvents
import app.ephone.features.telecom.fetch_phone_number.state.FetchPhoneNumberEvent
import app.ephone.features.telecom.fetch_phone_number.state.FetchPhoneNumberStore
import app.ephone.navigation.state.NavigationStore
import lock3.LockStore
import app.telecom.sim.SimSubscription
import app.wallet.result.WalletPreferences
import app.wallet.result.WalletSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlin.coroutines.suspendCoroutine

internal class WalletEffectPortImpl(
    private val navigationStore: NavigationStore,
    private val accountStore: AccountStore,
    val fetchPhoneNumberStore: FetchPhoneNumberStore,
    private val serviceProcessor: AccountSyncPort
) : WalletSession {

    override suspend fun ensureConnected() {
        // Services are fetched afresh for each account in the current state snapshot; with no
        // accounts, nothing is fetched or dispatched.
        for (account in accountStore.currentState.accounts) {
            val services = serviceProcessor.getProcessedServices()
            accountStore.dispatch(
                AccountStoreEvents.RegisterMultipleServices(
                    accountId = account.accountId,
                    services = services
                )
            )
        }
    }

    override fun disconnect() {
        navigationStore.pop()
    }

    override suspend fun ensureConnected(sim: SimSubscription): String? {
        // The caller stays suspended until the continuation handed to FetchSimPhoneNumberLambda is
        // resumed; if it never is, this call never returns.
        return suspendCoroutine { continuation ->
            fetchPhoneNumberStore.dispatch(
                FetchPhoneNumberEvent.FetchPhoneNumberRequestedFor(sim)
            )
            // The fetch runs in a new coroutine on the main dispatcher, in its own scope that is
            // not tied to the caller's.
            CoroutineScope(Dispatchers.Main).launch {
                FetchSimPhoneNumberLambda(this@WalletEffectPortImpl, sim, continuation)()
            }
        }
    }

    override suspend fun runWithRetry(onLocked: () -> Unit, request: suspend () -> Unit) {
        val isEnabled = org.koin.mp.KoinPlatform.getKoin()
            .get<WalletPreferences>().store.first()
        // Without an enabled wallet lock the request runs directly.
        if (!isEnabled) {
            request()
        } else {
            LockStore.runBlockIfUnlocked(request, onLocked)
        }
    }
}
