/*
 * Handles buy-airtime events as middleware: a successful purchase is recorded as a bank
 * transaction, and load requests look up the bank config, the account and the SIM's own number,
 * then dispatch events carrying them. Buy requests for self or for others are checked step by
 * step: goal present, amount parses, amount within limits, phone number present, national format
 * and the optional pattern. The first failed check dispatches BuyAirtimeFailed and returns. Only a
 * request that passes every check reaches flowRunner, which receives a failure function and a
 * purchase continuation built from the validated values and nextState.
 */
package app.ephone.banking.core.state.airtime

import app.ephone.banking.core.domain.models.BankTransaction
import app.ephone.banking.core.domain.models.SentTo
import app.ephone.banking.core.domain.models.TransactionDirection
import app.ephone.banking.core.domain.models.TransactionStatus
import app.ephone.banking.core.state.BankEntityEvent
import app.ephone.banking.core.state.BankEntityStore
import app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore
import zenlalor.UnlockGateReference
import app.airtime.flow.BankBuyAirtimeState
import com.google.i18n.phonenumbers.PhoneNumberUtil
import optional.Empty
import optional.Loaded
import org.koin.core.component.KoinComponent
import redux.Event
import redux.Middleware
import app.telecom.sim.SimSubscription
import app.bank.ussd.BankTransferService
import app.bank.ussd.InvalidAmountFormat
import app.bank.ussd.InvalidPhoneNumber
import app.bank.ussd.OperationNotValid
import java.util.Locale

/**
 * simSubscriptionSwitcherStore supplies the current SIM for region lookup and account matching;
 * phoneNumberProvider is asked for the SIM's number only when a buy-for-self event carries none.
 */
class BuyAirtimeEffects(
    val simSubscriptionSwitcherStore: SimSubscriptionSwitcherStore,
    val bankEntityStore: BankEntityStore,
    val bankService: BankTransferService,
    val phoneNumberProvider: suspend (SimSubscription) -> String?,
) : Middleware<BankBuyAirtimeState, Event>, KoinComponent {

    /**
     * Receives two suspend functions per purchase: the first is built from the dispatcher to
     * report failure, and the second carries the validated purchase.
     */
    val flowRunner: suspend (suspend () -> Unit, suspend () -> Unit) -> Unit = UnlockGateReference

    override suspend fun onEvent(
        dispatcher: (Event) -> Unit,
        event: Event,
        currentState: BankBuyAirtimeState,
        nextState: BankBuyAirtimeState,
    ) {
        // Only BankBuyAirtimeEvents may reach this middleware; any other Event type makes the cast
        // throw ClassCastException.
        when (val e = event as BankBuyAirtimeEvents) {
            is BankBuyAirtimeEvents.AirtimeBoughtSuccessfully -> {
                // Stamps the transaction with the current wall-clock time, direction AIRTIME and
                // status SUCCESSFUL, built from the amount, currency, recipient, account, session
                // and USSD response carried by the event.
                bankEntityStore.dispatch(
                    BankEntityEvent.AddTransactions(
                        listOf(
                            BankTransaction(
                                e.amount,
                                e.currency,
                                System.currentTimeMillis(),
                                TransactionDirection.AIRTIME,
                                SentTo.Airtime(e.sentTo, TransactionStatus.SUCCESSFUL),
                                e.accountNumber,
                                e.sessionId,
                                e.ussdResponse,
                            )
                        ),
                        true,
                    )
                )
            }
            is BankBuyAirtimeEvents.AirtimeRechargeConfigChanged -> {
                // no-op
            }
            is BankBuyAirtimeEvents.AmountChanged -> {}
            is BankBuyAirtimeEvents.BuyAirtimeFailed -> {}
            is BankBuyAirtimeEvents.BuyForOthersRequested -> {
                // Validate that a graph goal is configured
                val graphGoalForOthers = e.config.graphGoalForOthers
                // The first argument false marks the failure as for others, so the reducer stores
                // it in otherSendFailure.
                if (graphGoalForOthers == null) {
                    dispatcher.invoke(
                        BankBuyAirtimeEvents.BuyAirtimeFailed(false, OperationNotValid)
                    )
                    return
                }
                // Validate amount format
                val amountValue = e.amount.toFloatOrNull()
                // toFloatOrNull gives null for "", "12a" or "1,5", and such input is rejected
                // here; "1e3" parses as 1000.0.
                if (amountValue == null) {
                    dispatcher.invoke(
                        BankBuyAirtimeEvents.BuyAirtimeFailed(false, InvalidAmountFormat)
                    )
                    return
                }
                // Validate amount limits
                val amountLimitForOthers = e.config.amountLimitForOthers
                if (amountLimitForOthers != null) {
                    // Both bounds are inclusive: with min 5 and max 100, the values 5 and 100 pass
                    // and 4.99 fails. An amount out of range is reported as InvalidAmountFormat,
                    // the same error as one that does not parse. Without a configured limit, any
                    // parsed amount passes.
                    if (amountValue < amountLimitForOthers.min ||
                        amountValue > amountLimitForOthers.max
                    ) {
                        dispatcher.invoke(
                            BankBuyAirtimeEvents.BuyAirtimeFailed(false, InvalidAmountFormat)
                        )
                        return
                    }
                }
                // Validate that we got the target phone number
                var targetPhoneNumber = e.othersPhoneNumber
                // A number made only of whitespace, such as "  ", is treated like a missing one
                // and fails as InvalidPhoneNumber.
                val phoneNumberBlank = targetPhoneNumber?.let { it.isBlank() } ?: false
                if (phoneNumberBlank) {
                    targetPhoneNumber = null
                }
                if (targetPhoneNumber == null) {
                    dispatcher.invoke(
                        BankBuyAirtimeEvents.BuyAirtimeFailed(false, InvalidPhoneNumber)
                    )
                    return
                }
                // Convert the number to its national format
                val phoneUtil = PhoneNumberUtil.getInstance()
                // The region comes from the current SIM's ISO country code in upper case. With no
                // SIM loaded the region is null, so PhoneNumberUtil can only parse numbers written
                // with a leading "+" and throws for the rest. runCatching turns that exception
                // into a failed result.
                val result = runCatching {
                    val subscription = simSubscriptionSwitcherStore.currentSubscription.getOrNull()
                    val buildString = subscription?.isoCountryCode?.uppercase(Locale.ROOT)
                    phoneUtil.parse(targetPhoneNumber, buildString)
                }
                // nationalNumber drops the country code and any national prefix. "0" is then put
                // in front, so "+233 24 123 4567" becomes "0241234567".
                targetPhoneNumber = if (result.isSuccess) {
                    "0" + result.getOrThrow().nationalNumber
                } else {
                    dispatcher.invoke(BankBuyAirtimeEvents.BuyAirtimeFailed(
                        false,
                        InvalidPhoneNumber,
                    ))
                    return
                }
                // Validate phone number with format if any
                val phoneNumberFormat = e.config.phoneNumberFormat
                if (phoneNumberFormat != null) {
                    // A pattern that does not compile falls back to ".*", which matches
                    // everything, so the check is skipped. matches needs the whole string to fit.
                    // Here it runs after conversion, so the pattern sees the "0"-prefixed national
                    // form.
                    val regex = runCatching { Regex(phoneNumberFormat) }.getOrNull() ?: Regex(".*")
                    if (!regex.matches(targetPhoneNumber)) {
                        dispatcher.invoke(
                            BankBuyAirtimeEvents.BuyAirtimeFailed(
                                false,
                                InvalidPhoneNumber,
                            )
                        )
                        return
                    }
                }
                // Finally we are good to go !
                flowRunner.invoke(
                    BuyAirtimeFailedContinuation(dispatcher)::invoke,
                    BuyForOthersAirtimeContinuation(
                        this,
                        e,
                        targetPhoneNumber,
                        amountValue,
                        nextState,
                        dispatcher,
                    )::invoke,
                )
            }
            is BankBuyAirtimeEvents.BuyForSelfRequested -> {
                // Validate that a graph goal is configured
                val config = e.config
                val graphGoalForSelf = config.graphGoalForSelf
                val graphGoalForOthers = config.graphGoalForOthers
                // A self purchase needs at least one goal: it fails only when both the self goal
                // and the others goal are null. The first argument true routes the failure to
                // selfSendFailure.
                if (graphGoalForSelf == null && graphGoalForOthers == null) {
                    dispatcher.invoke(
                        BankBuyAirtimeEvents.BuyAirtimeFailed(true, OperationNotValid)
                    )
                    return
                }
                // Validate amount format
                val amount = e.amount
                val amountValue = amount.toFloatOrNull()
                if (amountValue == null) {
                    dispatcher.invoke(
                        BankBuyAirtimeEvents.BuyAirtimeFailed(true, InvalidAmountFormat)
                    )
                    return
                }
                // Validate amount limits
                val amountLimitForSelf = config.amountLimitForSelf
                if (amountLimitForSelf != null) {
                    if (amountValue < amountLimitForSelf.min ||
                        amountValue > amountLimitForSelf.max
                    ) {
                        dispatcher.invoke(
                            BankBuyAirtimeEvents.BuyAirtimeFailed(true, InvalidAmountFormat)
                        )
                        return
                    }
                }
                // Resolve self phone number
                var selfPhoneNumber = e.selfPhoneNumber
                // A number carried by the event wins. The provider is asked only when it is null
                // and gets the event's SIM subscription, not the current one. A blank number is
                // not cleared here.
                if (selfPhoneNumber == null) {
                    selfPhoneNumber = phoneNumberProvider.invoke(e.withSimSubscription)
                }
                if (selfPhoneNumber == null) {
                    dispatcher.invoke(
                        BankBuyAirtimeEvents.BuyAirtimeFailed(true, InvalidPhoneNumber)
                    )
                    return
                }
                // Without a self goal, the request runs under the others rules: the others amount
                // limit, the others pattern and national conversion. With a self goal, the number
                // is passed on unchanged, with no pattern check or conversion.
                if (graphGoalForSelf == null && graphGoalForOthers != null) {
                    // Without a self graph goal, the limits and format for others apply
                    val amountLimitForOthers = config.amountLimitForOthers
                    if (amountLimitForOthers != null) {
                        if (amountValue < amountLimitForOthers.min ||
                            amountValue > amountLimitForOthers.max
                        ) {
                            dispatcher.invoke(
                                BankBuyAirtimeEvents.BuyAirtimeFailed(true, InvalidAmountFormat)
                            )
                            return
                        }
                    }
                    val phoneNumberFormat = config.phoneNumberFormat
                    if (phoneNumberFormat != null) {
                        val regex =
                            runCatching { Regex(phoneNumberFormat) }.getOrNull() ?: Regex(".*")
                        // Unlike the for-others path, the pattern is checked before national
                        // conversion, so it sees the number as given.
                        if (!regex.matches(selfPhoneNumber)) {
                            dispatcher.invoke(
                                BankBuyAirtimeEvents.BuyAirtimeFailed(true, InvalidPhoneNumber)
                            )
                            return
                        }
                    }
                    // Convert the number to its national format
                    val phoneUtil = PhoneNumberUtil.getInstance()
                    val result = runCatching {
                        // The region is taken from the event's SIM subscription rather than from
                        // the switcher store's current one.
                        val buildString = e.withSimSubscription.isoCountryCode?.uppercase(Locale.ROOT)
                        phoneUtil.parse(selfPhoneNumber, buildString)
                    }
                    selfPhoneNumber = if (result.isSuccess) {
                        "0" + result.getOrThrow().nationalNumber
                    } else {
                        dispatcher.invoke(BankBuyAirtimeEvents.BuyAirtimeFailed(true, InvalidPhoneNumber))
                        return
                    }
                }
                // The failure argument here comes from BuyAirtimeFailedEmitter, whereas the
                // for-others path uses BuyAirtimeFailedContinuation.
                flowRunner.invoke(
                    BuyAirtimeFailedEmitter(dispatcher)::invoke,
                    BuyForSelfAirtimeContinuation(
                        this,
                        e,
                        selfPhoneNumber,
                        amountValue,
                        nextState,
                        dispatcher,
                    )::invoke,
                )
            }
            is BankBuyAirtimeEvents.ChangeCurrentPage -> {}
            BankBuyAirtimeEvents.ClearError -> {}
            BankBuyAirtimeEvents.ClosePhoneSelectorRequested -> {}
            is BankBuyAirtimeEvents.ConfigChanged -> {}
            is BankBuyAirtimeEvents.AccountChanged -> {}
            BankBuyAirtimeEvents.LoadFailed -> {}
            is BankBuyAirtimeEvents.LoadConfigRequested -> {
                val bankConfig =
                    bankEntityStore.bankConfigs.firstOrNull { it.id == e.configId }
                // An account matches only if it has the requested configId and its simId equals
                // the current SIM's iccId; the first match wins.
                val bankAccount = bankEntityStore.bankAccounts.firstOrNull {
                    it.configId == e.configId &&
                        it.simId == simSubscriptionSwitcherStore.currentSubscription.getOrNull()?.iccId
                }
                // Each lookup dispatches its own event, so a missing config does not stop the
                // account or phone-number events.
                if (bankConfig != null) {
                    dispatcher.invoke(BankBuyAirtimeEvents.ConfigChanged(bankConfig))
                }
                if (bankAccount != null) {
                    dispatcher.invoke(BankBuyAirtimeEvents.AccountChanged(bankAccount))
                }
                when (val simSubscription = simSubscriptionSwitcherStore.currentSubscription) {
                    is Empty -> {}
                    is Loaded -> {
                        // Null or blank SIM numbers dispatch nothing, and an Empty subscription
                        // dispatches nothing at all.
                        simSubscription.value.phoneNumber?.takeIf { !it.isBlank() }?.let {
                            dispatcher.invoke(
                                BankBuyAirtimeEvents.SelfPhoneNumberChanged(
                                    it,
                                )
                            )
                        }
                    }
                }
            }
            // This event and the other empty branches have no side effects here; only the reducer
            // acts on them.
            BankBuyAirtimeEvents.OpenPhoneSelectorRequested -> {}
            is BankBuyAirtimeEvents.OthersPhoneNumberChanged -> {}
            is BankBuyAirtimeEvents.SelfPhoneNumberChanged -> {}
            is BankBuyAirtimeEvents.Reset -> {}
        }
    }
}
