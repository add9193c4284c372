package sendmoney.flow

import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import com.jalvelio.ephone.StartTest
import com.jalvelio.ephone.StartedPages
import device.ussd.ShadowCarrierUssd
import kotlinx.coroutines.runBlocking
import lanmetec.ActionCategoryHandler
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

// The bank page as a user reaches it on the started app, one SIM on the carrier stand-in's operator 63601 with a bank
// account (PIN 1234), past the first-run pages: home, More, Banking lists the operator's bank; the bank tapped opens its
// link form (account number and PIN), and the linked account's balance, read by the bank's check-balance goal, shows.
// Money is sent to another bank's account (its owner's name asked first), the balance is checked again, airtime
// bought for a number, and a bill paid from the Pay bill page, each through the bank's goals (the sending logged for analytics), their graphs from the backend, which the carrier answers from
// the account. One start a JVM, as StartTest.
@Config(qualifiers = "w411dp-h891dp", shadows = [ShadowCarrierUssd::class])
class BankStartTest : StartedPages() {
    @Test
    fun aBankAccountLinkedFromThePageSendsMoneyAndBuysAirtimeThroughTheCarrier() = runBlocking<Unit> {
        ShadowCarrierUssd.setBankAccount("1234", 1000.0)
        ShadowCarrierUssd.addBankAccount("1000987654321", "ALMAZ TESFAYE")
        compose.mainClock.autoAdvance = false
        activity = StartTest.startOnCarrier("63c1812a6593ba9f9ee0bd57", "bank", "airtime-63601")
        tap(hasText("English"))
        tap(hasText("Agree & Continue"))
        tap(hasContentDescription("More"))
        tap(hasText(localized("app.service.banking")))

        // The bank page lists the operator's bank; tapped, its link form asks the account number and PIN.
        tap(hasText("Bank") and hasClickAction())
        type(0, "1000123456789")
        type(1, "1234")
        tap(hasText(localized("app.continue")))
        tap(hasContentDescription("Hide/unHide balance"))
        shown(hasText("1,000"))

        // Send to others: the receiving bank, the account (its owner's name shows), the amount, send.
        tap(hasContentDescription("Send to others"))
        tap(hasText("Other Bank"))
        type(0, "1000987654321")
        tap(hasText(localized("app.continue")))
        shown(hasText("ALMAZ TESFAYE"))
        tap(hasText("5"))
        tap(hasText("0"))
        shown(hasText("50"))
        tap(hasText(localized("app.send")))
        framesUntil { StartTest.dialled().lastOrNull()?.takeIf { it == "*847*1234*1000987654321*50.0#" } }
        repeat(3) { tap(hasContentDescription("Back")) }
        // The balance's refresh button asks the bank again.
        tap(hasClickAction() and hasAnySibling(hasText(localized("app.banking.balance"))) and !hasContentDescription("Hide/unHide balance"))
        shown(hasText("950"))

        // The bank's airtime page: airtime for another number.
        tap(hasText(localized("app.banking.buy_airtime")) and hasClickAction())
        tap(hasText(localized("app.banking.airtime.for_others")))
        shown(hasContentDescription("Pick contact"))
        type(0, "0922000000")
        type(1, "20")
        tap(hasText(localized("app.send")))
        // Back on the bank page, the purchase is in its recent transactions.
        tap(hasClickAction() and hasAnySibling(hasText(localized("app.banking.buy_airtime"))))
        shown(hasText("0922000000", substring = true))

        // Pay bill lists the bank's bills; the electricity bill asks its number and amount, and the success page shows
        // the carrier's answer.
        tap(hasText(localized("app.banking.pay_bill")) and hasClickAction())
        tap(hasText("Bills"))
        tap(hasText("Electricity"))
        // The dialog's Continue hands them to the page's handler.
        windowsShown(2)
        GlobalContext.get().get<ActionCategoryHandler>().submitInput(mapOf("bill-number" to "778899", "amount" to "100"))
        windowsShown(1)
        shown(hasText("You have paid 100.00 ETB for bill 778899. Your balance is 830.00 ETB"))
        assertEquals(listOf("*847*1234#", "*847*1234*1000987654321#", "*847*1234*1000987654321*50.0#", "*847*1234#", "*848*1234*0922000000*20.0#",
            "*847*1234*5*778899*100#"), StartTest.dialled())
        assertEquals(830.0, ShadowCarrierUssd.getBankBalance(), 0.001)
        // The send-money page's events reached the analytics service (AnalyticsServiceImpl logs "logEvent: <group>/<name>"),
        // mapped by the store's analytics source, and no thread failed on the way.
        val sendLogged = { ShadowLog.getLogsForTag("Nimbus Analytics: ").any { it.msg.startsWith("logEvent: /BankSendMoneyEvents/SendSuccessful") } }
        framesUntil { uncaught.firstOrNull() ?: sendLogged().takeIf { it } }
        assertEquals(listOf<Throwable>(), uncaught.toList())
    }
}
