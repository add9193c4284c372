/*
 * Parses the amount held in the given state and, when it is valid, yields a RechargeMeStarted
 * event; a parse failure stops the either block and becomes the Left result.
 */
package airtime.flow

import app.ephone.features.services.airtime.presentation.state.airtimeHomePageStore.AirtimeHomePageEvent
import arrow.core.Either
import arrow.core.computations.either
import app.topup.amount.RechargeAmount

class RechargeMeEffect(
    private val request: AirtimeHomePageState
) {

    suspend operator fun invoke(): Either<Any, AirtimeHomePageEvent.RechargeMeStarted> =
        either {

            val validAmount = run {
                RechargeAmount.parseAmount(request.amount).bind()
            }

            AirtimeHomePageEvent.RechargeMeStarted(
                validAmount
            )
        }

}
