/*
 * Sends a fixed USSD code through the UssdService taken from Koin and turns the outcome into a
 * CheckDebtBalanceResult. The caller picks silent mode and, optionally, the SIM to dial from. A
 * transport error becomes USSDFailure and the failure marker becomes Unavailable. A successful
 * reply is searched for a decimal number, which becomes Success. A reply with no such number, or
 * one that will not convert to Float, becomes UnknownResponse carrying the raw text.
 */
package app.credit.usecase

import optional.toOptional

import optional.Empty
import optional.Optional
import result.Result
import app.input.SilentModeOption
import app.input.UssdCommand as UssdCommandParser
import app.input.UssdRequestOptions
import app.input.UssdResponse
import app.telecom.sim.SimSubscription
import com.jalvelio.ephone.modules._main.presentation.MainActivity
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import ussd.UssdService
import arrow.core.Option

class CheckDebtBalance : KoinComponent {

    suspend fun execute(
        silentModeOption: SilentModeOption,
        simSubscription: Optional<SimSubscription>,
    ): CheckDebtBalanceResult =
        get<UssdService>()
            .executeUssd(
                ussd = UssdCommandParser.parse(RAW_COMMAND),
                options = UssdRequestOptions(withSimSubscription = Option.fromNullable(simSubscription.orNull()), silentModeOption = silentModeOption),
                mainActivityClass = MainActivity::class,
            )

            .let { ussdResponseResult ->
                when (ussdResponseResult) {
                    is Result.Failure -> CheckDebtBalanceResult.USSDFailure(ussdResponseResult.error)
                    is Result.Success -> when (val response = ussdResponseResult.value) {
                        UssdResponse.FailureResponseMarker -> CheckDebtBalanceResult.Unavailable
                        is UssdResponse.SuccessResponse -> {
                            // For example, a reply containing "12.50" gives Success(12.5). A reply
                            // showing only "12" has no dot, so nothing matches and the result is
                            // UnknownResponse.
                            parseDebt(response.message)
                                .valueOrNull()
                                ?.toFloatOrNull()
                                ?.let {
                                    CheckDebtBalanceResult.Success(it)
                                } ?: CheckDebtBalanceResult.UnknownResponse(response.message)
                        }
                    }
                }
            }

    // Extracts the decimal amount from the USSD reply text, empty when there is none.
    private fun parseDebt(text: String): Optional<String> =
        try {
            // The pattern needs digits on both sides of a dot. find() takes the first match in the
            // text, so "1.5 then 2.25" yields "1.5".
            val matcher = java.util.regex.Pattern.compile("(?<debt>[0-9]+\\.[0-9]+)").matcher(text)
            (matcher.find().takeIf { it }?.let { matcher.group("debt") }).toOptional()
        } catch (e: IndexOutOfBoundsException) {
            // An IndexOutOfBoundsException thrown during the lookup also yields an empty result
            // instead of propagating.
            Empty
        }

    companion object {
        private const val RAW_COMMAND = "*810*9*5*2#"
    }
}
