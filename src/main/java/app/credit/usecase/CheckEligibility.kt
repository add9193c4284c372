/*
 * Dials a fixed USSD code in non-silent mode through the UssdService taken from Koin and maps the
 * outcome to a CheckEligibilityResult. No SIM is chosen here. A transport error becomes
 * USSDFailure and the failure marker becomes Ineligible. Every successful reply is passed back
 * unparsed as UnknownResponse, leaving its text for callers to interpret.
 */
package app.credit.usecase

import result.Result
import app.input.SilentModeOption
import app.input.UssdCommand as UssdCommandParser
import app.input.UssdRequestOptions
import app.input.UssdResponse
import com.jalvelio.ephone.modules._main.presentation.MainActivity
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import ussd.UssdService

class CheckEligibility : KoinComponent {

    suspend fun execute(): CheckEligibilityResult =
        get<UssdService>()
            .executeUssd(
                ussd = UssdCommandParser.parse(RAW_COMMAND),
                options = UssdRequestOptions(silentModeOption = SilentModeOption.NON_SILENT),
                mainActivityClass = MainActivity::class,
            )
            .let { ussdResponseResult ->
                when (ussdResponseResult) {
                    is Result.Failure -> CheckEligibilityResult.USSDFailure(ussdResponseResult.error)
                    is Result.Success -> when (val response = ussdResponseResult.value) {
                        // The failure marker is read as not eligible rather than as the service
                        // being unavailable.
                        UssdResponse.FailureResponseMarker -> CheckEligibilityResult.Ineligible
                        is UssdResponse.SuccessResponse -> CheckEligibilityResult.UnknownResponse(
                            response.message,
                        )
                    }
                }
            }

    companion object {
        private const val RAW_COMMAND = "*810*9*5*1#"
    }
}
