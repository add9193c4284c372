package com.jalvelio.ephone.modules._main.presentation

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.bank.ussd.BankClient
import app.bankconfig.BankConfigDao
import app.ephone.banking.BankFixture
import app.ephone.banking.core.state.BankEntityStore
import app.ephone.navigation.routes.BankRouteParam
import app.ephone.navigation.state.NavigationEvents
import app.ephone.navigation.state.NavigationStore
import app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore
import app.ephone.testing.SettledMainLooper
import banking.adapters.BankModelMappers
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
import routes.BankRoutes

// MainActivity's "ephone.action.BUY_AIRTIME_WITH_BANK" intent on the started app: the bank chosen for the SIM's carrier
// is picked (VelnoNixStore) and, with no account linked on this SIM, its page opens and carries the buy-airtime page on.
// The app is started as StartTest starts it (one start a JVM: the start-test execution runs each class in its own).
@RunWith(StartTest.Runner::class)
class BuyAirtimeWithBankStartTest {
    @get:Rule(order = -10) val settled = SettledMainLooper()

    private val app get() = ApplicationProvider.getApplicationContext<EPhoneApplication>()
    private var activity: ActivityController<MainActivity>? = null

    @After
    fun tearDown() = StartTest.stop(activity)

    @Test
    fun theIntentOpensTheChosenBankOnItsBuyAirtimePage() = runBlocking<Unit> {
        // One SIM on the carrier "ethio", whose bank "bank" the user chose before.
        StartTest.oneSimOn("ethio")
        activity = StartTest.start(Intent(Intent.ACTION_MAIN))

        val koin = GlobalContext.get()
        withContext(Dispatchers.IO) { koin.get<BankConfigDao>().insert(with(BankModelMappers) { BankFixture.bank().toBankConfigData() }) }
        koin.get<BankClient>().sendUssdInSession("bank", "ethio")
        withTimeout(20_000) {
            koin.get<BankEntityStore>().state.first { s -> s.banks.any { it.id == "bank" } }
            while (koin.get<SimSubscriptionSwitcherStore>().getCurrentSubscription().orNull() == null) delay(100)
        }

        // Listens before the intent is sent (the store's event flow keeps no past events).
        val opened = async(Dispatchers.Default, start = CoroutineStart.UNDISPATCHED) {
            koin.get<NavigationStore>().eventFlow.filterIsInstance<NavigationEvents.PushRequested>().map { it.command }
                .filterIsInstance<NavDestination.RouteDestination<*>>().first { it.route == BankRoutes.bankRoute }
        }
        activity!!.newIntent(Intent("ephone.action.BUY_AIRTIME_WITH_BANK").setComponent(ComponentName(app, MainActivity::class.java)))
        // MainActivity handles the intent on the main looper, which this thread runs.
        val param = withTimeout(20_000) {
            while (!opened.isCompleted) { shadowOf(Looper.getMainLooper()).idle(); delay(50) }
            opened.await()
        }.param as BankRouteParam
        assertEquals("bank", param.preferredBankConfig)
        assertEquals("https://deeplink.example/services/bank/buy-airtime", param.afterLinking?.substringBefore('?'))
    }
}
