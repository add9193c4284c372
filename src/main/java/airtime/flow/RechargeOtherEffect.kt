/*
 * Parses the phone number and then the amount from the state, yielding RechargeOtherStarted with
 * both parsed values when both succeed.
 */
package airtime.flow

import app.ephone.features.services.airtime.presentation.state.airtimeHomePageStore.AirtimeHomePageEvent
import arrow.core.Either
import arrow.core.computations.either
import topup.PhoneNumber
import app.topup.amount.RechargeAmount

class RechargeOtherEffect(
    private val request: AirtimeHomePageState
) {

    suspend operator fun invoke(): Either<Any, AirtimeHomePageEvent.RechargeOtherStarted> =
        either {

            // A Left here ends the either block, so the amount is not parsed when the number is
            // invalid and only the number's error is returned.
            val validPhone = PhoneNumber.parse(request.phoneNumber).bind()

            val validAmount = RechargeAmount.parseAmount(request.amount).bind()

            AirtimeHomePageEvent.RechargeOtherStarted(
                validPhone,
                validAmount
            )
        }
}
