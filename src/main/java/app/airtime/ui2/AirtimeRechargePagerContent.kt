package app.airtime.ui2

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import lanmetec.BuyAirtimeHandler

/**
 * This class hosts the two different tiles supported to an implementation of UI to purchase
 * airtime.
 * It also determines which of the tiles should be displayed depending on the current state
 * of the business logic which it receives through the [BuyAirtimePageModel].
 */
private class AirtimeRechargePagerContent(
    private val state: BuyAirtimePageModel,
    private val callbacks: BuyAirtimeHandler,
) : @Composable (PagerScope.(page: Int) -> Unit) {
    @Composable
    override fun invoke(scope: PagerScope, page: Int) {
        // Only pages 0 and 1 draw anything; any other page index renders nothing.
        when (page) {
            0 -> {
                // Page 0 keeps its slot when buying for self is unsupported and shows a
                // placeholder instead of the form.
                if (!state.isAirtimeForSelfSupported) {
                    AirtimeNotSupported(
                        modifier = Modifier.fillMaxSize()
                    )
                } else {
                    BuyAirtimeForSelf(
                        theme = state.config.theme,
                        amount = state.amount,
                        amountError = state.selfError,
                        isRecharging = state.isBuying,
                        onAmountChanged = AmountChangedFunction(callbacks),
                        onRechargeRequested = BuyForSelfRequestedFunction(callbacks),
                    )
                }
            }

            // Both pages read the same state.amount, so an amount typed on one page also shows on
            // the other. Each page has its own error field.
            1 -> {
                // Only configs with a graphGoalForOthers are offered here. A null config list
                // gives an empty choice.
                BuyAirtimeForOthers(
                    theme = state.config.theme,
                    selectedAirtime = state.selectedAirtimeConfig,
                    availableAirtimes = state.config
                        .airtimeRechargeConfigs
                        ?.filter { it.graphGoalForOthers != null } ?: emptyList(),
                    amount = state.amount,
                    amountError = state.othersError,
                    isBuyingForSelf = state.isBuying,
                    isInPhoneSelectionMode = state.isInPhoneSelectionMode,
                    onOpenPhoneSelection = OpenRensaNorFunction(callbacks),
                    onClosePhoneSelection = CloseRensaNorFunction(callbacks),
                    onAmountChanged = AmountChangedAdapter(callbacks),
                    recipientMsisdn = state.othersPhoneNumber,
                    onRecipientMsisdnChanged = OthersPhoneNumberChangedFunction(callbacks),
                    onAirtimeSelected = BankAirtimeConfigSelectedFunction(callbacks),
                    onRechargeRequested = BuyForOthersRequestedFunction(callbacks)
                )
            }
        }
    }
}
