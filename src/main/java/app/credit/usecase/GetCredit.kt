/*
 * Sends the USSD request carried by the given Credit through the UssdService taken from Koin, on
 * the given SIM when one is present, and maps the outcome to a GetCreditResult. A transport error
 * becomes USSDFailure and the failure marker becomes Ineligible. A successful reply comes back as
 * UnknownResponse with its text. No silent-mode option is passed, so UssdRequestOptions applies
 * whatever default it defines.
 */
package app.credit.usecase

import optional.Optional
import result.Result
import app.input.UssdRequestOptions
import app.input.UssdResponse
import app.telecom.sim.SimSubscription
import com.jalvelio.ephone.modules._main.presentation.MainActivity
import com.jalvelio.ephone.modules.telecom.credit.domain.entities.Credit
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import ussd.UssdService
import arrow.core.Option

class GetCredit : KoinComponent {

    suspend fun execute(
        credit: Credit,
        simSubscription: Optional<SimSubscription>,
    ): GetCreditResult =
        get<UssdService>()
            .executeUssd(
                ussd = credit.ussdRequest,
                options = UssdRequestOptions(withSimSubscription = Option.fromNullable(simSubscription.orNull())),
                mainActivityClass = MainActivity::class,
            )
            .let { ussdResponseResult ->
                when (ussdResponseResult) {
                    is Result.Failure -> GetCreditResult.USSDFailure(ussdResponseResult.error)
                    is Result.Success -> when (val response = ussdResponseResult.value) {
                        UssdResponse.FailureResponseMarker -> GetCreditResult.Ineligible
                        is UssdResponse.SuccessResponse -> GetCreditResult.UnknownResponse(response.message)
                    }
                }
            }
}
