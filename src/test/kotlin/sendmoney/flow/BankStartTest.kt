package sendmoney.flow

import app.airtime.flow.BankBuyAirtimeStore
import app.bank.analytics.BankEventStore
import app.ephone.banking.core.state.BankEntityStore
import app.ephone.banking.core.state.BankEvents
import app.ephone.banking.core.state.BankStatus
import app.ephone.banking.core.state.airtime.BankBuyAirtimeEvents
import app.ephone.banking.core.state.selector.VelnoNixEvents
import app.ephone.banking.core.state.selector.VelnoNixStore
import app.ephone.banking.core.state.sendMoney.BankSendMoneyEvents
import app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore
import app.bank.ussd.BankClient
import com.jalvelio.ephone.StartTest
import com.jalvelio.ephone.StartedApp
import device.ussd.ShadowCarrierUssd
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import optional.Loaded
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.annotation.Config

// The bank on the started app, one SIM on the carrier stand-in's operator 63601 with a bank account (PIN 1234): the
// bank that the backend lists for the operator comes in at the start; the user picks it for the SIM, links the account
// (its number and PIN; the bank's check-balance goal reads the balance), sends money to another bank's account (the
// owner's name asked first) and buys airtime for a number, each through the bank's goals, their graphs from the
// backend, which the carrier answers from the account. The pages' events go to the app's own stores. One start a JVM,
// as StartTest.
@Config(shadows = [ShadowCarrierUssd::class])
class BankStartTest : StartedApp() {
    @Test
    fun aLinkedBankAccountSendsMoneyAndBuysAirtimeThroughTheCarrier() = runBlocking<Unit> {
        ShadowCarrierUssd.setBankAccount("1234", 1000.0)
        ShadowCarrierUssd.addBankAccount("1000987654321", "ALMAZ TESFAYE")
        activity = StartTest.startOnCarrier("63c1812a6593ba9f9ee0bd57", "bank-63601", "airtime-63601")
        val koin = GlobalContext.get()
        val bank = StartTest.idleUntil { koin.get<BankEntityStore>().bankConfigs.firstOrNull { it.operatorId == "63601" } }
        val sim = StartTest.idleUntil { koin.get<SimSubscriptionSwitcherStore>().getCurrentSubscription().orNull() }

        // The bank selector: the user's bank for the SIM.
        koin.get<VelnoNixStore>().dispatch(VelnoNixEvents.SetUserPreferredBank(bank, sim))
        StartTest.idleUntil { runBlocking { koin.get<BankClient>().fetchAccountNumber("63601") as? Loaded } }
        // The bank page: it opens on the bank, and the account is linked with its number and PIN.
        val home = koin.get<BankEventStore>()
        home.dispatch(BankEvents.Opened)
        StartTest.idleUntil { home.currentState.status as? BankStatus.LinkState }
        home.dispatch(BankEvents.LinkBank.AccountNumberChanged("1000123456789"))
        home.dispatch(BankEvents.LinkBank.PinChanged("1234"))
        StartTest.idleUntil { (home.currentState.status as? BankStatus.LinkState)?.takeIf { it.pin == "1234" && it.accountNumber == "1000123456789" } }
        home.dispatch(BankEvents.LinkBankRequested)
        val linked = StartTest.idleUntil { home.currentState.status as? BankStatus.Home ?: (home.currentState.status as? BankStatus.LinkState)?.linkingFailure?.let { error("$it") } }
        assertEquals(1000f, linked.currentChildBankAccount.orNull()?.balance)
        assertEquals(listOf("*847*1234#"), StartTest.dialled())
        StartTest.idleUntil { koin.get<BankEntityStore>().bankAccounts.firstOrNull() }

        // The send-money page: the receiving bank, the account's owner, the amount, send.
        val send = koin.get<BankSendMoneyStore>()
        send.dispatch(BankSendMoneyEvents.BankConfigSet(bank))
        send.dispatch(BankSendMoneyEvents.PreferredBankSelected(bank.sendMoneyConfigs.first { it.bankName == "Other Bank" }))
        send.dispatch(BankSendMoneyEvents.AccountNumberChanged("1000987654321"))
        StartTest.idleUntil { send.currentState.takeIf { it.receiverAccountNumber == "1000987654321" } }
        val owner = StartTest.afterAction({ send.dispatch(BankSendMoneyEvents.RecipientAccountOwnerRequested(avoidCache = false)) }) {
            send.eventFlow.first { it is BankSendMoneyEvents.RecipientAccountOwnerFound || it is BankSendMoneyEvents.RecipientAccountOwnerFailed }
        }
        assertEquals("$owner", "ALMAZ TESFAYE", (owner as? BankSendMoneyEvents.RecipientAccountOwnerFound)?.owner?.fullName)
        assertEquals("*847*1234*1000987654321#", StartTest.dialled().last())
        send.dispatch(BankSendMoneyEvents.AmountChanged("50"))
        StartTest.idleUntil { send.currentState.takeIf { it.amount == "50" } }
        val outcome = StartTest.afterAction({ send.dispatch(BankSendMoneyEvents.SendRequested) }) {
            send.eventFlow.first { it is BankSendMoneyEvents.SendSuccessful || it is BankSendMoneyEvents.SendFailed }
        }
        assertTrue("$outcome", outcome is BankSendMoneyEvents.SendSuccessful)
        assertEquals("*847*1234*1000987654321*50.0#", StartTest.dialled().last())
        assertEquals(950.0, ShadowCarrierUssd.getBankBalance(), 0.001)

        // The bank's airtime page: airtime for a number.
        val airtime = koin.get<BankBuyAirtimeStore>()
        airtime.dispatch(BankBuyAirtimeEvents.LoadConfigRequested(configId = bank.id))
        StartTest.idleUntil { airtime.currentState.takeIf { it.config is Loaded && it.account is Loaded } }
        val result = StartTest.afterAction({ airtime.dispatch(BankBuyAirtimeEvents.BuyForOthersRequested(bank.airtimeRechargeConfigs!!.single(), "0922000000", "20")) }) {
            airtime.eventFlow.first { it is BankBuyAirtimeEvents.AirtimeBoughtSuccessfully || it is BankBuyAirtimeEvents.BuyAirtimeFailed }
        }
        assertTrue("$result", result is BankBuyAirtimeEvents.AirtimeBoughtSuccessfully)
        assertEquals("*848*1234*0922000000*20.0#", StartTest.dialled().last())
        assertEquals(930.0, ShadowCarrierUssd.getBankBalance(), 0.001)
    }
}
