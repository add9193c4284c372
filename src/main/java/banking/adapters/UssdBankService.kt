/*
 * Implements BankTransferService by running USSD sessions and turning their outcome into bank
 * results. Each public operation builds localized overlay texts, a goal string and a map of named
 * inputs, then hands them to runUssd. runUssd resolves the goal into a RunUssdCommand, runs it
 * through SmsRequestHandler, and returns either a UssdBankResult or a BankError that carries the
 * session interactions. The operations then reshape that result, mostly by reading the variables
 * extracted at the matched node. The only other state is the SIM switcher store, which runUssd
 * reads for its default subscription.
 */
package banking.adapters

import app.bank.ussd.BankAccountOwnerResult
import app.bank.ussd.BankActionResult
import app.bank.ussd.BankClient
import app.bank.ussd.BankError
import app.bank.ussd.BankSendMoneyResult
import app.bank.ussd.BankTransferService
import app.bank.ussd.ChildBankAccountExtractionResult
import app.bank.ussd.LinkingUnavailable
import app.data.SmsRequestHandler
import app.ephone.banking.core.domain.models.BankAction
import app.ephone.banking.core.domain.models.BankPinConfiguration
import app.ephone.banking.core.domain.models.BankSendMoneyConfig
import app.ephone.banking.core.domain.models.ChildBankAccount
import app.ephone.banking.core.domain.models.RegistrationConfig
import app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore
import app.telecom.sim.SimSubscription
import app.ui.formatPlain
import app.ui.formatTemplate
import app.ussd.AccessibilityPermissionRationale
import app.ussd.RunUssdCommand
import app.ussd.RunUssdFailure
import app.ussd.status.createStatusState
import optional.Empty
import optional.Loaded
import optional.Optional
import result.Result
import result.fail
import result.succeed
import result.toResult
import result.use
import app.ussd.UssdInputs
import optional.toOptional
import d9.OverlayConfig
import java.util.Currency

// Implementácia bank service cez ussd
class UssdBankService(
    private val ussdService : SmsRequestHandler,
    private val simSubscriptionSwitcherStore: SimSubscriptionSwitcherStore,
    private val bankSettingService : BankClient
) : BankTransferService {

    /**
     * A blank phone number is shown in all three overlay texts as the template for yourself, while
     * the raw blank value is still sent as the phone-number input. The result keeps the session id
     * and raw response, and the updated child account is always null.
     */
    override suspend fun submitTransfer(
        goal: String,
        phoneNumber: String,
        amount: String,
        pin: String,
        withSimSubscription: Optional<SimSubscription>,
    ): Result<BankError, BankSendMoneyResult> = runUssd(
        title = formatTemplate("app.banking.accessibility.buy_airtime", mapOf()),
        description = formatTemplate("app.banking.accessibility.buy_airtime.desc", mapOf(
            "for" to phoneNumber.ifBlank { formatTemplate("app.banking.airtime.yourself", mapOf()) }
        )),
        accessibilityDescription = formatTemplate("app.banking.accessibility.buy_airtime.body", mapOf(
            "to" to phoneNumber.ifBlank { formatTemplate("app.banking.airtime.yourself", mapOf()) }
        )),
        successMessage = formatTemplate("app.banking.accessibility.buy_airtime.success", mapOf(
            "for" to phoneNumber.ifBlank { formatTemplate("app.banking.airtime.yourself", mapOf()) }
        )),
        goal = goal,
        inputs = mapOf(
            "pin" to pin,
            "phone-number" to phoneNumber,
            "amount" to amount
        ),
        withSimSubscription = withSimSubscription,
        showSuccess = true
    ).map { BankSendMoneyResult(it.sessionId, it.result.response, null) }

    /**
     * Resolves the owner name of an account through the configured name lookup goal, with no
     * success screen. A response with no matched node, or a matched node without an Account_Name
     * variable, becomes ResultNoMatch. The no-match case carries the raw response, and the
     * missing-name case carries the matched node's plain text.
     */
    override suspend fun initiateSendMoney(
        config: BankSendMoneyConfig,
        pin: String,
        accountNumber: String,
        withSimSubscription: Optional<SimSubscription>,
    ): Result<BankError, BankAccountOwnerResult> = runUssd(
        title = formatTemplate("app.banking.accessibility.fetching_owner", mapOf()),
        description = formatTemplate("app.banking.accessibility.fetching_owner.desc", mapOf()),
        accessibilityDescription = formatTemplate("app.banking.accessibility.fetching_owner.body", mapOf("bankAccount" to accountNumber)),
        successMessage = "",
        goal = config.fetchNameGraphGoal,
        inputs = mapOf(
            "pin" to pin,
            "account-no" to accountNumber
        ),
        withSimSubscription = withSimSubscription,
        showSuccess = false
    ).use { result, interactions ->
        when {
            // Checking for an empty match first is what makes the non-null assertion on the next
            // branch hold.
            result.match.isEmpty() -> fail(BankError.ResultNoMatch(result.response, interactions))
            else -> succeed(result.match.orNull()!! to interactions)
        }
    }.use { (result, interactions) ->
        when (val name = result.extractedVariables["Account_Name"].toOptional()) {
            is Empty -> fail(BankError.ResultNoMatch(result.plain, interactions))
            is Loaded -> succeed(name.value)
        }
    }.map { name -> BankAccountOwnerResult(name) }

    /**
     * The caller's inputs are added after pin, so a caller key named pin replaces the given PIN,
     * because the right-hand map wins in Kotlin's map plus.
     */
    override suspend fun performBankAction(
        pin: String,
        action: BankAction.Action,
        inputs: Map<String, String>,
        withSimSubscription: Optional<SimSubscription>,
    ): Result<BankError, BankActionResult> = runUssd(
        title = formatTemplate("app.banking.accessibility.running_action", mapOf("name" to action.name)),
        description = formatTemplate("app.banking.accessibility.running_action.desc", mapOf()),
        accessibilityDescription = formatTemplate("app.banking.accessibility.running_action.body", mapOf("name" to action.name)),
        successMessage = formatTemplate("app.banking.accessibility.running_action.success", mapOf("name" to action.name)),
        goal = action.actionTag,
        inputs = mapOf("pin" to pin) + inputs,
        withSimSubscription = withSimSubscription,
        showSuccess = true
    ).map {
        // When the session ended without a matched node, the goal falls back to Unknown and the
        // extracted variables to an empty map.
        BankActionResult(
            goal = it.result.match.orNull()?.tag ?: "Unknown",
            sessionId = it.sessionId,
            message = it.result.response,
            extracted = it.result.match.orNull()?.extractedVariables ?: emptyMap()
        )
    }

    /**
     * The receiver is sent as the account-no input, and a null reason is sent as the text Not set.
     * The overlay description shows the amount with the child account's currency code.
     */
    override suspend fun sendMoneyFromChild(
        config: BankSendMoneyConfig,
        childAccount: ChildBankAccount,
        pin: String,
        amount: String,
        receiver: String,
        reason: String?,
        withSimSubscription: Optional<SimSubscription>,
    ): Result<BankError, BankSendMoneyResult> = runUssd(
        title = formatTemplate("app.banking.accessibility.sending_money", mapOf()),
        description = formatTemplate("app.banking.accessibility.sending_money.desc", mapOf(
            "amount" to amount,
            "currency" to childAccount.currency.currencyCode,
            "receiver" to receiver
        )),
        accessibilityDescription = formatTemplate("app.banking.accessibility.sending_money.body", mapOf(
            "receiver" to receiver,
            "bank" to config.bankName
        )),
        successMessage = "",
        goal = config.sendingGraphGoal,
        inputs = mapOf(
            "pin" to pin,
            "amount" to amount,
            "account-no" to receiver,
            "reason" to (reason ?: "Not set")
        ),
        withSimSubscription = withSimSubscription,
        showSuccess = true
    ).map {
        // Reads the matched node's variables. Only new_balance affects the result; without it the
        // updated child is null.
        val extracted = it.result.match.orNull()?.extractedVariables ?: emptyMap()
        val updatedAmount = extracted["amount"]
        val updatedBalance = extracted["new_balance"]
        BankSendMoneyResult(
            sessionId = it.sessionId,
            message = it.result.response,
            updatedChild = updatedBalance?.let {
                // Copies the child account with new_balance parsed as a float, so a reply of 250.5
                // gives balance 250.5 and keeps every other field.
                childAccount.copy(balance = it.toFloat())
            }
        )
    }

    /**
     * Sends the old and new PINs under the oldPin and newPin keys, with no pin input. Any
     * successful session is reduced to Unit, so the reply text is not inspected.
     */
    override suspend fun changePin(
        configuration: BankPinConfiguration,
        oldPin: String,
        newPin: String,
        withSimSubscription: Optional<SimSubscription>,
    ): Result<BankError, Unit> = runUssd(
        title = formatTemplate("app.banking.accessibility.changing_pin", mapOf()),
        description = formatTemplate("app.banking.accessibility.changing_pin.desc", mapOf()),
        accessibilityDescription = formatTemplate("app.banking.accessibility.changing_pin.body", mapOf()),
        successMessage = formatTemplate("app.banking.accessibility.changing_pin.success", mapOf()),
        goal = configuration.changePinCodeGoal,
        inputs = mapOf(
            "oldPin" to oldPin,
            "newPin" to newPin
        ),
        withSimSubscription = withSimSubscription,
        showSuccess = true
    ).map { }


    /**
     * isSetup only selects the overlay texts, setting up versus checking balance. Goal, inputs and
     * the hidden success screen are the same in both branches. The account-choose input is the
     * account's USSD menu index, or 1 when it has none.
     */
    override suspend fun updateChildAccount(
        goal: String,
        unavailableTag: String,
        childAccount: ChildBankAccount,
        pin: String,
        withSimSubscription: Optional<SimSubscription>,
        isSetup: Boolean,
    ): Result<BankError, ChildBankAccount> = (
        if (isSetup) runUssd(
            title = formatTemplate("app.banking.accessibility.setting_up", mapOf()),
            description = formatTemplate("app.banking.accessibility.setting_up.desc", mapOf()),
            accessibilityDescription = formatTemplate("app.banking.accessibility.setting_up.body", mapOf()),
            successMessage = "",
            goal = goal,
            inputs = mapOf(
                "pin" to pin,
                "account-choose" to (childAccount.indexInUssd ?: 1).toString()
            ),
            withSimSubscription = withSimSubscription,
            showSuccess = false
        ) else runUssd(
            title = formatTemplate("app.banking.accessibility.checking_balance", mapOf()),
            description = formatTemplate("app.banking.accessibility.checking_balance.desc", mapOf()),
            accessibilityDescription = formatTemplate("app.banking.accessibility.checking_balance.body", mapOf()),
            successMessage = "",
            goal = goal,
            inputs = mapOf(
                "pin" to pin,
                "account-choose" to (childAccount.indexInUssd ?: 1).toString()
            ),
            withSimSubscription = withSimSubscription,
            showSuccess = false
        )
    )
        // Zlyhanie ussd na značke nedostupnosti sa mení na LinkingUnavailable
        .let { ussdResult ->
            when (ussdResult) {
                is Result.Failure -> {
                    // Only a ResponseFailure whose nodeTag equals unavailableTag becomes
                    // LinkingUnavailable. Every other failure, including a missing graph, passes
                    // through unchanged.
                    val failure = (ussdResult.error as? BankError.RunUssdFailure)?.failure
                    if ((failure as? RunUssdFailure.ResponseFailure)?.nodeTag == unavailableTag) Result.Failure(LinkingUnavailable()) else ussdResult
                }
                is Result.Success -> ussdResult
            }
        }
        .use { result, interactions ->
            when {
                // The order matters: the emptiness check guards the non-null assertions below. The
                // unavailable tag is tested before the balance so that reaching that node is
                // reported as LinkingUnavailable, not as a missing balance.
                result.match.isEmpty() -> fail(BankError.ResultNoMatch(result.response, interactions))
                result.match.orNull()!!.tag == unavailableTag -> fail(LinkingUnavailable())
                result.match.orNull()!!.extractedVariables["balance"] == null -> fail(BankError.ResultNoMatch(result.response, interactions))
                else -> succeed(result.match.orNull()!!)
            }
        }.map { result ->
            val extracted = result.extractedVariables
            // A present balance is guaranteed by the check above. It is still parsed leniently,
            // and an unparsable value keeps the old balance.
            val balance = extracted["balance"]
            val updated = extracted["name"]
            val currency = extracted["currency"]
            // Commas are removed before parsing, so 1,234.50 becomes 1234.5. accountName is always
            // replaced, even with null when no name was extracted. A missing currency keeps the
            // old one, and lastUpdatedOn is set to the current time.
            childAccount.copy(
                accountName = updated,
                currency = currency?.let { Currency.getInstance(it) } ?: childAccount.currency,
                balance = balance?.replace(",", "")?.toFloatOrNull() ?: childAccount.balance,
                lastUpdatedOn = System.currentTimeMillis()
            )
        }

    /**
     * Only the PIN is sent. accountNumber is never passed to USSD and is used only locally, to
     * choose which listed account matches. A failure at, or a successful match on, the
     * unregistered node becomes LinkingUnavailable, and finding no matching account becomes
     * NoMatchingAccount.
     */
    override suspend fun registerAccount(
        config: RegistrationConfig,
        accountNumber: String,
        pattern: String,
        pin: String,
        withSimSubscription: Optional<SimSubscription>,
    ): Result<BankError, ChildBankAccountExtractionResult> = runUssd(
        title = formatTemplate("app.banking.accessibility.setting_up", mapOf()),
        description = formatTemplate("app.banking.accessibility.setting_up.desc", mapOf()),
        accessibilityDescription = formatTemplate("app.banking.accessibility.setting_up.body", mapOf()),
        successMessage = "",
        goal = config.graphGoal,
        inputs = mapOf(
            "pin" to pin
        ),
        withSimSubscription = withSimSubscription,
        showSuccess = true
    ).let { ussdResult ->
        // Zlyhanie ussd na značke neregistrovaného účtu sa mení na LinkingUnavailable
        when (ussdResult) {
            is Result.Failure -> {
                // This repeats the failure mapping in updateChildAccount, keyed on the configured
                // unregistered tag instead.
                val failure = (ussdResult.error as? BankError.RunUssdFailure)?.failure
                if ((failure as? RunUssdFailure.ResponseFailure)?.nodeTag == config.unregisteredTag) Result.Failure(LinkingUnavailable()) else ussdResult
            }
            is Result.Success -> ussdResult
        }
    }.use { ussdResult ->
        when {
            // Each line of the matched node's plain text that the pattern matches yields one
            // candidate from its first match. The named groups index, type, account and currency
            // fill the candidate, with index defaulting to -1 and account to an empty string. The
            // first candidate whose account suffix agrees with accountNumber is kept.
            ussdResult.result.match.orNull()?.tag == config.unregisteredTag -> fail(LinkingUnavailable())
            else -> succeed(
                Regex(pattern).let { regex ->
                    ussdResult.result.match.orNull()?.plain?.split("\n")?.filter { it ->
                        regex.containsMatchIn(it)
                    }?.map { matched ->
                        regex.findAll(matched).map { match ->
                            ChildBankAccountExtractionResult(
                                indexInUssd = match.groups["index"]?.value?.toIntOrNull() ?: -1,
                                accountName = match.groups["type"]?.value,
                                accountNumber = match.groups["account"]?.value ?: "",
                                currency = match.groups["currency"]?.value
                            )
                        }.first()
                    }?.firstOrNull { matched ->
                        val match1 = matched.accountNumber
                            .trim()
                            .lowercase()
                            .reversed()
                            .takeWhile { it !=' ' && it != '*' }

                        // match1 is the candidate's trailing characters after its last space or
                        // asterisk, and match2 is the same number of trailing characters of the
                        // entered account number. For example, acc ****1234 gives 4321 reversed.
                        // For 00011234 the last four characters are 1234, which reversed also
                        // gives 4321, so the two match.
                        val match2 = accountNumber
                            .trim()
                            .lowercase()
                            .takeLast(match1.length)
                        // match1 was built reversed, so match2 is reversed as well before
                        // comparing. The comparison is case-insensitive because both sides were
                        // lowercased.
                        match1 == match2.reversed()
                    }
                }.toOptional()
            )
        }
    }.use { extracted ->
        when (extracted) {
            is Empty -> fail(BankError.NoMatchingAccount)
            is Loaded -> succeed(extracted.value)
        }
    }

    /**
     * The default SIM subscription is read from the switcher store at call time, but every
     * operation above passes one explicitly. The status overlay texts are formatted lazily through
     * the lambdas given to createStatusState.
     */
    suspend fun runUssd(
        title: String = "Running ussd...",
        description: String = "Sit back and unpack, this shouldn't take long!",
        accessibilityDescription: String = "Tellix requires accessibility permission to perform the requested task",
        successMessage: String = "",
        goal: String,
        inputs : Map<String, String> = mapOf(),
        withSimSubscription: Optional<SimSubscription> = simSubscriptionSwitcherStore.getCurrentSubscription(),
        showSuccess: Boolean = true
    ) = OverlayConfig.createStatusState(
        onRunningUssd = { formatPlain(title) },
        onRunningUssdSubtitle = { formatPlain(description) },
        onSuccess = { formatPlain(successMessage) }
    ).let { status ->
        RunUssdCommand.fromString(
            value = goal,
            inputs = UssdInputs(inputs),
            withSimSubscription = withSimSubscription,
            accessibilityPermissionRationale = AccessibilityPermissionRationale(
                description = accessibilityDescription
            ).toOptional(),
            overlayConfig = status,
            showSuccess = showSuccess
        ).toResult {
            // A goal that does not resolve to a command fails with UssdGraphNotFound before any
            // session is started.
            BankError.UssdGraphNotFound()
        }
    }.use { command ->
        val ussdSession = ussdService.handle(command)
        // Both outcomes keep the session interactions, so later error handling can report what was
        // exchanged. Only success also keeps the session id.
        when (val result = ussdSession.result) {
            is Result.Success -> succeed(UssdBankResult(ussdSession.id, result.value, ussdSession.interactions))
            is Result.Failure -> fail(BankError.RunUssdFailure(result.error, ussdSession.interactions))
        }
    }
}
