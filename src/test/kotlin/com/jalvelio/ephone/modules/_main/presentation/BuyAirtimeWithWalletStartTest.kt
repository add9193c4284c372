package com.jalvelio.ephone.modules._main.presentation

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.ephone.navigation.routes.WalletRouteParam
import app.ephone.wallet.WalletFixture
import app.ephone.wallet.core.state.WalletEntityStore
import app.wallet.result.WalletPreferences
import app.wallet.setting.toConfigEntity
import app.wallet.store.AccountConfigStore
import app.ephone.navigation.state.NavigationEvents
import app.ephone.navigation.state.NavigationStore
import app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore
import app.ephone.testing.SettledMainLooper
import com.jalvelio.ephone.EPhoneApplication
import com.jalvelio.ephone.StartTest
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import navigation.NavDestination
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import routes.WalletRoutes

// MainActivity's "ephone.action.BUY_AIRTIME_WITH_WALLET" intent on the started app: the wallet chosen for the SIM's
// carrier is picked (DalreNorStore.withDefaultSelector) and, with no account linked on this SIM, its page opens and
// carries the buy-airtime page on. The app is started as StartTest starts it (one start a JVM).
@RunWith(StartTest.Runner::class)
class BuyAirtimeWithWalletStartTest {
    @get:Rule(order = -10) val settled = SettledMainLooper()

    private val app get() = ApplicationProvider.getApplicationContext<EPhoneApplication>()
    private var activity: ActivityController<MainActivity>? = null

    @After
    fun tearDown() = StartTest.stop(activity)

    @Test
    fun theIntentOpensTheChosenWalletOnItsBuyAirtimePage() = runBlocking<Unit> {
        // One SIM on the carrier "ethio", whose wallet "wallet" the user chose before.
        StartTest.oneSimOn("ethio")
        activity = StartTest.start(Intent(Intent.ACTION_MAIN))
        shadowOf(Looper.getMainLooper()).idle()

        val koin = GlobalContext.get()
        withContext(Dispatchers.IO) {
            koin.get<AccountConfigStore>().saveEntries(WalletFixture.wallet.toConfigEntity())
            koin.get<WalletPreferences>().saveValue("ethio", "wallet")
        }
        withTimeout(20_000) {
            while (koin.get<WalletEntityStore>().configurations.none { it.id == "wallet" }) delay(100)
            while (koin.get<SimSubscriptionSwitcherStore>().getCurrentSubscription().orNull() == null) delay(100)
        }

        // Listens before the intent is sent (the store's event flow keeps no past events).
        val opened = async(Dispatchers.Default, start = CoroutineStart.UNDISPATCHED) {
            koin.get<NavigationStore>().eventFlow.filterIsInstance<NavigationEvents.PushRequested>().map { it.command }
                .filterIsInstance<NavDestination.RouteDestination<*>>().first { it.route == WalletRoutes.walletRoute }
        }
        activity!!.newIntent(Intent("ephone.action.BUY_AIRTIME_WITH_WALLET").setComponent(ComponentName(app, MainActivity::class.java)))
        // MainActivity handles the intent on the main looper, which this thread runs; the wallet is picked on the IO pool.
        val param = withTimeout(20_000) {
            while (!opened.isCompleted) { shadowOf(Looper.getMainLooper()).idle(); delay(50) }
            opened.await()
        }.param as WalletRouteParam
        assertEquals("wallet", param.preferredWalletConfig)
        assertEquals("https://deeplink.example/services/wallet/buy-airtime", param.afterLinking?.substringBefore('?'))
    }
}
