/*
 * Holds the airtime home page's form state: who the recharge is for, the phone and amount inputs,
 * their validation results and UI flags. All fields have defaults, so `AirtimeHomePageState()`
 * gives a complete starting state.
 */
package airtime.flow

import app.topup.amount.PhoneNumberError
import app.topup.amount.RechargeAmountError
import optional.Loaded
import optional.Optional
import redux.State

data class AirtimeHomePageState(
  val accountId: String = "",
  val rechargeFor: RechargeRecipient = RechargeRecipient.SELF,
  val phoneNumber: String = "",
  val amount: String = "",
  val phoneNumberValidationFailure: Optional<PhoneNumberError> = Loaded(PhoneNumberError.EmptyPhoneNumber),
  val amountValidationFailure: Optional<RechargeAmountError> = Loaded(RechargeAmountError.MissingRechargeAmount),
  val isRecharging: Boolean = false,
  val hasSubmittedBefore: Boolean = false,
  val isShowingRefillDialog: Boolean = false,
  val isSelectingPhone: Boolean = false,
) : State
