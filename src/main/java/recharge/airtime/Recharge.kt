/*
 * Runs an airtime recharge as a USSD command built from operator config. execute picks the recipe
 * for self or for another number and prepares the texts for the status overlay. On the IO
 * dispatcher it builds the command from the user inputs and hands it to the injected
 * SmsRequestHandler. Each failure is mapped into a RechargeError, and a success becomes a Response
 * carrying the USSD reply.
 */
package recharge.airtime

import app.data.SmsRequestHandler
import app.ephone.features.telecom.domain.configs.RechargeConfig
import app.telecom.error.OperatorLoadError
import app.telecom.sim.SimSubscription
import app.ui.formatPlain
import app.ui.formatTemplate
import app.ussd.AccessibilityPermissionRationale
import app.ussd.RunUssdCommand
import app.ussd.RunUssdFailure
import app.ussd.RunUssdSuccess
import app.ussd.UssdInputs
import app.ussd.status.createStatusState
import optional.Empty
import optional.Loaded
import optional.Optional
import result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import d9.OverlayConfig

class Recharge(
  private val ussdService: SmsRequestHandler) : KoinComponent {

  suspend fun execute(
    pin: String,
    phoneNumber: String?,
    secretPin: String?,
    amount: String?,
    config: RechargeConfig,
    simSubscription: Optional<SimSubscription>
  ): Result<RechargeError, RechargeOutcome> {

    // A null phoneNumber selects the recipe for the caller's own line; any non-null value, even an
    // empty one, selects the recipe for others.
    val recipe = if (phoneNumber == null) {
      config.graphGoalForSelf
    } else {
      config.graphGoalForOthers
    }
    // A missing recipe ends the call before any USSD work, with an empty operator id when no
    // subscription is loaded.
    recipe ?: return Result.Failure(
      error = RechargeError.RechargeConfigFailure(
        value = OperatorLoadError.OperatorNotSupported(
          simSubscription.getOrNull()?.operatorId ?: ""))
    )
    val textZero = emptyMap<String, String>()
    val titleRunning = formatTemplate(key = "app.tele.recharging", args = textZero)
    val ussdSuccessTitle = formatTemplate(
      key = "app.tele.recharge_success",
      args = textZero)
    val ussdSuccessText = formatTemplate(
      key = "app.tele.recharge_success_description",
      args = textZero)
    val descFailed = formatTemplate(
      key = "app.tele.recharge_failure",
      args = textZero)
    val resultFailed = formatTemplate(
      key = "app.tele.recharge_failure_description",
      args = textZero)

    val permissionRationaleText = formatTemplate(
      key = "app.package.accessibility_rationale",
      args = textZero)
    // The success and error titles ignore the outcome they receive; only the error subtitle shows
    // the failure's own description.
    val status = OverlayConfig.createStatusState(
      onSuccess = { _: RunUssdSuccess ->
        ussdSuccessTitle
      },
      onError = { _: RunUssdFailure ->
        descFailed
      },
      onSuccessSubtitle = { _: RunUssdSuccess ->
        ussdSuccessText
      },
      onErrorSubtitle = { ussdFailure: RunUssdFailure ->
        formatPlain(ussdFailure.describe())
      },
      onRunningUssd = { titleRunning },
      onRunningUssdSubtitle = { formatTemplate(key = "app.tele.recharging_description", args = textZero) },
    )

    val ussd: Result<RechargeError, RunUssdSuccess> = withContext(Dispatchers.IO) {
      // Missing optional inputs become empty strings, so all four keys are always present. If no
      // command can be built from the recipe, the block returns InternalRechargeError without
      // calling the handler.
      val useCase = RunUssdCommand.fromString(
        value = recipe,
        inputs = UssdInputs(mapOf(
          "amount" to (amount ?: ""),
          "secret-pin" to (secretPin ?: ""),
          "pin" to pin,
          "phone-number" to (phoneNumber ?: ""))),
        withSimSubscription = simSubscription,
        accessibilityPermissionRationale = AccessibilityPermissionRationale(permissionRationaleText)
          .let(::Loaded),
        overlayConfig = status,
        showSuccess = false
      ).let { useCaseOrError ->
        when (useCaseOrError) {
          is Empty -> return@withContext Result.Failure(RechargeError.InternalRechargeError)
          is Loaded -> useCaseOrError.value
        }
      }
      // A handler failure is wrapped as USSDFailure, while a success passes its RunUssdSuccess
      // through unchanged.
      when (val outcome = this@Recharge.ussdService.handle(command = useCase).result) {
        is Result.Failure -> Result.Failure(RechargeError.USSDFailure(outcome.error))
        is Result.Success -> Result.Success(outcome.value)
      }
    }
    // A failure already holds a RechargeError and is returned as is; from a success only the
    // response text is kept.
    return when (ussd) {
      is Result.Failure -> ussd
      is Result.Success -> Result.Success(
        RechargeOutcome.Response(
          text = ussd.value.response))
    }
  }
}
