/*
 * Fills the send-money form from navigation route parameters by dispatching events into the
 * send-money store. It first selects the source bank config by id and loads the cached account
 * owners. It then picks the target send-money config: the bank's only one when no target id is
 * given, or else the one matching the given id. When a target id matches nothing, it shows a toast
 * and presets no fields.
 */
package zenlalor

import app.ephone.banking.core.state.BankEntityStore
import app.ephone.banking.core.state.sendMoney.BankSendMoneyEvents
import app.ephone.navigation.routes.BankSendMoneyRouteParam
import app.bank.ussd.BankAccountOwnerResult
import app.bank.ussd.BankAccountRepository
import optional.toOptional
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import sendmoney.flow.BankSendMoneyStore
import toast.sendToastEvent

/**
 * Presets the send-money form from the route parameters.
 */
class BankSendMoneyPresetAction(
    private val bankEntityStore: BankEntityStore,
    private val sendMoneyStore: BankSendMoneyStore,
    private val bankAccountRepository: BankAccountRepository,
    private val routeParam: BankSendMoneyRouteParam,
) {
    /**
     * This must be called from a coroutine. It suspends while it waits for the bank config and the
     * owner cache, and it returns before any toast is shown.
     */
    suspend operator fun invoke() {
        val bankConfig = bankEntityStore.bankConfigs.first {
            it.id == routeParam.currentBankConfig
        }

        sendMoneyStore.dispatch(
            BankSendMoneyEvents.BankConfigSet(
                bankConfig = bankConfig,
            )
        )

        // Only the first value from getOwnerCaches() is used.
        sendMoneyStore.dispatch(
            BankSendMoneyEvents.SetCachedBankAccount(
                bankAccountRepository.getOwnerCaches().first()
            )
        )

        // Neither branch matches when there are several send-money configs, or none, and no target
        // id. For example, three configs with sendingToBankConfigId null leave the form with no
        // preset fields.
        when {
            // A single config with a target id falls through to the next branch. A blank or
            // missing owner name gives an empty optional recipient, and a missing account, amount
            // or reason becomes an empty string.
            bankConfig.sendMoneyConfigs.size == 1 && routeParam.sendingToBankConfigId == null -> {
                sendMoneyStore.dispatch(
                    BankSendMoneyEvents.PreSetFields(
                        accountNumber = routeParam.sendingToBankAccount?.second.orEmpty(),
                        amount = routeParam.amount?.toString().orEmpty(),
                        reason = routeParam.reason.orEmpty(),
                        recipient = routeParam.sendingToBankAccount?.first?.takeIf { it.isNotBlank() }?.let { s ->
                                BankAccountOwnerResult(s)
                            }.toOptional(),
                        sendBankSendMoneyConfig = bankConfig.sendMoneyConfigs.first()
                    )
                )
            }

            routeParam.sendingToBankConfigId != null -> {
                val sendMoneyConfig = bankConfig
                    .sendMoneyConfigs.firstOrNull {
                        it.id == routeParam.sendingToBankConfigId
                    }

                if (sendMoneyConfig != null) {
                    sendMoneyStore.dispatch(
                        BankSendMoneyEvents.PreSetFields(
                            accountNumber = routeParam.sendingToBankAccount?.second.orEmpty(),
                            amount = routeParam.amount?.toString().orEmpty(),
                            reason = routeParam.reason.orEmpty(),
                            recipient = routeParam.sendingToBankAccount?.first?.takeIf { it.isNotBlank() }?.let { s ->
                                    BankAccountOwnerResult(s)
                                }.toOptional(),
                            sendBankSendMoneyConfig = sendMoneyConfig
                        )
                    )
                } else {
                    // GlobalScope detaches the toast from the caller's coroutine, so invoke does
                    // not wait for it.
                    GlobalScope.launch(Dispatchers.Main) {
                        sendToastEvent(
                            message = "Transfer to this bank is not supported yet. Coming soon.",
                            showEffectOnTopOfNavRoute = false
                        )
                    }
                }
            }
        }
    }

}
