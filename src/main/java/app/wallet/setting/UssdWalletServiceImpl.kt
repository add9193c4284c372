/*
 * Implements the wallet remote API by running USSD graphs. Each public operation builds localized
 * overlay and accessibility texts and passes a goal and an input map to runUssdWithDefaults. It
 * then maps the matched USSD response into a wallet result or a WalletError. runUssd is the one
 * place that parses the goal into a RunUssdCommand, runs it through the SMS/USSD handler and folds
 * the outcome into a WalletServiceResult carrying the session id, the match and the interactions.
 * createChildAccount also reads the tag of the matched node, or of the node a failed run stopped
 * at, through registrationOutcome, resolveFailure and resolveTagResult, comparing it with the tags
 * in RegistrationConfig.
 */
package app.wallet.setting

import optional.Empty
import optional.Loaded
import optional.Optional
import result.Result
import result.asFailure
import optional.toOptional as asOptional
import result.asSuccess
import result.flatMap
import app.ussd.AccessibilityPermissionRationale
import app.ussd.RunUssdCommand
import app.ussd.RunUssdFailure
import app.ussd.UssdSmsResponseMatch
import app.ussd.SearchResult as UssdTraverseFailure
import app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore
import app.ephone.wallet.core.domain.models.ChildWalletAccount
import app.ephone.wallet.core.domain.models.RegistrationConfig
import app.ephone.wallet.core.domain.models.WalletAction
import app.ephone.wallet.core.domain.models.WalletPinConfiguration
import app.ephone.wallet.core.domain.models.WalletSendMoneyConfig
import app.telecom.sim.SimSubscription
import app.ui.translate as lang
import app.data.SmsRequestHandler as UssdSmsHandler
import app.ussd.model.IdentifiedItem
import app.ussd.model.TaggedGoal
import d9.OverlayConfig
import app.ussd.status.createStatusState
import app.ussd.UssdInputs
import app.wallet.result.ActivationRequired
import app.wallet.result.LinkingUnavailable
import app.wallet.result.RegistrationRequired
import app.wallet.result.UnknownGraph
import app.wallet.result.WalletActionResult
import app.wallet.result.WalletError
import app.wallet.result.WalletPreferences
import app.wallet.result.WalletRemoteApi
import app.wallet.result.WalletRemoteApi.RegistrationResult
import app.wallet.result.WalletSendMoneyResult
import java.util.Currency

/**
 * Holds no mutable state of its own; the SIM switcher store is read only to supply a default
 * subscription when a caller omits one.
 */
class UssdWalletServiceImpl(
    private val simSubscriptionSwitcherStore: SimSubscriptionSwitcherStore,
    private val ussdService: UssdSmsHandler,
    private val walletSettingService: WalletPreferences
): WalletRemoteApi {

    /**
     * Runs the given goal with the airtime texts, so the overlay describes a top-up. A blank phone
     * number is shown as the localized "yourself" label, while the blank number itself is still
     * sent as the phone-number input.
     */
    override suspend fun sendMoneyDirect(
        goal: String,
        phoneNumber: String,
        amount: String,
        pin: String,
        simSubscription: Optional<SimSubscription>
    ): Result<WalletError, WalletSendMoneyResult> {
        val title = "app.wallet.accessibility.buy_airtime".lang()
        val target = phoneNumber.ifBlank { "app.wallet.airtime.yourself".lang() }
        val description = "app.wallet.accessibility.buy_airtime.desc"
                .lang(mapOf("for" to target))
        val receiver = phoneNumber.ifBlank { null } ?: "app.wallet.airtime.yourself".lang()

        val accessibility = "app.wallet.accessibility.buy_airtime.body".lang(mapOf("to" to receiver))
        val msg = "app.wallet.accessibility.buy_airtime.success".lang(mapOf("for" to target))

        // The amount is cut to whole units before sending: "150.75" becomes 150.75f, then 150,
        // then "150". A string that is not a number makes toFloat throw NumberFormatException
        // before any USSD runs. The returned ussdResponse is the matched node's plain text, or ""
        // without a match.
        return runUssdWithDefaults(
            title = title,
            description = description,
            accessibility = accessibility,
            successMessage = msg,
            goal = goal,
            inputs = mapOf(
                "pin" to pin,
                "phone-number" to phoneNumber,
                "amount" to amount.toFloat().toInt().toString()
            ),
            simSubscription = simSubscription
        ).map { response ->
            WalletSendMoneyResult(
                sessionId = response.sessionId,
                ussdResponse = (response.result.match.getOrNull()?.plain ?: ""),
                balanceAfter = null,
            )
        }

    }

    /**
     * Runs the activation goal without a success screen and succeeds only when the response
     * matched some node. An Empty match becomes ResultNoMatch carrying the raw response and
     * interactions. A missing activationGoal returns UnknownGraph before any USSD runs, through
     * the early return inside the argument list.
     */
    override suspend fun submitRegistration(
        config: RegistrationConfig,
        inputs: Map<String, String>,
        simSubscription: Optional<SimSubscription>
    ): Result<WalletError, Unit> {
        val title = "app.wallet.accessibility.activate".lang()
        val description = "app.wallet.accessibility.activate.desc".lang()
        val accessibility = "app.wallet.accessibility.activate.body".lang()
        return runUssdWithDefaults(
            title = title, description = description,
            accessibility = accessibility,
            goal = config.activationGoal ?: return Result.Failure(UnknownGraph),
            inputs = inputs, simSubscription = simSubscription,
            showSuccess = false
        ).flatMap {
            when (it.result.match) {
                is Empty -> WalletError.ResultNoMatch(
                    it.result.response,
                    it.interactions
                ).asFailure()

                else -> Unit.asSuccess()
            }
        }
    }

    /**
     * Follows the same flow as submitRegistration but uses the register goal, and returns the
     * loaded match itself so the caller can inspect its tag and extracted variables.
     */
    override suspend fun checkRegistration(
        config: RegistrationConfig,
        inputs: Map<String, String>,
        simSubscription: Optional<SimSubscription>
    ): Result<WalletError, UssdSmsResponseMatch> {
        val title = "app.wallet.accessibility.register".lang()
        val description = "app.wallet.accessibility.register.desc".lang()
        val accessibility = "app.wallet.accessibility.register.body".lang()

        return runUssdWithDefaults(
            title = title, description = description,
            accessibility = accessibility,
            goal = config.registerGoal ?: return Result.Failure(UnknownGraph),
            inputs = inputs, simSubscription = simSubscription,
            showSuccess = false
        ).flatMap {
            val match = it.result.match
            // Any match state other than Loaded is reported as ResultNoMatch with the raw response
            // and interactions.
            if (match is Loaded<UssdSmsResponseMatch>)
                match.value.asSuccess()
            else
                WalletError.ResultNoMatch(
                    it.result.response,
                    it.interactions
                ).asFailure()
        }
    }

    /**
     * Sends the pin and the account's menu index as inputs, using 1 when indexInUssd is null. It
     * first decides registration from the response and only afterwards reads the balance.
     * waitForRegister only switches the overlay texts between registering and checking balance.
     */
    override suspend fun createChildAccount(
        goal: String,
        registrationConfig: RegistrationConfig,
        childAccount: ChildWalletAccount,
        pin: String,
        simSubscription: Optional<SimSubscription>,
        waitForRegister: Boolean
    ): Result<WalletError, ChildWalletAccount> {
        val title = (if (waitForRegister) "app.wallet.accessibility.register" else "app.wallet.accessibility.checking_balance").lang()
        val description = (if (waitForRegister) "app.wallet.accessibility.register.desc" else "app.wallet.accessibility.checking_balance.desc").lang()
        val accessibility = (if (waitForRegister) "app.wallet.accessibility.register.body" else "app.wallet.accessibility.checking_balance.body").lang()

        val response = runUssdWithDefaults(
            title = title,
            description = description,
            accessibility = accessibility,
            goal = goal,
            inputs = mapOf("pin" to pin, "account-choose" to (childAccount.indexInUssd ?: 1).toString()),
            simSubscription = simSubscription,
            showSuccess = false
        )
        // Only a definite "not registered" or "needs activation" answer stops here;
        // a failed registration lookup falls through to the balance check.
        registrationOutcome(registrationConfig, response)
            .map {
                // The returns inside map are non-local and leave createChildAccount itself. Among
                // successful outcomes, only NormalResult with registered true continues to the
                // balance read.
                when (it) {
                    is RegistrationResult.NormalResult -> {
                        if(it.registered.not())
                            return Result.Failure(RegistrationRequired)
                    }
                    RegistrationResult.UnknownRegistrationResult -> {
                        return Result.Failure(ActivationRequired)
                    }
                }
            }
        // When the run itself failed, this map is skipped and the original failure is returned,
        // even if registrationOutcome resolved a registered state from the failed node.
        return response.map {
            val description = it.result.match.getOrNull()
            // Tags are checked before the balance, so the unregistered tag yields
            // LinkingUnavailable and the activation tag yields ActivationRequired whatever
            // variables were extracted.
            if(description?.tag == registrationConfig.unregisteredTag)
                return Result.Failure(LinkingUnavailable("Wallet not registered"))
            if(description?.tag == registrationConfig.activationTag)
                return Result.Failure(ActivationRequired)
            // A balance variable is required; without it, or without any match, the answer counts
            // as unrecognised.
            if(description == null || description.extractedVariables["balance"] == null)
                return Result.Failure(
                    WalletError.ResultNoMatch(
                        it.result.response,
                        it.interactions
                    )
                )

            // A currency code that Currency.getInstance rejects, or no currency at all, falls back
            // to ETB. A balance such as "1,250.40" loses its commas and parses to 1250.4, and an
            // unparseable balance keeps the previous one. lastUpdatedOn is stamped with the
            // current time.
            childAccount.copy(
                accountName = description.extractedVariables["name"],
                currency = try {
                    description.extractedVariables["currency"]?.let { code -> Currency.getInstance(code) }
                } catch (e: IllegalArgumentException) {
                    Currency.getInstance("ETB")
                } ?: Currency.getInstance("ETB"),
                balance = description.extractedVariables["balance"]?.replace(",", "")?.toFloatOrNull() ?: childAccount.balance,
                lastUpdatedOn = System.currentTimeMillis()
            )
        }


    }

    /**
     * Runs the config's sending goal. A null pin is sent as an empty string, and the amount is cut
     * to whole units as in sendMoneyDirect. The currency in the texts is null when no child
     * account is given. Unlike sendMoneyDirect, ussdResponse here is the raw USSD response, not
     * the matched text.
     */
    override suspend fun sendMoney(
        config: WalletSendMoneyConfig,
        childAccount: ChildWalletAccount?,
        receiver: String,
        amount: String,
        reason: String,
        pin: String?,
        simSubscription: Optional<SimSubscription>
    ): Result<WalletError, WalletSendMoneyResult> {
        val title = ("app.wallet.accessibility.sending_money").lang()
        val description = ("app.wallet.accessibility.sending_money.desc").lang(mapOf(
            "amount" to amount, "currency" to childAccount?.currency?.currencyCode, "receiver" to receiver
        ))
        val accessibility = ("app.wallet.accessibility.sending_money.body").lang(mapOf(
            "receiver" to receiver, "bank" to config.walletName))
        val msg = ("app.wallet.accessibility.sending_money.success").lang(mapOf(
            "amount" to amount, "currency" to childAccount?.currency?.currencyCode, "receiver" to receiver))

        return runUssdWithDefaults(
            title = title,
            description = description,
            accessibility = accessibility,
            successMessage = msg,
            goal = config.sendingGraphGoal,
            inputs = mapOf("pin" to (pin ?: ""), "amount" to amount.toFloat().toInt().toString(), "phone-number" to receiver, "reason" to (reason ?: "Not set")),
            simSubscription = simSubscription
        ).map { response ->
            WalletSendMoneyResult(
                sessionId = response.sessionId,
                ussdResponse = response.result.response,
                balanceAfter = response.result.match.getOrNull()?.extractedVariables?.let {
                    // balanceAfter is a copy of the child account with new_balance applied. It
                    // stays null when there is no match, no new_balance variable or no child
                    // account.
                    it["new_balance"]?.let {
                        childAccount?.copy(
                            balance = it.toFloat()
                        )
                    }
                }
            )
        }

    }

    /**
     * Runs the change-pin goal with oldPin and newPin inputs. The match is dropped by mapping to
     * Unit, so success only means the USSD run finished without a failure.
     */
    override suspend fun setPin(
        configuration: WalletPinConfiguration,
        oldPin: String,
        newPin: String,
        simSubscription: Optional<SimSubscription>
    ): Result<WalletError, Unit> {
        val title = ("app.wallet.accessibility.changing_pin").lang()
        val description = ("app.wallet.accessibility.changing_pin.desc").lang()
        val accessibility = ("app.wallet.accessibility.changing_pin.body").lang()
        val msg = ("app.wallet.accessibility.changing_pin.success").lang()

        return runUssdWithDefaults(
            title = title,
            description = description,
            accessibility = accessibility,
            successMessage = msg,
            goal = configuration.changePinCodeGoal,
            inputs = mapOf("oldPin" to oldPin, "newPin" to newPin),
            simSubscription = simSubscription
        ).map {  }
    }

    /**
     * Runs the action's actionTag as the goal. Because the right-hand map of + wins on duplicate
     * keys, a "pin" entry in inputs replaces the pin argument: pin "1111" with inputs {pin=2222}
     * sends 2222.
     */
    override suspend fun executeAction(
        pin: String,
        action: WalletAction.Action,
        inputs: Map<String, String>,
        simSubscription: Optional<SimSubscription>
    ): Result<WalletError, WalletActionResult> {
        val title = ("app.wallet.accessibility.running_action").lang(mapOf("name" to action.name))
        val description = ("app.wallet.accessibility.running_action.desc").lang()
        val accessibility = ("app.wallet.accessibility.running_action.body").lang(mapOf("name" to action.name))
        val msg = ("app.wallet.accessibility.running_action.success").lang(mapOf("name" to action.name))

        return runUssdWithDefaults(
            title = title,
            description = description,
            accessibility = accessibility,
            successMessage = msg,
            goal = action.actionTag,
            inputs = mapOf("pin" to pin) + inputs,
            simSubscription = simSubscription
        ).map { response ->
            val result = response.result.match.getOrNull()
            // Without a match the result still succeeds, with an empty tag, empty text and an
            // empty variable map.
            WalletActionResult(
                result?.tag ?: "",
                response.sessionId,
                result?.plain ?: "",
                map = result?.extractedVariables ?: emptyMap()
            )
        }

    }

    /**
     * Supplies fallback texts and settings before delegating to runUssd. The default subscription
     * is read from the switcher store on each call, not when the service is built.
     */
    private suspend fun runUssdWithDefaults(
        title: String = "Running ussd...",
        description: String = "Sit back and unpack, you might be here for a while!",
        successMessage: String = "",
        accessibility: String = "Kestrel requires accessibility permission to perform the requested task",
        goal: String,
        inputs: Map<String, String> = emptyMap(),
        simSubscription: Optional<SimSubscription> = simSubscriptionSwitcherStore.currentSubscription,
        showSuccess: Boolean = true
    ): Result<WalletError, WalletServiceResult> = runUssd(
        title = title,
        description = description,
        successMessage = successMessage,
        accessibility = accessibility, goal = goal, inputs = inputs,
        simSubscription = simSubscription, showSuccess = showSuccess
    )

    /**
     * Converts the goal string into a RunUssdCommand. If parsing yields nothing, UssdGraphNotFound
     * is returned and the handler is never called. Otherwise a success is wrapped with the
     * response id and interactions, and a failure becomes RunUssdFailureOf with the same
     * interactions, so later code can inspect the node where the run stopped.
     */
    private suspend fun runUssd(
        title: String,
        description: String, accessibility: String,
        successMessage:String,
        goal: String, inputs: Map<String, String>,
        simSubscription: Optional<SimSubscription>, showSuccess: Boolean
    ): Result<WalletError, WalletServiceResult>
    {
        // The overlay lambdas return the strings captured here, so the status texts are fixed for
        // this run.
        val statusConfig = OverlayConfig.createStatusState(
            onRunningUssd = { title },
            onRunningUssdSubtitle = { description },
            onSuccess = { successMessage }
        )
        val response = ussdService.handle(
            RunUssdCommand.fromString(
                value = goal,
                inputs = UssdInputs(inputs),
                withSimSubscription = simSubscription,
                accessibilityPermissionRationale = AccessibilityPermissionRationale(accessibility).asOptional(),
                overlayConfig = statusConfig,
                showSuccess = showSuccess
            ).getOrNull() ?: return WalletError.UssdGraphNotFound().asFailure()
        )
        return response.result.fold({
            WalletServiceResult(response.id, it, response.interactions).asSuccess()
        }, {
            WalletError.RunUssdFailureOf(it, response.interactions).asFailure()
        })
    }

    /**
     * Maps the matched node's tag to a registration state, checking registeredTag before
     * unregisteredTag and the activation tag last. A tag equal to more than one config tag
     * therefore resolves as registered. A success with no tag, or with an unlisted tag, becomes
     * ResultNoMatch with empty interactions, and a failed run is passed to resolveFailure.
     */
    private fun registrationOutcome(
        config: RegistrationConfig,
        outcome: Result<WalletError, WalletServiceResult>
    ): Result<WalletError, RegistrationResult> = when (outcome) {
        is Result.Success -> {
            val result = outcome.getOrNull()?.result
            val tag = result?.match?.getOrNull()?.tag
            when {
                result == null -> LinkingUnavailable("Unknown").asFailure()
                tag == null -> WalletError.ResultNoMatch(
                    result.response,
                    emptyList()
                ).asFailure()
                tag == config.registeredTag -> RegistrationResult.NormalResult(registered = true).asSuccess()
                tag == config.unregisteredTag -> RegistrationResult.NormalResult(registered = false).asSuccess()
                config.activationTag != null && tag == config.activationTag -> RegistrationResult.UnknownRegistrationResult.asSuccess()
                else -> WalletError.ResultNoMatch(result.response, emptyList()).asFailure()
            }
        }
        is Result.Failure -> resolveFailure(config, outcome.error)
    }

    // A failed USSD run can still tell the registration state through the node it stopped at.
    private fun resolveFailure(
        config: RegistrationConfig,
        error: WalletError
    ): Result<WalletError, RegistrationResult> {
        // Errors that are not USSD run failures, such as UssdGraphNotFound, are returned
        // unchanged.
        if (error !is WalletError.RunUssdFailureOf) return error.asFailure()
        when (val failure = error.value) {
            is RunUssdFailure.ResponseFailure -> {
                // For a response failure, the tag of the node whose response failed decides; a
                // null or unrecognised tag keeps the original error.
                val resolved = resolveTagResult(config, failure.nodeTag)
                return if (resolved != null) resolved.asSuccess() else error.asFailure()
            }
            is UssdTraverseFailure.NoPathToGoal -> {
                val identifiableItem = failure.node
                // The node where no path to the goal was found is keyed by its id, or by its tag
                // when it is a TaggedGoal, before it is compared with the config tags.
                val id = when (identifiableItem) {
                    is IdentifiedItem -> identifiableItem.id
                    is TaggedGoal -> identifiableItem.tag
                    else -> identifiableItem.id
                }
                val resolved = resolveTagResult(config, id)
                return if (resolved != null) resolved.asSuccess() else error.asFailure()
            }
            else -> return error.asFailure()
        }
    }

    /**
     * Uses the same tag order as registrationOutcome but returns null instead of an error for a
     * null or unrecognised tag. The when compares by equality, so a null activationTag never
     * matches the non-null tag here.
     */
    private fun resolveTagResult(
        config: RegistrationConfig,
        tag: String?
    ): RegistrationResult? = if (tag == null) null else when (tag) {
        config.registeredTag -> RegistrationResult.NormalResult(registered = true)
        config.unregisteredTag -> RegistrationResult.NormalResult(registered = false)
        config.activationTag -> RegistrationResult.UnknownRegistrationResult
        else -> null
    }
}
