/*
 * Computes the next airtime home page state from each event as a copy of the old state, with no
 * side effects. The effects middleware then runs on the result. Through a submit,
 * hasSubmittedBefore is set on request and isRecharging on start, and both are cleared on success
 * or failure.
 */
package app.ephone.features.services.airtime.presentation.state.airtimeHomePageStore

import airtime.flow.AirtimeHomePageState
import app.ephone.features.services.airtime.presentation.state.airtimeHomePageStore.AirtimeHomePageEvent.*
import app.topup.amount.RechargeAmount
import app.topup.amount.EthioTelePhoneNumber
import redux.Reducer
import result.validationFailure

internal object AirtimeHomePageReducer : Reducer<AirtimeHomePageState, AirtimeHomePageEvent> {
    override fun reduce(
        state: AirtimeHomePageState,
        action: AirtimeHomePageEvent
    ): AirtimeHomePageState =
        when (action) {
            is RefillCalled -> {
                // Calling refill closes its dialog here, while the dialer itself is opened by the
                // effects.
                state.copy(
                    isShowingRefillDialog = false
                )
            }

            is RechargeForChanged -> {
                state.copy(rechargeFor = action.rechargeFor)
            }

            is RechargeMeRequested, is RechargeOtherRequested -> {
                state.copy(
                    hasSubmittedBefore = true
                )
            }

            is AmountChanged -> {
                // The raw text is kept as typed and rechecked on every change with the same parse
                // the effects use at submit, so the field error matches what submitting would
                // reject.
                state.copy(
                    amount = action.amount,
                    amountValidationFailure = RechargeAmount.parseAmount(action.amount).validationFailure()
                )
            }

            is PhoneNumberChanged -> {
                state.copy(
                    phoneNumber = action.number,
                    phoneNumberValidationFailure = EthioTelePhoneNumber.parse(action.number).validationFailure()
                )
            }

            is RechargeMeStarted, is RechargeOtherStarted -> {
                state.copy(isRecharging = true)
            }

            is RechargeSucceeded, is RechargeFailed -> {
                // Clearing hasSubmittedBefore after either outcome returns the form to its
                // unsubmitted state, while a validation failure leaves it set.
                state.copy(isRecharging = false, hasSubmittedBefore = false)
            }

            is RechargeValidationFailed -> {
                // Validation failure leaves every field as it is; isRecharging was never set for it.
                state
            }

            is RefillDialogOpened -> {
                state.copy(isShowingRefillDialog = true)
            }

            is RefillDialogDismissed -> {
                state.copy(isShowingRefillDialog = false)
            }

            PhoneSelectOpened -> state.copy(
                isSelectingPhone = true
            )

            PhoneSelectClosed -> state.copy(
                isSelectingPhone = false
            )
        }
}
