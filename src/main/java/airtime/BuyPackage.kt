/*
 * Buys an airtime package by running a USSD command. invoke reads the recipient from a
 * BuyPackageCommand, picks the package's own or gift buying method, chooses the recurring or
 * one-time USSD goal and builds a localized success message. runUssd then turns the goal into a
 * RunUssdCommand on the IO dispatcher and hands it to the injected SmsRequestHandler. Every
 * failure becomes a UssdResult, and a success is wrapped as BuyPackageOutcome.Detailed with the
 * USSD response text.
 */
package airtime

import app.data.SmsRequestHandler
import app.ephone.telecom.airtime_package.application.telePackages.Recipient.NoRecipient
import app.ephone.telecom.airtime_package.application.telePackages.Recipient.OtherRecipient
import app.ussd.AccessibilityPermissionRationale
import app.ussd.RunUssdCommand
import app.ussd.RunUssdSuccess
import d9.OverlayConfig
import app.telecom.sim.SimSubscription
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.topup.amount.EthiopianPhoneNumber
import app.ussd.UssdInputs
import app.ussd.status.createStatusState
import app.ui.formatTemplate
import optional.Empty
import optional.Loaded
import optional.Optional
import result.Result
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object BuyPackage : KoinComponent {

    /**
     * Koin resolves the handler lazily, on the first access to value inside runUssd, and only once
     * a command has been built.
     */
    private val ussdServiceLazy = inject<SmsRequestHandler>()

    /**
     * Returns Failure with a UssdResult, or Success echoing the command's fields plus the response
     * text; early returns inside the when skip the USSD run entirely.
     */
    suspend operator fun invoke(
        c: BuyPackageCommand
    ): Result<UssdResult, BuyPackageOutcome> {
        val taggedPackage = c.packageToBuy
        val buyPackageFor = c.buyPackageFor
        val isRecurringMode = c.isRecurringMode
        val ussdResult =
            when (buyPackageFor) {
                // Buying for yourself always uses ownBuyingMethod and passes no USSD inputs.
                NoRecipient -> {
                    val message =
                        formatTemplate(
                            "app.tele.buy_package.success.body",
                            mapOf(
                                "description" to taggedPackage.description,
                                "amount" to taggedPackage.amountLabels,
                                "cost" to taggedPackage.displayPrice,
                                "sentFor" to formatTemplate("app.banking.airtime.yourself", emptyMap()),
                            ),
                        )
                    val method = taggedPackage.ownBuyingMethod
                    // The recurring goal is used only when recurring mode is on and the method
                    // defines one, so recurring mode with a null recurringGraphGoal still runs
                    // oneTimeGraphGoal.
                    val ussdCommand =
                        if (isRecurringMode && method.recurringGraphGoal != null)
                            method.recurringGraphGoal
                        else method.oneTimeGraphGoal

                    runUssd("Buying package for yourself", message, ussdCommand, emptyMap(), c.withSimSubscription)
                }
                is OtherRecipient -> {
                    // A package without a gift buying method ends the call with UssdInvalid before
                    // any parsing or USSD run.
                    val method =
                        taggedPackage.giftBuyingMethod ?: return Result.Failure(UssdResult.UssdInvalid)

                    // A number that fails to parse returns UssdTimeout, and no USSD command runs.
                    val phoneNumber =
                        when (
                            val s = EthiopianPhoneNumber.parse(buyPackageFor.number)
                        ) {
                            is Result.Success -> s.value
                            is Result.Failure -> return Result.Failure(UssdResult.UssdTimeout)
                        }

                    // sentFor shows the contact name when present, otherwise the number as
                    // entered.
                    val message =
                        formatTemplate(
                            "app.tele.buy_package.success.body",
                            mapOf(
                                "description" to taggedPackage.description,
                                "amount" to taggedPackage.amountLabels,
                                "cost" to taggedPackage.displayPrice,
                                "sentFor" to (buyPackageFor.contactName ?: buyPackageFor.number),
                            ),
                        )

                    val ussdCommand =
                        if (isRecurringMode && method.recurringGraphGoal != null)
                            method.recurringGraphGoal
                        else method.oneTimeGraphGoal

                    // The goal receives the parsed number in local format under the phone-number
                    // input, while the running subtitle shows the parsed value.
                    runUssd(
                        "Buying package for $phoneNumber",
                        message,
                        ussdCommand,
                        mapOf(
                            "phone-number" to
                                EthiopianPhoneNumber.toLocalFormat(phoneNumber.value)
                        ),
                        c.withSimSubscription,
                    )
                }
            }

        return when (ussdResult) {
            is Result.Failure -> ussdResult
            is Result.Success ->
                Result.Success(
                    BuyPackageOutcome.Detailed(
                        taggedPackage,
                        buyPackageFor,
                        isRecurringMode,
                        c.withSimSubscription,
                        ussdResult.value.response,
                    )
                )
        }
    }

    /**
     * Builds and runs one USSD command: description becomes the running subtitle, successMessage
     * the success subtitle, and params the inputs filled into the goal.
     */
    private suspend fun runUssd(
        description: String,
        successMessage: String,
        goal: String,
        params: Map<String, String>,
        simSubscription: Optional<SimSubscription>,
    ): Result<UssdResult, RunUssdSuccess> {
        val rationale = formatTemplate("app.package.accessibility_rationale", emptyMap())
        return withContext(Dispatchers.IO) {
            val command =
                RunUssdCommand.fromString(
                    value = goal,
                    inputs = UssdInputs(params),
                    withSimSubscription = simSubscription,
                    accessibilityPermissionRationale = Loaded(AccessibilityPermissionRationale(rationale)),
                    overlayConfig =
                        OverlayConfig.createStatusState(
                            onRunningUssd = { "Buying package" },
                            onSuccessSubtitle = { successMessage },
                            onRunningUssdSubtitle = { description },
                        ),
                    showSuccess = true,
                )
            // An Empty result from fromString fails with UssdUnknown, and the handler is never
            // called.
            val validated =
                when (command) {
                    is Empty -> Result.Failure(UssdResult.UssdUnknown)
                    is Loaded -> Result.Success(command.value)
                }
            // Handler failures keep their RunUssdFailure inside USSDFailure, so callers can still
            // inspect the cause.
            when (validated) {
                is Result.Success ->
                    when (val outcome = ussdServiceLazy.value.handle(validated.value).result) {
                        is Result.Success -> Result.Success(outcome.value)
                        is Result.Failure -> Result.Failure(UssdResult.USSDFailure(outcome.error))
                    }
                is Result.Failure -> validated
            }
        }
    }
}
