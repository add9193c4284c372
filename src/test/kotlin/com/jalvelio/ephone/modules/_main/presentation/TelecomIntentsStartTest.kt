package com.jalvelio.ephone.modules._main.presentation

import android.content.Intent
import android.os.Looper
import app.analytics.recharge.RechargeStore
import app.ephone.features.telecom.recharge_airtime.application.rechargeStore.RechargeEvent
import app.ephone.navigation.routes.TelePackagePageRouteParam
import com.jalvelio.ephone.StartTest
import com.jalvelio.ephone.StartedApp
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import routes.CreditPageRoute
import routes.HomePageRoute
import routes.TelePackagePageRoute

// MainActivity's telecom intents on the started app: "ephone.action.getCredit" opens the credit page,
// "ephone.action.buyPackage" the package page, "ephone.action.sendPackage" the package page as a gift to the number it
// names, and "ephone.action.recharge" the home page with the voucher recharge opened. (The pages themselves:
// CreditPageRouteTest, PackagePageTest, PackageGiftToContactTest, RechargeVoucherTest.)
class TelecomIntentsStartTest : StartedApp() {
    private suspend fun <T> onIntent(action: String, number: String?, awaited: Flow<T>): T =
        StartTest.afterIntents(activity!!, Intent(action).apply { if (number != null) putExtra("number", number) }) { awaited.first() }

    @Test
    fun theTelecomIntentsOpenTheirPages() = runBlocking<Unit> {
        activity = StartTest.start(Intent(Intent.ACTION_MAIN))
        shadowOf(Looper.getMainLooper()).idle()
        val koin = GlobalContext.get()
        val pushed = StartTest.pushedPages()

        assertEquals(CreditPageRoute.route, onIntent("ephone.action.getCredit", null, pushed).route)
        val bought = onIntent("ephone.action.buyPackage", null, pushed)
        assertEquals(TelePackagePageRoute.route, bought.route)
        assertEquals(null, (bought.param as TelePackagePageRouteParam).giftForNumber)
        val sent = onIntent("ephone.action.sendPackage", "0911223344", pushed)
        assertEquals(TelePackagePageRoute.route, sent.route)
        assertEquals("0911223344", (sent.param as TelePackagePageRouteParam).giftForNumber)

        val recharge = koin.get<RechargeStore>().eventFlow.filterIsInstance<RechargeEvent.RechargeOpenRequested>()
        val home = async(Dispatchers.Default, start = CoroutineStart.UNDISPATCHED) { pushed.first() }
        onIntent("ephone.action.recharge", null, recharge)
        assertEquals(HomePageRoute.route, withTimeout(20_000) { home.await() }.route)
    }
}
