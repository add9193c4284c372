/*
 * Fetches the device's phone number by running a USSD session on a chosen SIM subscription and
 * parsing the "phone" variable from the matched response. execute runs the steps in a fixed order:
 * SIM selection through a store resolved from Koin, operator config lookup in loadConfig, reading
 * the fetchPhoneNumber request config, the USSD run in runUssd, then parsing in
 * generateInitialStateProposalFromVariables. Each step returns early with a
 * FetchPhoneNumberFailure on its first error, so later steps only see a selected SIM, a matching
 * config and a successful session. A session that ends without a match counts as success and
 * yields the Initial outcome.
 */
package app.ephone.features.telecom.fetch_phone_number.domain.usecases

import app.ephone.core.valueObjects.PasscodeError
import app.ephone.core.valueObjects.PhoneNumber
import app.ephone.features.telecom.domain.configs.FetchPhoneNumberRequestConfig
import app.ephone.features.telecom.domain.configs.TelecomConfig
import app.ephone.sim_management.core.state.simSubscriptionSelectionStore.SimSubscriptionSelectionStore
import optional.Empty
import optional.Loaded
import optional.Optional
import result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import localization.formatTemplate
import telecom.domain.TelecomOperatorUseCase
import app.telecom.error.OperatorLoadError
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import d9.OverlayConfig
import app.telecom.sim.SimSubscription
import app.sim.selection.SimSubscriptionSelectionRequestOption
import app.ussd.AccessibilityPermissionRationale
import app.ussd.RunUssdCommand
import app.ussd.RunUssdFailure
import app.ussd.RunUssdSuccess
import app.ussd.UssdInputs
import app.ussd.UssdRunConstraint
import app.ussd.run.RunningState
import app.data.SmsRequestHandler

/**
 * This use case fetch the phone number for the default Sim Card or the requested on.
 */
class FetchPhoneNumber(
    private val ussdService: SmsRequestHandler,
    private val getFetchPhoneNumberConfiguration: TelecomOperatorUseCase,
) : KoinComponent {

    /**
     * The silently flag only reaches the USSD constraints, where it turns accessibility use off;
     * withSim goes to the selection store, which is told to show the selector to the user and not
     * to use system settings.
     */
    suspend fun execute(
        silently: Boolean,
        withSim: Optional<SimSubscription>,
    ):
        Result<FetchPhoneNumberFailure, FetchPhoneNumberOutcome> {
        // Prompt user for SIM Card selection
        val usedSimSubscription =
            get<SimSubscriptionSelectionStore>().useOrSelect(
                subscriptionOptional = withSim,
                option = SimSubscriptionSelectionRequestOption(
                    useSystemSettings = false,
                    shouldShowSelectorForUser = true,
                    shouldAskPermission = false,
                ),
            )
        (usedSimSubscription is Result.Success) || return Result.Failure(
            FetchPhoneNumberFailure.USSDFailure(RunUssdFailure.CancelledFailure),
        )
        // The line above returns CancelledFailure for any non-success from the store, whatever its
        // cause, and the smart cast it leaves makes value readable here; the result is still an
        // Optional and is passed on as one.
        val simSubscription = usedSimSubscription.value


        // Retrieve configuration
        val telecomConfig = when (
            val configResult = loadConfig(
                simSubscriptionSelection = simSubscription,
            )
        ) {
            is Result.Failure -> return Result.Failure(
                FetchPhoneNumberFailure.GetConfigurationFailure(configResult.error),
            )

            is Result.Success -> configResult.value
        }


        // Get the require USSD Config
        val requireForCurrentAction = getRequireForCurrentAction(telecomConfig)
            ?: return Result.Failure(
                FetchPhoneNumberFailure.GetConfigurationFailure(
                    OperatorLoadError.OperatorNotSupported(
                        simSubscription.orNull()?.operatorId
                            ?: "",
                    ),
                ),
            )


        // Run USSD
        val overlayRationale = formatTemplate(
            key = "app.package.accessibility_rationale",
            args = mapOf(),
        )

        // The graph goal comes from the operator's config, extras are empty so the command gets no
        // inputs, and the title and message fill the overlay for every running state.
        val sessionResult = runUssd(
            silently = silently,
            rationale = overlayRationale,
            graphGoal = requireForCurrentAction.graphGoal,
            extras = mapOf(),
            withSimSubscription = simSubscription,
            title = "Fetching phone number",
            message = "Callnest is fetching your phone number",
        )
        // A failed session is already a FetchPhoneNumberFailure, so it is returned unchanged.
        val ussdSuccess = when (sessionResult) {
            is Result.Failure -> return sessionResult
            is Result.Success -> sessionResult.value
        }


        // The same SIM Optional is passed on so that a Success outcome records which subscription
        // the number belongs to.
        return generateInitialStateProposalFromVariables(
            ussdSuccess,
            simSubscription,
        )
    }


    /**
     * Resolves the operator id for the SIM, then picks the config carrying that id; for example,
     * with configs for ids X and Y, a SIM on Y gets Y's config and a SIM on Z fails with
     * OperatorNotSupported(Z).
     */
    private suspend fun loadConfig(
        simSubscriptionSelection: Optional<SimSubscription>,
    ): Result<OperatorLoadError, TelecomConfig> {
        // A loader failure is wrapped in LoadOperatorIdFailureOf, so callers can tell it apart
        // from an unsupported operator.
        val operatorLoadResult =
            getFetchPhoneNumberConfiguration.operatorIdLoader.load(
                simSubscriptionSelection,
            )
        val operatorId = when (operatorLoadResult) {
            is Result.Failure -> return Result.Failure(
                OperatorLoadError.LoadOperatorIdFailureOf(operatorLoadResult.error),
            )

            is Result.Success -> operatorLoadResult.value
        }

        val telecomConfigs = getFetchPhoneNumberConfiguration.loadAllConfigs()
        // If several configs share an operator id, the first in list order wins.
        val telecomConfig = telecomConfigs.firstOrNull { config ->
            config.operatorId == operatorId
        } ?: return Result.Failure(OperatorLoadError.OperatorNotSupported(operatorId))
        return Result.Success(telecomConfig)
    }

    // A null result means the operation is not supported.
    private fun getRequireForCurrentAction(telecomConfig: TelecomConfig): FetchPhoneNumberRequestConfig? =
        telecomConfig.fetchPhoneNumber

    /**
     * Runs on Dispatchers.IO and maps both command building and the handler's result into this use
     * case's failure type.
     */
    private suspend fun runUssd(
        silently: Boolean,
        rationale: String,
        graphGoal: String,
        extras: Map<String, String>,
        withSimSubscription: Optional<SimSubscription>,
        title: String,
        message: String,
    ): Result<FetchPhoneNumberFailure, RunUssdSuccess> = withContext(Dispatchers.IO) {
        // fromString yields Empty when the goal cannot be turned into a command; with silently
        // true, canUseAccessibility is false.
        val generatedCommand = RunUssdCommand.fromString(
            value = graphGoal,
            inputs = UssdInputs(extras),
            withSimSubscription = withSimSubscription,
            accessibilityPermissionRationale = Loaded(AccessibilityPermissionRationale(rationale)),
            overlayConfig = Loaded { _: RunningState ->
                OverlayConfig(title = title, message = message)
            },
            constraints = UssdRunConstraint(canUseAccessibility = !silently),
        )

        // The labelled return is needed because the code sits inside the withContext lambda, and
        // it ends that block with UssdGraphNotFound.
        val command = when (generatedCommand) {
            is Empty -> return@withContext Result.Failure(
                FetchPhoneNumberFailure.UssdGraphNotFound,
            )

            is Loaded ->
                generatedCommand.value
        }

        // Run USSD
        when (val result = ussdService.handle(command).result) {
            is Result.Failure ->
                Result.Failure(FetchPhoneNumberFailure.USSDFailure(result.error))

            is Result.Success ->
                Result.Success(result.value)
        }
    }

    /**
     * Turns a finished session into one of three results: Initial when nothing matched, a
     * PhoneNumberError when the number is missing or invalid, or Success with the parsed number.
     */
    private fun generateInitialStateProposalFromVariables(
        ussdSuccess: RunUssdSuccess,
        withSimSubscription: Optional<SimSubscription>,
    )
        : Result<FetchPhoneNumberFailure, FetchPhoneNumberOutcome> {
        // A session without a matched group is not an error here; it yields Initial.
        val phoneNumberMatchedGroup = when (val match = ussdSuccess.match) {
            is Empty -> return Result.Success(FetchPhoneNumberOutcome.Initial)
            is Loaded -> match.value
        }

        // A match lacking the "phone" variable is reported as PhoneNumberError carrying
        // PasscodeError.Empty.
        val foundPhoneNumber =
            phoneNumberMatchedGroup.extractedVariables["phone"]
                ?: return Result.Failure(
                    FetchPhoneNumberFailure.PhoneNumberError(PasscodeError.Empty),
                )

        // Parse errors from PhoneNumber are wrapped as PhoneNumberError instead of being thrown.
        val foundPhoneNumberResult =
            PhoneNumber.parse(foundPhoneNumber)
        return when (foundPhoneNumberResult) {
            is Result.Failure ->
                Result.Failure(
                    FetchPhoneNumberFailure.PhoneNumberError(foundPhoneNumberResult.error),
                )

            is Result.Success ->
                Result.Success(
                    FetchPhoneNumberOutcome.Success(
                        foundPhoneNumberResult.value,
                        withSimSubscription,
                    ),
                )
        }
    }
}
