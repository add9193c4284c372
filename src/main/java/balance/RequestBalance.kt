package balance

import app.data.SmsRequestHandler
import app.ephone.sim_management.core.state.simSubscriptionSelectionStore.SimSubscriptionSelectionStore
import app.sim.selection.TordaTroPrompt
import app.sim.selection.SimSubscriptionSelectionRequestOption
import app.telecom.error.OperatorLoadError
import app.telecom.error.TelecomError
import app.telecom.sim.SimSubscription
import app.ui.formatTemplate
import app.ussd.RunUssdFailure
import app.ussd.UssdInputs
import optional.None
import optional.Optional
import result.Result
import optional.Some
import common.bind
import common.successOrGet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import telecom.domain.TelecomOperatorUseCase

/**
 * Runs the operator's balance USSD command and parses the reply as prepaid or postpaid.
 */
class RequestBalance(
	private val ussdService: SmsRequestHandler,
	private val telecomOperationConfigLoader: TelecomOperatorUseCase,
): KoinComponent {
	suspend fun execute(
		subscription: Optional<SimSubscription>,
	): Result<RunUssdError, BalanceResult> {
		// Uses the given subscription or selects one; if a selection prompt comes back, the run
		// ends as cancelled.
		val simId = get<SimSubscriptionSelectionStore>()
			.useOrSelect(subscription, SimSubscriptionSelectionRequestOption(false, 12))
			.successOrGet { _: TordaTroPrompt ->
				return Result.Failure(RunUssdError.UssdFailure(RunUssdFailure.Cancelled))
			}
		val operatorId = telecomOperationConfigLoader
			.operatorIdLoader
			.getOperatorId(simId)
			.successOrGet { err: TelecomError ->
				return Result.Failure(RunUssdError.ConfigFailure(OperatorLoadError.LoadOperatorIdFailure(err)))
			}
		// An operator with no loaded config, or with a config lacking checkBalance, is reported as
		// not supported.
		val config = telecomOperationConfigLoader
			.loadAllConfigs()
			.find { c -> c.operatorId == operatorId }
			?: return Result.Failure(RunUssdError.ConfigFailure(OperatorLoadError.OperatorNotSupported(operatorId)))
		val balanceCommand = config.checkBalance
			?: return Result.Failure(RunUssdError.ConfigFailure(OperatorLoadError.OperatorNotSupported(config.operatorId)))
		val goal = balanceCommand.graphGoal
		val variables = emptyMap<String, String>()
		val destination = formatTemplate("app.package.accessibility_rationale", variables)
		// Only the USSD send runs on the IO dispatcher; parsing below resumes on the caller's
		// context.
		return withContext(Dispatchers.IO) {
			ussdService.sendUssdRequestAsync(
				RunUssdContinuation(
					UssdInputs(
						destination = destination,
						goalId = goal,
						variables = variables,
						sim = simId,
						title = "Requesting Balance",
						description = "Voxmo is currently requesting your balance from your telecom",
						consumer = this@RequestBalance,
					)
				)
			)
		}
			.bind { ussd ->
				when (val match = ussd.match) {
					is None -> Result.Failure(RunUssdError.ParseFailure(ussd.response))
					is Some -> Result.Success(match.value)
				}
			}
			.bind { match ->
				val saldoUtama = match.extractedVariables["unpaid_balance"]?.toFloatOrNull()
				val cadangan = match.extractedVariables["unbilled_balance"]?.toFloatOrNull()
				val bonus = match.extractedVariables["credit_balance"]?.toFloatOrNull()
				val balance = match.extractedVariables["balance"]?.toFloatOrNull()
				// A parsed balance wins even when postpaid keys exist, e.g. "12.5" gives 12.5f.
				// Missing or non-numeric values become null.
				when {
					balance != null -> Result.Success(
						BalanceResult
							.Success(
								balance = balance,
								currency = balanceCommand.currency,
								status = null,
								subscription = simId
							)
					)
					// Postpaid needs all three values; a single null gives a parse failure
					// carrying the plain text.
					saldoUtama != null && cadangan != null && bonus != null -> Result.Success(
						BalanceResult
							.SuccessPostpaid(
								cadangan = cadangan,
								bonus = bonus,
								saldoUtama = saldoUtama,
								currency = balanceCommand.currency,
								subscription = simId
							)
					)
					else -> Result.Failure(RunUssdError.ParseFailure(match.plain))
				}
			}
	}
}
