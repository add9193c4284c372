/*
 * Runs one airtime purchase for another number. It sends the others goal, sender number, rounded
 * amount, PIN and current SIM subscription to the wallet service. It then maps the Result to a
 * success or failure event passed to onResult. The events field must be a BuyForOthersRequested,
 * or the casts throw ClassCastException.
 */
package app.ephone.wallet.core.state.airtime

import app.ephone.wallet.core.domain.models.WalletAccount
import result.Result
import viewmodel.WalletBuyAirtimeState
import kotlin.math.roundToInt

class BuyAirtimeForOthersContinuation(
    private val effects: BuyAirtimeEventHandler,
    private val events: WalletBuyAirtimeEvents,
    private val senderNumber: String,
    private val amount: Float,
    private val session: WalletBuyAirtimeState,
    private val onResult: (WalletBuyAirtimeEvents) -> Unit,
    private val account: WalletAccount
) {
    suspend operator fun invoke() {
        // Throws if graphGoalForOthers is null, or if neither the event nor the account state
        // supplies a PIN, since each ends in !!. The amount is rounded half up, so 12.5 is sent as
        // "13" and 12.4 as "12".
        val result = effects.walletService.sendMoneyDirect(
            (events as WalletBuyAirtimeEvents.BuyForOthersRequested).config.graphGoalForOthers!!,
            senderNumber,
            amount.roundToInt().toString(),
            // Falls back to the wallet's stored PIN when the event carries none
            (events as WalletBuyAirtimeEvents.BuyForOthersRequested).pin
                ?: session.account.valueOrNull()?.pin!!,
            effects.simSubscriptionSwitcherStore.currentSubscription
        )
        when (result) {
            is Result.Success -> result.value.let {
                // The event keeps the unrounded amount. Currency and phone number come from the
                // first child account, defaulting to "ETB" and "-----" when the account state or
                // its children are absent.
                onResult(
                    WalletBuyAirtimeEvents.AirtimeBoughtSuccessfully(
                        amount,
                        session.account.valueOrNull()?.children?.values?.firstOrNull()?.currency?.currencyCode
                            ?: "ETB",
                        senderNumber,
                        session.account.valueOrNull()?.children?.values
                            ?.firstOrNull()?.phoneNumber ?: "-----",
                        account.id,
                        it.sessionId,
                        it.ussdResponse
                    )
                )
            }
            is Result.Failure -> result.error.let {
                // Failures here carry false as the first flag, while the for-self path passes
                // true.
                onResult(
                    WalletBuyAirtimeEvents.BuyAirtimeFailed(
                        false,
                        it
                    )
                )
            }
        }
    }
}
