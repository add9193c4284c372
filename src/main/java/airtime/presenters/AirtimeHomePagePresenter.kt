/*
 * Builds the airtime home page model from two stores. The home page store supplies the recharge
 * form fields, validation failures and dialog and selection flags, and the page store supplies the
 * balance. getModel reads the current state of both stores. getModelFlow combines their state
 * flows, so a change in either one rebuilds the model with the latest value of the other. Both
 * paths use buildPageViewModel, which turns validation failures into user-facing messages.
 */
package airtime.presenters

import airtime.flow.AirtimeHomePageState
import airtime.flow.AirtimeHomePageStore
import app.airtime.AirtimeBalanceViewModel
import app.airtime.AirtimeHomePageModel
import app.airtime.AirtimeRechargeViewModel
import app.ephone.features.services.airtime.presentation.state.airtimeStore.AirtimePageState
import app.ephone.features.services.airtime.presentation.state.airtimeStore.AirtimePageStore
import app.ephone.features.services.airtime.presentation.state.airtimeStore.AirtimeViewState
import app.topup.amount.PhoneNumberError
import app.topup.amount.RechargeAmountError
import app.ui.common.ModelPresenter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import optional.Empty
import optional.Loaded
import optional.Optional

class AirtimeHomePagePresenter(
    private val airtimeHomePageStore: AirtimeHomePageStore,
    private val airtimePageStore: AirtimePageStore,
) : ModelPresenter.ModelSource<AirtimeHomePageModel> {

    /**
     * The cast requires the page store to be in the Opened state, and a Closed state throws here.
     * The balance falls back to 0.0 whenever the opened view is not the HomePage view.
     */
    override fun getModel(): AirtimeHomePageModel =
        buildPageViewModel(
            airtimeHomePageStore.currentState,
            (airtimePageStore.currentState as AirtimePageState.Opened).state.let { viewState ->
                if (viewState is AirtimeViewState.HomePage) viewState.user.balance else 0.0
            }
        )

    /**
     * combine emits only after both flows have emitted at least once, then again on each later
     * emission from either. The same Opened cast and 0.0 fallback apply to every page state.
     */
    override fun getModelFlow(): Flow<AirtimeHomePageModel> =
        airtimeHomePageStore.getStateFlow().combine(airtimePageStore.getStateFlow()) { homeState, pageState ->
            buildPageViewModel(
                homeState,
                (pageState as AirtimePageState.Opened).state.let { viewState ->
                    if (viewState is AirtimeViewState.HomePage) viewState.user.balance else 0.0
                }
            )
        }

    private fun buildPageViewModel(
        homeState: AirtimeHomePageState,
        balance: Double,
    ): AirtimeHomePageModel {
        val rechargeFor = homeState.rechargeFor

        val phoneNumber = homeState.phoneNumber

        val amount = homeState.amount

        // Empty passes through as it is, and a Loaded failure is mapped to its message. The when
        // over PhoneNumberError has no else branch, so each new error kind needs a message here.
        val phoneNumberErrorOptional: Optional<String> =
            homeState.phoneNumberValidationFailure.let { validationFailureOptional ->
                when (validationFailureOptional) {
                    is Empty -> validationFailureOptional

                    is Loaded -> validationFailureOptional.value.let {
                        when (it) {
                            PhoneNumberError.EmptyPhoneNumber -> "Phone Number Required!"
                            PhoneNumberError.InvalidPhoneNumber -> "Invalid Phone Number!"
                        }
                    }.let { phoneNumberErrorMessage -> Loaded(phoneNumberErrorMessage) }
                }
            }
        val showPhoneError = homeState.hasSubmittedBefore
        // The message stays null until the form has been submitted once, so an untouched form
        // shows no error even when validation has already failed.
        val phoneNumberError = phoneNumberErrorOptional.valueOrNull()?.takeIf { showPhoneError }

        val amountErrorOptional: Optional<String> =
            homeState.amountValidationFailure.let { amountValidationFailureOptional ->
                when (amountValidationFailureOptional) {
                    is Empty -> amountValidationFailureOptional

                    is Loaded -> amountValidationFailureOptional.value.let {
                        // Amount failures use the same mapping. The minimum of 5 in the too-small
                        // message is written into the text and not read from any shared value.
                        when (it) {
                            RechargeAmountError.MissingRechargeAmount -> "Amount Required!"
                            RechargeAmountError.NegativeRechargeAmount -> "Invalid Amount!"
                            RechargeAmountError.RechargeAmountTooLarge -> "Amount too large!"
                            RechargeAmountError.RechargeAmountTooSmall -> "Minimum amount should be 5!"
                        }
                    }.let { amountErrorMessage -> Loaded(amountErrorMessage) }
                }
            }
        val showAmountError = homeState.hasSubmittedBefore
        // This uses the same hasSubmittedBefore flag as the phone error.
        val amountError = amountErrorOptional.valueOrNull()?.takeIf { showAmountError }

        val isProcessing = homeState.isRecharging

        val airtimeRechargeViewModel = AirtimeRechargeViewModel(
            rechargeFor,
            phoneNumber,
            amount,
            phoneNumberError,
            amountError,
            isProcessing
        )

        // The balance is shown through Double.toString, so 25.0 displays as "25.0" and the
        // fallback displays as "0.0".
        val airtimeBalanceViewModel = AirtimeBalanceViewModel(balance.toString())

        val isShowingConfirmationDialog = homeState.isShowingRefillDialog

        val isSelecting = homeState.isSelectingPhone

        return AirtimeHomePageModel(
            airtimeBalanceViewModel,
            airtimeRechargeViewModel,
            isShowingConfirmationDialog,
            isSelecting
        )
    }
}
