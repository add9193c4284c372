/*
 * Renders one pager page from a BuyAirtimePageModel snapshot and routes each user event to a small
 * function object that wraps the BuyAirtimeHandler. Page 0 shows the buy-for-self form, or a
 * not-supported view when that flag is off. Page 1 shows the buy-for-others form. Both forms read
 * state.config with a non-null assertion, so the model must hold a config before those pages
 * compose.
 */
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
internal class AirtimeRechargePagerContent(
    private val state: BuyAirtimePageModel,
    private val callbacks: BuyAirtimeHandler,
) {
    /**
     * Being a composable invoke, the instance can be called directly with the pager's scope and
     * page index.
     */
    @Composable
    operator fun invoke(scope: PagerScope, page: Int) {
        // Any page index other than 0 or 1 emits no content.
        when (page) {
            0 -> {
                if (!state.isAirtimeForSelfSupported) {
                    AirtimeNotSupported(
                        modifier = Modifier.fillMaxSize()
                    )
                } else {
                    // Config is asserted only on this branch, so the not-supported view works
                    // without one.
                    BuyAirtimeForSelf(
                        themeConfig = state.config!!.theme,
                        amount = state.amount,
                        error = state.selfError,
                        isLoading = state.isBuying,
                        onAmountChanged = AmountChangedFunction(callbacks),
                        onContinue = BuyForSelfRequestedFunction(callbacks),
                    )
                }
            }

            1 -> {
                // Only recharge configs with a graphGoalForOthers are offered, and a null list
                // becomes empty; for example, three configs with one null goal yield two choices.
                // Amount edits here go through AmountChangedAdapter rather than
                // AmountChangedFunction.
                BuyAirtimeForOthers(
                    themeConfig = state.config!!.theme,
                    recharge = state.selectedAirtimeConfig,
                    airtimeConfigs = state.config
                        .airtimeRechargeConfigs
                        ?.filter { it.graphGoalForOthers != null } ?: emptyList(),
                    amount = state.amount,
                    error = state.othersError,
                    isBuying = state.isBuying,
                    isPhoneSelectionMode = state.isInPhoneSelectionMode,
                    onOpenPhoneSelector = OpenPhoneSelectorFunction(callbacks),
                    onClosePhoneSelector = ClosePhoneSelectorFunction(callbacks),
                    onAmountChanged = AmountChangedAdapter(callbacks),
                    phoneNumber = state.othersPhoneNumber,
                    onPhoneNumberChanged = OthersPhoneNumberChangedFunction(callbacks),
                    onBankAirtimeConfigSelected = BankAirtimeConfigSelectedFunction(callbacks),
                    onContinue = BuyForOthersRequestedFunction(callbacks)
                )
            }
        }
    }
}
