/*
 * Runs an operator's balance-check USSD flow for one SIM and turns the parsed reply into a balance
 * result. execute selects the SIM, resolves its operator ID, finds that operator's config and
 * checkBalance command, builds a RunUssdCommand from the command's graph goal, sends it on the IO
 * dispatcher and reads the extracted variables. Each failing stage returns early with a
 * RunUssdError naming that stage.
 */
package balance

import app.data.SmsRequestHandler
import app.ephone.sim_management.core.state.simSubscriptionSelectionStore.SimSubscriptionSelectionStore
import app.sim.selection.SimSubscriptionSelectionRequestOption
import app.telecom.error.OperatorLoadError
import app.telecom.error.TelecomError
import app.telecom.sim.SimSubscription
import app.ui.formatTemplate
import app.ussd.RunUssdFailure
import app.ussd.UssdInputs
import optional.Empty
import optional.Loaded
import optional.Optional
import result.Result
import app.ussd.AccessibilityPermissionRationale
import app.ussd.RunUssdCommand
import d9.OverlayConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import telecom.domain.TelecomOperatorUseCase

class RequestBalance(
	private val ussdService: SmsRequestHandler,
	private val telecomOperationConfigLoader: TelecomOperatorUseCase,
): KoinComponent {
	suspend fun execute(
		subscription: Optional<SimSubscription>,
	): Result<RunUssdError, BalanceResult> {
		// The selector may be shown to the user, but system settings and permission prompts are
		// skipped; every selection failure maps to CancelledFailure, whatever its cause.
		val simId = when (val selected = get<SimSubscriptionSelectionStore>()
			.useOrSelect(subscription, SimSubscriptionSelectionRequestOption(useSystemSettings = false, shouldShowSelectorForUser = true, shouldAskPermission = false))) {
			is Result.Success -> selected.value
			is Result.Failure -> return Result.Failure(RunUssdError.USSDFailure(RunUssdFailure.CancelledFailure))
		}
		val operatorId = when (val loaded = telecomOperationConfigLoader
			.operatorIdLoader
			.load(simId)) {
			is Result.Success -> loaded.value
			is Result.Failure -> return Result.Failure(RunUssdError.ConfigFailure(OperatorLoadError.LoadOperatorIdFailureOf(loaded.error)))
		}
		// Keeps the first config whose operatorId matches; no match and a match without
		// checkBalance both surface as OperatorNotSupported.
		val config = telecomOperationConfigLoader
			.loadAllConfigs()
			.find { c -> c.operatorId == operatorId }
			?: return Result.Failure(RunUssdError.ConfigFailure(OperatorLoadError.OperatorNotSupported(operatorId)))
		val balanceCommand = config.checkBalance
			?: return Result.Failure(RunUssdError.ConfigFailure(OperatorLoadError.OperatorNotSupported(config.operatorId)))
		val goal = balanceCommand.graphGoal
		val variables = emptyMap<String, String>()
		val destination = formatTemplate("app.package.accessibility_rationale", variables)
		// An Empty result from fromString is reported as UssdGraphNotFound.
		val command = when (val generated = RunUssdCommand.fromString(
			value = goal,
			inputs = UssdInputs(variables),
			withSimSubscription = simId,
			accessibilityPermissionRationale = Loaded(AccessibilityPermissionRationale(destination)),
			overlayConfig = Loaded { _ -> OverlayConfig(title = "Requesting Balance", message = "Voxmo is currently requesting your balance from your telecom") },
		)) {
			is Empty -> return Result.Failure(RunUssdError.UssdGraphNotFound)
			is Loaded -> generated.value
		}
		val ussd = when (val sent = withContext(Dispatchers.IO) { ussdService.handle(command).result }) {
			is Result.Success -> sent.value
			is Result.Failure -> return Result.Failure(RunUssdError.USSDFailure(sent.error))
		}
		// A reply with no match fails carrying the raw response text.
		val match = when (val found = ussd.match) {
			is Empty -> return Result.Failure(RunUssdError.ParseFailure(ussd.response))
			is Loaded -> found.value
		}
				// toFloatOrNull turns a missing key and unparsable text alike into null, e.g.
				// "12.5" gives 12.5f but "12,5" gives null.
				val saldoUtama = match.extractedVariables["unpaid_balance"]?.toFloatOrNull()
				val cadangan = match.extractedVariables["unbilled_balance"]?.toFloatOrNull()
				val bonus = match.extractedVariables["credit_balance"]?.toFloatOrNull()
				val balance = match.extractedVariables["balance"]?.toFloatOrNull()
				// A parsed balance wins: the prepaid Success is returned even when all three
				// postpaid values also parse.
				return when {
					balance != null -> Result.Success(
						BalanceResult
							.Success(
								amount = balance,
								currency = balanceCommand.currency,
								expiresOn = null,
								withSimSubscription = simId
							)
					)
					// Postpaid needs all three values; if any is null, the match's plain text
					// comes back as a ParseFailure.
					saldoUtama != null && cadangan != null && bonus != null -> Result.Success(
						BalanceResult
							.SuccessPostpaid(
								unpaidAmount = saldoUtama,
								unbilledAmount = cadangan,
								availableCreditAmount = bonus,
								currency = balanceCommand.currency,
								withSimSubscription = simId
							)
					)
					else -> Result.Failure(RunUssdError.ParseFailure(match.plain))
				}
	}
}
