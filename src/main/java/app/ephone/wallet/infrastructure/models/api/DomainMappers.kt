/*
 * Converts the API-layer wallet configuration models into core domain models. toWalletConfig
 * builds a WalletConfig by copying fields across and constructing the nested theme, balance,
 * registration, PIN, send-money, history and airtime configurations. It hands amount limits to
 * toAmountLimit and actions to toWalletAction. All three are extension functions with no shared
 * state, so they can be called in any order.
 */
package app.ephone.wallet.infrastructure.models.api

import app.ephone.wallet.core.domain.models.AmountLimit
import app.ephone.wallet.core.domain.models.CheckBalanceConfig
import app.ephone.wallet.core.domain.models.PhoneNumberFormat
import app.ephone.wallet.core.domain.models.RegistrationConfig
import app.ephone.wallet.core.domain.models.WalletAction
import app.ephone.wallet.core.domain.models.WalletAirtimeRecharge
import app.ephone.wallet.core.domain.models.WalletConfig
import app.ephone.wallet.core.domain.models.WalletPinConfiguration
import app.ephone.wallet.core.domain.models.WalletSendMoneyConfig
import app.ephone.wallet.core.domain.models.WalletThemeConfig
import app.ephone.wallet.core.domain.models.WalletTransactionHistoryConfig

/**
 * Copies min and max into the domain AmountLimit in the same order, with no further checks.
 */
fun AmountLimitAPIModel.toAmountLimit() = AmountLimit(min, max)

/**
 * The when has no else branch, so it must cover every subtype of WalletActionAPIModel. An Action
 * keeps its actionTag and isTransaction flag, while a Category carries only the shared id, name,
 * description, icon and parentAction fields.
 */
fun WalletActionAPIModel.toWalletAction(): WalletAction = when (this) {

    is WalletActionAPIModel.Action -> {
        WalletAction.Action(
            id = id,
            name = name,
            description = description,
            iconUrl = iconUrl,
            actionTag = actionTag,
            parentAction = parentAction,
            isTransaction = isTransaction
        )
    }

    is WalletActionAPIModel.Category -> {
        WalletAction.Category(
            id = id,
            name = name,
            description = description,
            iconUrl = iconUrl,
            parentAction = parentAction
        )
    }
}

/**
 * Optional sections stay null when the API model lacks them: balance, history, airtime, pay-bill
 * and deposit actions. Registration and PIN config are read without a null check. Null entries in
 * the action lists are dropped by mapNotNull, so [a, null, b] yields two domain actions.
 */
fun WalletConfigAPIModel.toWalletConfig(): WalletConfig {
    return WalletConfig(
        id = this.id,
        name = this.name,
        theme = WalletThemeConfig(
            walletLogo = this.theme.walletLogo,
            primaryColor = this.theme.primaryColor,
            onPrimaryColor = this.theme.onPrimaryColor
        ),
        checkBalanceConfig = this.checkBalanceConfig?.let {
            CheckBalanceConfig(
                graphGoal = it.graphGoal
            )
        },
        registrationConfig = this.registrationConfig.let {
            RegistrationConfig(
                checkStatusGoal = it.checkStatusGoal,
                registeredTag = it.registeredTag,
                unregisteredTag = it.unregisteredTag,
                registerGoal = it.registerGoal,
                activationTag = it.activationTag,
                activationGoal = it.activationGoal,
            )
        },
        operatorId = this.operatorId,
        pinConfig = this.pinConfig.let {
            WalletPinConfiguration(
                pinLength = it.pinLength,
                changePinCodeGoal = it.changePinCodeGoal,
                successTag = it.successTag,
            )
        },
        sendMoneyConfigs = this.sendMoneyConfigs.map {
            // Each send-money entry maps one to one. A missing phone number format or limit stays
            // null, but a missing fetchNameGraphGoal is replaced with an empty string.
            WalletSendMoneyConfig(
                id = it.id,
                walletName = it.walletName,
                walletIcon = it.walletIcon,
                phoneNumberFormat = it.phoneNumberFormat?.let { format ->
                    PhoneNumberFormat(
                        extractorRegex = format.extractorRegex,
                        sanitizerRegex = format.sanitizerRegex,
                        prefix = format.prefix,
                        suffix = format.suffix
                    )
                },
                sendingGraphGoal = it.sendingGraphGoal,
                fetchNameGraphGoal = it.fetchNameGraphGoal ?: "",
                limits = it.limits?.toAmountLimit(),
                isReasonRequired = it.isReasonRequired
            )
        },
        actions = this.actions.mapNotNull { it?.toWalletAction() },
        payBillActions = this.payBillActions?.mapNotNull { it?.toWalletAction() },
        depositToWalletActions = this.depositToWalletActions?.mapNotNull { it?.toWalletAction() },
        historyConfig = this.historyConfig?.let {
            // The parser regex and tags may be null here, since the API model gives them null
            // defaults.
            WalletTransactionHistoryConfig(
                isSupported = it.isSupported,
                transactionParserRegex = it.transactionParserRegex,
                fetchActionTag = it.fetchActionTag,
                successTag = it.successTag,
            )
        },
        airtimeRechargeConfigs = this.airtimeRechargeConfigs?.map {
            // The self and other-recipient limits are each converted only when present.
            // phoneNumberFormat is passed through unchanged, unlike the send-money mapping.
            WalletAirtimeRecharge(
                id = it.id,
                operatorId = it.operatorId,
                operatorName = it.operatorName,
                operatorLogo = it.operatorLogo,
                phoneNumberFormat = it.phoneNumberFormat,
                graphGoalForSelf = it.graphGoalForSelf,
                graphGoalForOthers = it.graphGoalForOthers,
                amountLimitForSelf = it.amountLimitForSelf?.toAmountLimit(),
                amountLimitForOthers = it.amountLimitForOthers?.toAmountLimit(),
            )
        },
        active = this.active,
    )
}
