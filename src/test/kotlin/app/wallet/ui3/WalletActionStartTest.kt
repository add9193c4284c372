package app.wallet.ui3

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import com.jalvelio.ephone.StartTest
import com.jalvelio.ephone.StartedPages
import device.ussd.ShadowCarrierUssd
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import wallet.WalletActionActions
import walletaction.WalletActionStore

// The wallet's actions as a user reaches them on the started app, one SIM on the carrier stand-in's operator 63601 whose
// money account has the PIN 1234, past the first-run pages: home, More, Wallet, the operator's wallet linked with its
// PIN. Pay bill lists the wallet's bills; the electricity bill asks its number and amount, the lock page has a passcode
// made, and the bill is paid through the wallet's goal, its graph from the backend, which the carrier answers from the
// account: the success page shows the carrier's answer and the card's refresh the balance left. More's transfers send
// money to a bank account: a wrong passcode is refused, the right one lets it run. One start a JVM, as StartTest.
@Config(qualifiers = "w411dp-h891dp", shadows = [ShadowCarrierUssd::class])
class WalletActionStartTest : StartedPages() {
    /**
     * Once the action's input dialog shows, hands [inputs] to the page's handler, as its Continue does, and waits until
     * the dialog is gone.
     */
    private suspend fun submitInputs(inputs: Map<String, String>) {
        windowsShown(2)
        GlobalContext.get().get<WalletActionActions>().onInputSubmitted(inputs)
        windowsShown(1)
    }

    /** The lock page's keypad. */
    private suspend fun passcode(digits: String) = digits.forEach { tap(hasText("$it") and hasClickAction()) }

    @Test
    fun aWalletActionPassesTheLockPageAndRunsThroughTheCarrier() = runBlocking<Unit> {
        ShadowCarrierUssd.setPhoneNumber("0911000000")
        ShadowCarrierUssd.setBankAccount("1234", 1000.0)
        ShadowCarrierUssd.addBankAccount("1000987654321", "ALMAZ TESFAYE")
        compose.mainClock.autoAdvance = false
        activity = StartTest.startOnCarrier("63c1812a6593ba9f9ee0bd57", "wallet")
        tap(hasText("English"))
        tap(hasText("Agree & Continue"))
        tap(hasContentDescription("More"))
        tap(hasText(localized("app.service.wallet")))
        shown(hasText("Select Wallet"))
        tap(hasText("Wallet") and hasClickAction())
        type(0, "1234")
        tap(hasText(localized("app.continue")))
        val actions = GlobalContext.get().get<WalletActionStore>()

        tap(hasText(localized("app.wallet.pay_bill")) and hasClickAction())
        tap(hasText("Bills"))
        tap(hasText("Electricity"))
        // The dialog asks the bill's number and the amount.
        val dialog = framesUntil { actions.currentState.inputDialogState.orNull()?.takeIf { it.inputNodes.isNotEmpty() } }
        assertEquals(listOf("bill-number", "amount"), dialog.inputNodes.map { it.tag })
        submitInputs(mapOf("bill-number" to "778899", "amount" to "100"))
        // The lock page: the passcode made, then entered again.
        passcode("12341234")
        shown(hasText("You have paid 100.00 ETB for bill 778899. Your balance is 900.00 ETB"))
        activity!!.get().onBackPressedDispatcher.onBackPressed()
        tap(hasContentDescription("Refresh balance"))
        shown(hasText("900 ETB"))

        tap(hasText(localized("app.wallet.more")) and hasClickAction())
        tap(hasText("Transfers"))
        tap(hasText("To a bank account"))
        submitInputs(mapOf("account-no" to "1000987654321", "amount" to "50"))
        passcode("1111")
        framesUntil { ShadowToast.getTextOfLatestToast()?.takeIf { it == "Incorrect PIN" } }
        passcode("1234")
        shown(hasText("You have sent 50.00 ETB to ALMAZ TESFAYE. Your balance is 850.00 ETB"))
        assertEquals(listOf("*847*1234#", "*847*1234*5*778899*100#", "*847*1234#", "*847*1234*1000987654321*50#"), StartTest.dialled())
        assertEquals(850.0, ShadowCarrierUssd.getBankBalance(), 0.001)
    }
}
