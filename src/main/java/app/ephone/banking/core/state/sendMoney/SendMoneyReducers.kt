package app.ephone.banking.core.state.sendMoney

import analytics.EventFlowSource
import navigation2.KoinHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import sendmoney.flow.BankSendMoneyStore

/**
 * Exposes the subset of send-money events that EventFlowSource consumers receive. Form edits such
 * as AmountChanged, ReasonChanged, AccountNumberChanged, BackRequested and dialog field edits are
 * never emitted.
 */
object SendMoneyReducers : EventFlowSource {

    override fun getEventFlow(): Flow<BankSendMoneyEvents> {
            // Reading eventFlow before Koin is started throws IllegalStateException.
            val koinApplication = KoinHolder.koinApplication
                ?: error("KoinApplication has not been started")
            // The getter runs on every access, so each read resolves the store again and builds a
            // new merged flow.
            val store = koinApplication.koin.get<BankSendMoneyStore>()
            // merge collects each filtered branch separately. Events of different types may reach
            // the collector in a different order than the store emitted them.
            val flow = store.eventFlow
            // Each source picks one kind of event out of the store's event stream.
            return merge(
                flow.filter { it is BankSendMoneyEvents.PreferredBankSelected }
                    .map { it as BankSendMoneyEvents.PreferredBankSelected },

                flow.filter { it is BankSendMoneyEvents.RecipientAccountOwnerRequested }
                    .map { it as BankSendMoneyEvents.RecipientAccountOwnerRequested },

                flow.filter { it is BankSendMoneyEvents.RecipientAccountOwnerFound }
                    .map { it as BankSendMoneyEvents.RecipientAccountOwnerFound },

                flow.filter { it is BankSendMoneyEvents.RecipientAccountOwnerFailed }
                    .map { it as BankSendMoneyEvents.RecipientAccountOwnerFailed },

                flow.filter { it is BankSendMoneyEvents.SendRequested }
                    .map { it as BankSendMoneyEvents.SendRequested },

                flow.filter { it is BankSendMoneyEvents.SendSuccessful }
                    .map { it as BankSendMoneyEvents.SendSuccessful },

                flow.filter { it is BankSendMoneyEvents.SendFailed }
                    .map { it as BankSendMoneyEvents.SendFailed },

                flow.filter { it is BankSendMoneyEvents.TransferRequested }
                    .map { it as BankSendMoneyEvents.TransferRequested },

                flow.filter { it is BankSendMoneyEvents.SwitchToPage }
                    .map { it as BankSendMoneyEvents.SwitchToPage },

                flow.filter { it is BankSendMoneyEvents.AddBankAccountToContactEvents.ShowDialogRequested }
                    .map { it as BankSendMoneyEvents.AddBankAccountToContactEvents.ShowDialogRequested },

                flow.filter { it is BankSendMoneyEvents.AddBankAccountToContactEvents.SaveRequested }
                    .map { it as BankSendMoneyEvents.AddBankAccountToContactEvents.SaveRequested },

                flow.filter { it is BankSendMoneyEvents.AddBankAccountToContactEvents.SaveSuccessful }
                    .map { it as BankSendMoneyEvents.AddBankAccountToContactEvents.SaveSuccessful },

                flow.filter { it is BankSendMoneyEvents.AddBankAccountToContactEvents.SaveFailed }
                    .map { it as BankSendMoneyEvents.AddBankAccountToContactEvents.SaveFailed }
            )

        }
}
