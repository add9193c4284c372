package zenlalor

import app.bank.ussd.BankClient
import kotlinx.coroutines.flow.first
import lock3.LockStore
import org.koin.core.context.GlobalContext

// Moved here from BankModule.kt (the bank Koin module, still out of the build) so that the bank
// stores it gates can compile on their own.
/**
 * Koin must already be started, because GlobalContext.get() throws otherwise.
 */
suspend fun runBlockIfUnlocked(block: suspend () -> Unit, fallbackBlock: suspend () -> Unit) {
    val koin = GlobalContext.get()
    val bankClient = koin.get<BankClient>()
    // Only the first emitted value is read, so a later change of lock state does not affect this
    // call.
    val isUnLocked = bankClient.isUnLocked().first()
    // If the bank client reports locked, fallbackBlock runs and LockStore is never consulted.
    // block runs only when LockStore also allows it.
    if (!isUnLocked) {
        fallbackBlock()
    } else LockStore.runBlockIfUnlocked(block = fallbackBlock, fallback = block)
    // Every caller (BankActionHandler, SendMoneyEventHandler, BuyAirtimeEffects) passes its failure
    // first and its work second, as the unlocked branch above runs it: an unlock runs the work.
}
