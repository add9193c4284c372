/*
 * Renders one page of the airtime pager from a snapshot of the UI state, and passes user events
 * back to the shared actions object. Page 0 shows either the buy-for-self form or a not-supported
 * screen, depending on the state's self-support flag. Page 1 always shows the buy-for-others form.
 * That form is given only the recharge configs that have a non-null graphGoalForOthers. Both forms
 * force-unwrap config, so the state must carry a config whenever either form is shown.
 */
package app.airtime.ui

import wallet.BuyAirtimeActions
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.pager.PagerScope

class AirtimePagerContent(
    val uiState: BuyAirtimePageModel,
    val actions: BuyAirtimeActions,
) {

    @Composable
    operator fun invoke(
        scope: PagerScope,
        page: Int,
    ) {
        // Only indices 0 and 1 are handled, so any other page value composes nothing.
        when (page) {
            0 -> {
                // The not-supported branch never reads config, so a null config is tolerated here
                // but would throw in the else branch.
                if (!uiState.isAirtimeForSelfSupported) {
                    AirtimeNotSupported(
                        modifier = Modifier.fillMaxSize(),
                    )
                } else {
                    BuyAirtimeForSelf(
                        themeConfig = uiState.config!!.theme,
                        amount = uiState.amount,
                        error = uiState.selfError,
                        isLoading = uiState.isBuying,
                        onAmountChanged = AmountChangedRef(actions),
                        onContinue = BuySelfRequestedRef(actions),
                    )
                }

            }

            1 -> {

                // A null airtimeRechargeConfigs list becomes an empty list. Configs without
                // graphGoalForOthers are dropped, so a list of three entries with one lacking it
                // passes two.
                BuyAirtimeForOthers(
                    themeConfig = uiState.config!!.theme,
                    recharge = uiState.selectedAirtimeConfig,
                    airtimeConfigs = uiState.config.airtimeRechargeConfigs?.filter { it.graphGoalForOthers != null } ?: emptyList(),
                    amount = uiState.amount,
                    error = uiState.othersError,
                    isBuying = uiState.isBuying,
                    isInPhoneSelectionMode = uiState.isInPhoneSelectionMode,
                    onOpenPhoneSelector = OpenPhoneSelectorRef(actions),
                    onClosePhoneSelector = ClosePhoneSelectorRef(actions),
                    onAmountChanged = AmountChangedRefAlt(actions),
                    phoneNumber = uiState.othersPhoneNumber,
                    onPhoneNumberChanged = OthersPhoneNumberChangedRef(actions),
                    onWalletAirtimeConfigSelected = actions::onRechargeConfigChanged,
                    onContinue = actions::onBuyForOthers,
                )
            }
        }
    }

}
