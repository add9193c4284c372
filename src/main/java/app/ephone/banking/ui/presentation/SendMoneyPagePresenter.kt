/*
 * Turns send-money store state into the page model for a presenter. getModel gives a fixed empty
 * model, while getModelFlow builds a new model for each emitted state from the selected bank
 * config, the matching cached recipients and an expense entry from the entity store.
 */
package app.ephone.banking.ui.presentation

import app.ephone.banking.core.state.BankEntityStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.ui.common.ModelPresenter
import sendmoney.flow.BankSendMoneyState
import sendmoney.flow.BankSendMoneyStore
import app.banking.addcontact.SendMoneyPageModel

class SendMoneyPagePresenter(
    val bankSendMoneyStore: BankSendMoneyStore,
    val bankEntityStore: BankEntityStore,
) : ModelPresenter.ModelSource<SendMoneyPageModel> {
    /**
     * Placeholder built without reading either store, with no config, recipients or expense.
     */
    override fun getModel(): SendMoneyPageModel {
        return SendMoneyPageModel(
            config = null,
            state = BankSendMoneyState(),
            recentRecipients = emptyList(),
            expense = null
        )
    }

    override fun getModelFlow(): Flow<SendMoneyPageModel> {
        return bankSendMoneyStore.getStateFlow().map { state ->
            val ownerId = state.sendingToBank?.id
            val receiverAcc = state.currentBankConfig
            SendMoneyPageModel(
                config = receiverAcc,
                state = state,
                // Cached accounts of the selected bank, narrowed by the typed text when it isn't blank
                recentRecipients = state.cachedBankAccounts.values.filter { it.bankConfigId == ownerId }.let {
                    // Whitespace-only input counts as blank. Otherwise, typing "12" keeps an
                    // account numbered "001234", case-insensitively, as a name-to-number pair.
                    if (state.receiverAccountNumber.isBlank())
                        it.map { item -> item.accountName to item.accountNumber }
                    else
                        it.filter { item ->
                            item.accountName.contains(state.receiverAccountNumber, ignoreCase = true) ||
                                    item.accountNumber.contains(state.receiverAccountNumber, ignoreCase = true)
                        }.map { item -> item.accountName to item.accountNumber }
                },
                expense = bankEntityStore.bankAccounts.find { it.configId == receiverAcc?.id}?.children?.values?.firstOrNull()
            )
        }
    }


}
