package app.ephone.features.services.airtime.presentation.state.airtimeHomePageStore

import com.google.android.gms.common.api.internal.u2_2
import airtime.flow.AirtimeHomePageState
import app.ephone.features.services.airtime.presentation.state.airtimeHomePageStore.AirtimeHomePageEvent.*
import app.topup.amount.RechargeAmount
import app.topup.amount.EthioTelePhoneNumber
import redux.Reducer

/**
 * The effects middleware reads the state this returns as newState, so request guards see the
 * recipient and parsed values already stored here.
 */
internal object AirtimeHomePageReducer : Reducer<AirtimeHomePageState, AirtimeHomePageEvent> {
    override fun reduce(
        state: AirtimeHomePageState,
        action: AirtimeHomePageEvent
    ): AirtimeHomePageState =
        when (action) {
            is RefillCalled -> {
                // Starting the refill call also closes the refill dialog.
                state.copy(
                    isRefillDialogOpened = false
                )
            }

            is RechargeForChanged -> {
                state.copy(rechargeFor = action.rechargeFor)
            }

            is RechargeMeRequested, is RechargeOtherRequested -> {
                state.copy(
                    isRechargeActionRequested = true
                )
            }

            is AmountChanged -> {
                // Stores the raw text for the input field next to the parse result. The effects
                // bind() that result when a recharge is requested.
                state.copy(
                    rechargeAmountValue = action.amount,
                    rechargeAmount = u2_2.T(RechargeAmount.parseAmount(action.amount))
                )
            }

            is PhoneNumberChanged -> {
                state.copy(
                    phoneNumber = action.number,
                    formattedPhoneNumberResult = u2_2.T(EthioTelePhoneNumber.parse(action.number))
                )
            }

            is RechargeMeStarted, is RechargeOtherStarted -> {
                // Loading stays on until RechargeSucceeded or RechargeFailed arrives.
                state.copy(isLoading = true)
            }

            is RechargeSucceeded, is RechargeFailed -> {
                state.copy(isLoading = false, isRechargeActionRequested = false)
            }

            is RechargeValidationFailed -> {
                // Validation failure leaves every field as it is; isLoading was never set for it.
                state
            }

            is RefillDialogOpened -> {
                state.copy(isRefillDialogOpened = true)
            }

            is RefillDialogDismissed -> {
                state.copy(isRefillDialogOpened = false)
            }

            PhoneSelectOpened -> state.copy(
                isPhoneSelectOpened = true
            )

            PhoneSelectClosed -> state.copy(
                isPhoneSelectOpened = false
            )
        }
}
