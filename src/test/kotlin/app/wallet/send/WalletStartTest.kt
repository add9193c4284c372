package app.wallet.send

import app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore
import app.ephone.wallet.core.state.WalletEntityStore
import app.ephone.wallet.core.state.WalletEvents
import app.ephone.wallet.core.state.WalletStatus
import app.ephone.wallet.core.state.airtime.WalletBuyAirtimeEvents
import app.ephone.wallet.core.state.selector.WalletSelectorEvents
import app.ephone.wallet.core.state.selector.WalletSelectorStore
import app.ephone.wallet.core.state.sendMoney.WalletSendMoneyEvents
import app.wallet.analytics.WalletSettingsStore
import app.wallet.result.WalletPreferences
import com.jalvelio.ephone.StartTest
import com.jalvelio.ephone.StartedApp
import device.ussd.ShadowCarrierUssd
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import optional.Loaded
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.annotation.Config
import sendmoney.flow2.SendMoneyStore
import viewmodel.WalletBuyAirtimeViewModel
import wallet.WalletActions

// The wallet on the started app, one SIM on the carrier stand-in's operator 63601 whose wallet account has the PIN
// 1234: the wallet that the backend lists for the operator comes in at the start; the user picks it for the SIM and
// links it with the PIN (the SIM's number asked of the carrier, the balance read by the wallet's check-balance goal),
// sends money to a number and buys airtime for another, each through the wallet's goals, their graphs from the backend,
// which the carrier answers from the account; the card's refresh then shows the balance left. The pages' events go to the
// app's own stores. One start a JVM, as StartTest.
@Config(shadows = [ShadowCarrierUssd::class])
class WalletStartTest : StartedApp() {
    @Test
    fun aLinkedWalletSendsMoneyAndBuysAirtimeThroughTheCarrier() = runBlocking<Unit> {
        ShadowCarrierUssd.setPhoneNumber("0911000000")
        ShadowCarrierUssd.setBankAccount("1234", 1000.0)
        ShadowCarrierUssd.addBankAccount("0922000000", "ALMAZ TESFAYE")
        activity = StartTest.startOnCarrier("63eb86f4d87ddea60c2cec42", "63c1812a6593ba9f9ee0bd57", "bank", "airtime-63601")
        val koin = GlobalContext.get()
        val wallet = StartTest.idleUntil { koin.get<WalletEntityStore>().configurations.firstOrNull { it.operatorId == "63601" } }
        val sim = StartTest.idleUntil { koin.get<SimSubscriptionSwitcherStore>().getCurrentSubscription().orNull() }

        // The wallet selector: the user's wallet for the SIM.
        koin.get<WalletSelectorStore>().dispatch(WalletSelectorEvents.SetUserPreferredWallet(wallet, sim))
        StartTest.idleUntil { runBlocking { koin.get<WalletPreferences>().lookupValue("63601") as? Loaded } }
        // The wallet page: it opens on the wallet, which is linked with its PIN.
        val home = koin.get<WalletSettingsStore>()
        home.dispatch(WalletEvents.Opened)
        StartTest.idleUntil { home.currentState.status as? WalletStatus.LinkState }
        home.dispatch(WalletEvents.LinkWallet.PinChanged("1234"))
        StartTest.idleUntil { (home.currentState.status as? WalletStatus.LinkState)?.takeIf { it.pin == "1234" } }
        home.dispatch(WalletEvents.LinkWalletRequested)
        val linked = StartTest.idleUntil { home.currentState.status as? WalletStatus.Home ?: (home.currentState.status as? WalletStatus.LinkState)?.linkingFailure?.let { error("$it") } }
        assertEquals(1000f, linked.currentChildWalletAccount.orNull()?.balance)
        assertEquals("*847*1234#", StartTest.dialled().last())
        StartTest.idleUntil { koin.get<WalletEntityStore>().currentState.accounts.firstOrNull() }

        // The send-money page: the wallet's one place to send to, the number, the amount, send.
        val send = koin.get<SendMoneyStore>()
        send.dispatch(WalletSendMoneyEvents.WalletConfigSet(wallet))
        send.dispatch(WalletSendMoneyEvents.PreferredWalletSelected(wallet.sendMoneyConfigs.single()))
        send.dispatch(WalletSendMoneyEvents.AccountNumberChanged("0922000000"))
        send.dispatch(WalletSendMoneyEvents.AmountChanged("50"))
        StartTest.idleUntil { send.currentState.takeIf { it.accountNumber == "0922000000" && it.amount == "50" } }
        val outcome = StartTest.afterAction({ send.dispatch(WalletSendMoneyEvents.SendRequested) }) {
            send.eventFlow.first { it is WalletSendMoneyEvents.SendSuccessful || it is WalletSendMoneyEvents.SendFailed }
        }
        assertTrue("$outcome", outcome is WalletSendMoneyEvents.SendSuccessful)
        assertEquals("*847*1234*0922000000*50#", StartTest.dialled().last())
        assertEquals(950.0, ShadowCarrierUssd.getBankBalance(), 0.001)

        // The wallet's airtime page: airtime for a number.
        val airtime = koin.get<WalletBuyAirtimeViewModel>()
        airtime.dispatch(WalletBuyAirtimeEvents.LoadConfigRequested(wallet.id))
        StartTest.idleUntil { airtime.currentState.takeIf { it.config is Loaded && it.account is Loaded } }
        val result = StartTest.afterAction({ airtime.dispatch(WalletBuyAirtimeEvents.BuyForOthersRequested(wallet.airtimeRechargeConfigs!!.single(), "0933000000", "20")) }) {
            airtime.eventFlow.first { it is WalletBuyAirtimeEvents.AirtimeBoughtSuccessfully || it is WalletBuyAirtimeEvents.BuyAirtimeFailed }
        }
        assertTrue("$result", result is WalletBuyAirtimeEvents.AirtimeBoughtSuccessfully)
        assertEquals("*848*1234*0933000000*20#", StartTest.dialled().last())
        assertEquals(930.0, ShadowCarrierUssd.getBankBalance(), 0.001)

        // The card's refresh: the carrier's balance stays on the home once the stored account's change has the
        // configs refreshed, which rebuilds the home from the accounts.
        StartTest.afterAction({ koin.get<WalletActions>().onRefreshChildAccountBalance() }) {
            home.eventFlow.dropWhile { it !is WalletEvents.Home.RefreshChildAccountBalanceSucceeded }.first { it is WalletEvents.ChangedActiveConfig }
        }
        assertEquals("*847*1234#", StartTest.dialled().last())
        StartTest.idleUntil { home.currentState.accounts.single().children.values.single().balance?.takeIf { it == 930f } }
        assertEquals(930f, (home.currentState.status as WalletStatus.Home).currentChildWalletAccount.orNull()?.balance)
    }
}
