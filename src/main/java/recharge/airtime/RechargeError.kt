/*
 * Lists the ways a recharge can fail, from missing operator config and invalid amounts to USSD
 * errors. describe turns each case into a one-line text, delegating to the wrapped error's own
 * describe where there is one.
 */
package recharge.airtime

import app.ephone.features.telecom.domain.configs.AmountLimit
import app.telecom.error.OperatorLoadError
import app.ussd.RunUssdFailure

sealed interface RechargeError {
  object InternalRechargeError : RechargeError
  object RechargeForOtherNotSupported : RechargeError
  data class AmountNotValid(
    val amountLimit: AmountLimit
  ) : RechargeError
  data class RechargeConfigFailure(
    val value: OperatorLoadError) : RechargeError
  data class USSDFailure(
    val value: RunUssdFailure) : RechargeError

  /**
   * The when is exhaustive over the sealed cases, so any new case needs a branch here.
   */
  fun describe(): String {
    return when (this) {
      InternalRechargeError -> "Internal error, graph node unknown"
      RechargeForOtherNotSupported -> "RechargeForOtherNotSupported"
      is AmountNotValid -> "AmountNotValid: $amountLimit"
      is RechargeConfigFailure -> "RechargeConfigFailure: ${value.describe()}"
      is USSDFailure -> "USSDFailure: ${value.describe()}"
    }
  }
}
