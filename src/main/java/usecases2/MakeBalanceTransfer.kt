/*
 * Performs an airtime transfer over USSD. It picks a SIM, looks up that SIM's operator and its
 * send-airtime config, checks the recipient number and amount, then builds and runs a USSD command
 * off the main thread. Each failed step returns early with its own TransferFailure, so the USSD
 * session starts only after every check has passed. On success the SIM's operator id is paired
 * with the USSD response text.
 */
package usecases2

import app.ephone.sim_management.core.state.simSubscriptionSelectionStore.SimSubscriptionSelectionStore
import optional.Empty
import optional.Loaded
import optional.Optional
import result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.telecom.error.OperatorLoadError
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import d9.OverlayConfig
import app.data.SmsRequestHandler
import app.telecom.sim.SimSubscription
import app.sim.selection.SimSubscriptionSelectionRequestOption
import telecom.domain.TelecomOperatorUseCase
import text.formatTemplate
import sk.TransferFailure
import sk.UssdResult
import app.ussd.AccessibilityPermissionRationale
import app.ussd.RunUssdCommand
import app.ussd.RunUssdFailure
import app.ussd.UssdInputs

/**
 * Both collaborators arrive through the constructor, but the SIM selection store is resolved from
 * Koin at call time, so that store must be registered before execute runs.
 */
class MakeBalanceTransfer(
        private val ussdService: SmsRequestHandler,
        private val telecomOperationConfigLoader: TelecomOperatorUseCase
) : KoinComponent, BalanceTransferExecutor {
    // Runs the operator's airtime transfer USSD goal for the given recipient and amount.
    override suspend fun execute(
            operatorId: String,
            amount: Float,
            simSubscription: Optional<SimSubscription>
    ): Result<TransferFailure, UssdResult> {
        val selectionStore = get<SimSubscriptionSelectionStore>()
        // Reuses the given SIM or shows the user a picker. Any selection failure, including the
        // user dismissing the picker, is reported as a cancelled USSD failure rather than a
        // configuration failure.
        val selectedSimSubscription =
                when (val result =
                                selectionStore.useOrSelect(
                                        simSubscription,
                                        SimSubscriptionSelectionRequestOption(
                                                useSystemSettings = false,
                                                shouldShowSelectorForUser = true,
                                                shouldAskPermission = false
                                        )
                                )) {
                    is Result.Success -> result.value
                    is Result.Failure ->
                            return Result.Failure(
                                    TransferFailure.USSDFailure(
                                            RunUssdFailure.CancelledFailure
                                    )
                            )
                }
        // The operator comes from the chosen SIM, not from the operatorId argument, which only
        // feeds the recipient number and the overlay message below.
        val simOperatorId =
                when (val result =
                                telecomOperationConfigLoader.operatorIdLoader.load(
                                        selectedSimSubscription
                                )) {
                    is Result.Success -> result.value
                    is Result.Failure ->
                            return Result.Failure(
                                    TransferFailure.ConfigurationFailure(
                                            OperatorLoadError.LoadOperatorIdFailureOf(result.error)
                                    )
                            )
                }
        val configs = telecomOperationConfigLoader.loadAllConfigs()
        // The first config whose operatorId matches is used. An unknown operator and an operator
        // without a sendAirtime section both end as OperatorNotSupported.
        val sendAirtimeConfig =
                configs
                        .find { config -> config.operatorId == simOperatorId }
                        ?.sendAirtime
                        ?: return Result.Failure(
                                TransferFailure.ConfigurationFailure(
                                        OperatorLoadError.OperatorNotSupported(simOperatorId)
                                )
                        )
        // The operatorId argument is run through the operator's phone number format. A null from
        // orNull means it did not fit, and the transfer stops as InvalidPhoneNumber.
        val phoneNumber =
                sendAirtimeConfig.phoneNumberFormat.applyTo(operatorId).orNull()
                        ?: return Result.Failure(TransferFailure.InvalidPhoneNumber(operatorId))
        val amountLimit = sendAirtimeConfig.amountLimit
        // Bounds are inclusive and are checked only when a limit is configured. With min 5 and max
        // 100, an amount of 100 passes, while 4.5 or 100.5 fails.
        if (amountLimit != null && (amount < amountLimit.min || amount > amountLimit.max)) {
            return Result.Failure(TransferFailure.InvalidAmount(amountLimit))
        }
        val message = "EPhone is transferring airtime to $operatorId"
        val ussdGoal = sendAirtimeConfig.graphGoal
        // These keys fill the USSD goal's inputs. Float.toString means an amount of 50 is sent as
        // "50.0".
        val args = mapOf("phone-number" to phoneNumber, "amount" to amount.toString())
        val accessibilityRationale = formatTemplate("app.package.accessibility_rationale", emptyMap())
        // Command building and the USSD session run on the IO dispatcher. The block yields a
        // Result that is mapped again after it returns.
        val ussdResult = withContext(Dispatchers.IO) {
            // If the goal string cannot be turned into a command, the block returns OtherFailure
            // without starting a session.
            val command =
                    when (val result =
                                    RunUssdCommand.fromString(
                                            value = ussdGoal,
                                            inputs = UssdInputs(args),
                                            withSimSubscription = selectedSimSubscription,
                                            accessibilityPermissionRationale =
                                                    Loaded(
                                                            AccessibilityPermissionRationale(
                                                                    accessibilityRationale
                                                            )
                                                    ),
                                            overlayConfig =
                                                    Loaded { _ ->
                                                        OverlayConfig(
                                                                title = "Transferring airtime",
                                                                message = message
                                                        )
                                                    }
                                    )) {
                        is Empty ->
                                return@withContext Result.Failure(
                                        TransferFailure.OtherFailure
                                )
                        is Loaded -> result.value
                    }
            // The session outcome is read from the returned callbacks' result, and USSD errors are
            // wrapped as USSDFailure.
            val callbacks = ussdService.handle(command)
            val ussdResult = callbacks.result
            when (ussdResult) {
                is Result.Success -> Result.Success(ussdResult.value)
                is Result.Failure -> Result.Failure(TransferFailure.USSDFailure(ussdResult.error))
            }
        }
        // Success keeps only the response text and tags it with the SIM's operator id. Failures
        // pass through unchanged.
        return when (ussdResult) {
            is Result.Success ->
                    Result.Success(
                            UssdResult.Response(
                                    simOperatorId,
                                    ussdResult.value.response
                            )
                    )
            is Result.Failure -> Result.Failure(ussdResult.error)
        }
    }
}
