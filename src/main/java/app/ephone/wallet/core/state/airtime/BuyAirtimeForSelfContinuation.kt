/*
 * Runs one airtime purchase for the wallet's own number, in the same way as the for-others flow.
 * It picks the self goal when one is set and reports the event's selfPhoneNumber in the success
 * event. The events field must be a BuyForSelfRequested, or each cast throws ClassCastException.
 * The result goes to onResult as either a success or a failure event.
 */
package app.ephone.wallet.core.state.airtime

import app.ephone.wallet.core.domain.models.WalletAccount
import result.Result
import viewmodel.WalletBuyAirtimeState
import kotlin.math.roundToInt

class BuyAirtimeForSelfContinuation(
    private val effects: BuyAirtimeEventHandler,
    private val events: WalletBuyAirtimeEvents,
    private val senderNumber: String,
    private val amount: Float,
    private val session: WalletBuyAirtimeState,
    private val onResult: (WalletBuyAirtimeEvents) -> Unit,
    private val account: WalletAccount
) {
    suspend operator fun invoke() {
        // Throws if both goals are null, or if neither the event nor the account state supplies a
        // PIN, since each fallback ends in !!. The amount is rounded, so 9.5 is sent as "10".
        val result = effects.walletService.sendMoneyDirect(
            // Uses the goal for others when no goal for self is configured
            (events as WalletBuyAirtimeEvents.BuyForSelfRequested).config.graphGoalForSelf
                ?: (events as WalletBuyAirtimeEvents.BuyForSelfRequested).config.graphGoalForOthers!!,
            senderNumber,
            amount.roundToInt().toString(),
            // Falls back to the wallet's stored PIN when the event carries none
            (events as WalletBuyAirtimeEvents.BuyForSelfRequested).pin
                ?: session.account.valueOrNull()?.pin!!,
            effects.simSubscriptionSwitcherStore.currentSubscription
        )
        when (result) {
            is Result.Success -> result.value.let {
                // The reported amount stays the unrounded float. Currency and the fourth field
                // come from the first child account, falling back to "ETB" and "-----" when the
                // state or children are missing.
                onResult(
                    WalletBuyAirtimeEvents.AirtimeBoughtSuccessfully(
                        amount,
                        session.account.valueOrNull()?.children?.values?.firstOrNull()?.currency?.currencyCode
                            ?: "ETB",
                        (events as WalletBuyAirtimeEvents.BuyForSelfRequested).selfPhoneNumber,
                        session.account.valueOrNull()?.children?.values
                            ?.firstOrNull()?.phoneNumber ?: "-----",
                        account.id,
                        it.sessionId,
                        it.ussdResponse
                    )
                )
            }
            is Result.Failure -> result.error.let {
                // Failures are reported with true as the first flag, the same value
                // BuyAirtimeFailedCallback uses for cancellation.
                onResult(
                    WalletBuyAirtimeEvents.BuyAirtimeFailed(
                        true,
                        it
                    )
                )
            }
        }
    }
}
