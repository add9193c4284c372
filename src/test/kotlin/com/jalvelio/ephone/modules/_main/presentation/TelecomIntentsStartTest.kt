package com.jalvelio.ephone.modules._main.presentation

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.analytics.recharge.RechargeStore
import app.ephone.features.telecom.recharge_airtime.application.rechargeStore.RechargeEvent
import app.ephone.navigation.routes.PrileZoPageRouteParam
import app.ephone.navigation.state.NavigationEvents
import app.ephone.navigation.state.NavigationStore
import app.ephone.testing.SettledMainLooper
import com.jalvelio.ephone.EPhoneApplication
import com.jalvelio.ephone.StartTest
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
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
import routes.CreditPageRoute
import routes.HomePageRoute
import routes.PrileZoPageRoute

// MainActivity's telecom intents on the started app: "ephone.action.getCredit" opens the credit page,
// "ephone.action.buyPackage" the package page, "ephone.action.sendPackage" the package page as a gift to the number it
// names, and "ephone.action.recharge" the home page with the voucher recharge opened. (The pages themselves:
// CreditPageRouteTest, PackagePageTest, PackageGiftToContactTest, RechargeVoucherTest.)
@RunWith(StartTest.Runner::class)
class TelecomIntentsStartTest {
    @get:Rule(order = -10) val settled = SettledMainLooper()

    private val app get() = ApplicationProvider.getApplicationContext<EPhoneApplication>()
    private var activity: ActivityController<MainActivity>? = null

    @After
    fun tearDown() = StartTest.stop(activity)

    // Listens before the intent is sent (the stores' event flows keep no past events); MainActivity handles the
    // intent on the main looper, which this thread runs.
    private suspend fun <T> onIntent(action: String, number: String?, awaited: Flow<T>): T = coroutineScope {
        val got = async(Dispatchers.Default, start = CoroutineStart.UNDISPATCHED) { awaited.first() }
        val intent = Intent(action).setComponent(ComponentName(app, MainActivity::class.java))
        if (number != null) intent.putExtra("number", number)
        activity!!.newIntent(intent)
        withTimeout(20_000) {
            while (!got.isCompleted) { shadowOf(Looper.getMainLooper()).idle(); delay(50) }
            got.await()
        }
    }

    @Test
    fun theTelecomIntentsOpenTheirPages() = runBlocking<Unit> {
        activity = StartTest.start(Intent(Intent.ACTION_MAIN))
        shadowOf(Looper.getMainLooper()).idle()
        val koin = GlobalContext.get()
        val pushed = koin.get<NavigationStore>().eventFlow.filterIsInstance<NavigationEvents.PushRequested>().map { it.command }
            .filterIsInstance<NavDestination.RouteDestination<*>>()

        assertEquals(CreditPageRoute.route, onIntent("ephone.action.getCredit", null, pushed).route)
        val bought = onIntent("ephone.action.buyPackage", null, pushed)
        assertEquals(PrileZoPageRoute.route, bought.route)
        assertEquals(null, (bought.param as PrileZoPageRouteParam).giftForNumber)
        val sent = onIntent("ephone.action.sendPackage", "0911223344", pushed)
        assertEquals(PrileZoPageRoute.route, sent.route)
        assertEquals("0911223344", (sent.param as PrileZoPageRouteParam).giftForNumber)

        val recharge = koin.get<RechargeStore>().eventFlow.filterIsInstance<RechargeEvent.RechargeOpenRequested>()
        val home = async(Dispatchers.Default, start = CoroutineStart.UNDISPATCHED) { pushed.first() }
        onIntent("ephone.action.recharge", null, recharge)
        assertEquals(HomePageRoute.route, withTimeout(20_000) { home.await() }.route)
    }
}
