package com.jalvelio.ephone.modules._main.presentation

import android.content.Intent
import app.bank.ussd.BankClient
import app.ephone.banking.core.state.BankEntityStore
import app.ephone.navigation.routes.BankRouteParam
import app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore
import com.jalvelio.ephone.StartTest
import com.jalvelio.ephone.StartedApp
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import routes.BankRoutes

// MainActivity's "ephone.action.BUY_AIRTIME_WITH_BANK" intent on the started app: the bank chosen for the SIM's carrier
// is picked (BankSelectorStore) and, with no account linked on this SIM, its page opens and carries the buy-airtime page on.
// The app is started as StartTest starts it (one start a JVM: the start-test execution runs each class in its own).
class BuyAirtimeWithBankStartTest : StartedApp() {
    @Test
    fun theIntentOpensTheChosenBankOnItsBuyAirtimePage() = runBlocking<Unit> {
        // One SIM on the carrier stand-in's operator 63601, whose bank (the backend's) the user chose before.
        activity = StartTest.startOnCarrier()
        val koin = GlobalContext.get()
        StartTest.idleUntil { koin.get<BankEntityStore>().bankConfigs.firstOrNull { it.id == "bank" } }
        koin.get<BankClient>().sendUssdInSession("bank", "63601")
        StartTest.idleUntil { koin.get<SimSubscriptionSwitcherStore>().getCurrentSubscription().orNull() }

        val param = StartTest.afterIntents(activity!!, Intent("ephone.action.BUY_AIRTIME_WITH_BANK")) {
            StartTest.pushedPages().first { it.route == BankRoutes.bankRoute }
        }.param as BankRouteParam
        assertEquals("bank", param.preferredBankConfig)
        assertEquals("https://deeplink.example/services/bank/buy-airtime", param.afterLinking?.substringBefore('?'))
    }
}
