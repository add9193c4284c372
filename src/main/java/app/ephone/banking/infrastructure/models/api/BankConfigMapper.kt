/*
 * Converts the network-layer bank configuration model into the domain BankConfig, field by field,
 * building each nested domain config from its API counterpart. toBankConfig is the entry point. It
 * calls toBankAction for every action list and toAmountLimit for every limit, so the three
 * functions have to stay in step with the domain constructors. Values pass through unchanged apart
 * from null handling: absent optional sections stay null, while missing registration tags fall
 * back to empty strings.
 */
package app.ephone.banking.infrastructure.models.api

import app.ephone.banking.core.domain.models.AmountLimit
import app.ephone.banking.core.domain.models.BankAction
import app.ephone.banking.core.domain.models.BankAirtimeRecharge
import app.ephone.banking.core.domain.models.BankConfig
import app.ephone.banking.core.domain.models.BankPinConfiguration
import app.ephone.banking.core.domain.models.BankSendMoneyConfig
import app.ephone.banking.core.domain.models.BankThemeConfig
import app.ephone.banking.core.domain.models.BankTransactionHistoryConfig
import app.ephone.banking.core.domain.models.CheckBalanceConfig
import app.ephone.banking.core.domain.models.RegistrationConfig

fun BankConfigAPIModel.toBankConfig(): BankConfig {
    return BankConfig(
        id = id,
        name = name,
        theme = BankThemeConfig(
            bankLogo = theme.bankLogo,
            primaryColor = theme.primaryColor,
            onPrimaryColor = theme.onPrimaryColor,
        ),
        checkBalanceConfig = checkBalanceConfig?.let { config ->
            CheckBalanceConfig(
                graphGoal = config.graphGoal
            )
        },
        registrationConfig = RegistrationConfig(
            graphGoal = registrationConfig.graphGoal,
            registeredTag = registrationConfig.registeredTag ?: "",
            unregisteredTag = registrationConfig.unregisteredTag ?: "",
            accountNumberExtractor = registrationConfig.accountNumberExtractor,
            accountListGoal = registrationConfig.accountListGoal,
        ),
        operatorId = operatorId,
        pinConfig = BankPinConfiguration(
            pinLength = pinConfig.pinLength,
            changePinCodeGoal = pinConfig.changePinCodeGoal,
            successTag = pinConfig.successTag
        ),
        sendMoneyConfigs = sendMoneyConfigs.map { config ->
            BankSendMoneyConfig(
                id = config.id,
                bankName = config.bankName,
                bankIcon = config.bankIcon,
                accountNumberFormat = config.accountNumberFormat,
                sendingGraphGoal = config.sendingGraphGoal,
                fetchNameGraphGoal = config.fetchNameGraphGoal,
                limits = config.limits?.toAmountLimit(),
                isReasonRequired = config.isReasonRequired,
            )
        },
        actions = actions.map { it?.toBankAction() },
        payBillActions = payBillActions?.map { it?.toBankAction() },
        depositToWalletActions = depositToWalletActions?.map { it?.toBankAction() },
        historyConfig = BankTransactionHistoryConfig(
            isSupported = historyConfig.isSupported,
            transactionParserRegex = historyConfig.transactionParserRegex,
            fetchActionTag = historyConfig.fetchActionTag,
            successTag = historyConfig.successTag,
        ),
        airtimeRechargeConfigs = airtimeRechargeConfigs?.map { config ->
            BankAirtimeRecharge(
                id = config.id,
                operatorId = config.operatorId,
                operatorName = config.operatorName,
                operatorLogo = config.operatorLogo,
                phoneNumberFormat = config.phoneNumberFormat,
                graphGoalForSelf = config.graphGoalForSelf,
                graphGoalForOthers = config.graphGoalForOthers,
                amountLimitForSelf = config.amountLimitForSelf?.toAmountLimit(),
                amountLimitForOthers = config.amountLimitForOthers?.toAmountLimit(),
            )
        },
        childAccountValidation = childAccountValidation,
        active = active,
    )
}

/**
 * Picks the domain subtype that matches the API subtype. This when is used as an expression with
 * no else branch, so it must cover every subtype, and a new API subtype needs its own branch here
 * before this compiles.
 */
fun BankActionAPIModel.toBankAction(): BankAction {
    return when (this) {
        is BankActionAPIModel.Action -> {
            BankAction.Action(
                id = id,
                name = name,
                description = description,
                iconUrl = iconUrl,
                actionTag = actionTag,
                parentAction = parentAction,
                isTransaction = isTransaction,
            )
        }

        is BankActionAPIModel.Category -> {
            // The mapping passes no actionTag or isTransaction for a category; only the Action
            // branch carries them across.
            BankAction.Category(
                id = id,
                name = name,
                description = description,
                iconUrl = iconUrl,
                parentAction = parentAction,
            )
        }
    }
}

/**
 * Copies min and max exactly as received, with no check that min is not above max.
 */
fun AmountLimitAPIModel.toAmountLimit(): AmountLimit {
    return AmountLimit(
        min = this.min,
        max = this.max,
    )
}
