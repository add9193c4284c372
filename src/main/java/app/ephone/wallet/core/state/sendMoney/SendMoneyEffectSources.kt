/*
 * Builds one analytics event stream from the send-money store's events. Nine filters each pick
 * their events out of the store's flow, each filter feeds the mapper wrapped around it, and merge
 * joins all nine. The store is looked up in Koin's global context on every call to getEventFlow,
 * so Koin must be started first or the lookup throws.
 */
package app.ephone.wallet.core.state.sendMoney

import analytics.EventFlowSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.merge
import org.koin.core.context.GlobalContext
import sendmoney.flow2.CloseContactSelectionEventFlow
import sendmoney.flow2.CloseContactSelectionFlow
import sendmoney.flow2.ContactSelectionEventFlow
import sendmoney.flow2.ContactSelectionFlow
import sendmoney.flow2.PreferredWalletSelectedFlow
import sendmoney.flow2.PreferredWalletSelectedLogFlow
import sendmoney.flow2.SendFailedFlow
import sendmoney.flow2.SendFailedLogFlow
import sendmoney.flow2.SendRequestedFlow
import sendmoney.flow2.SendRequestedLogFlow
import sendmoney.flow2.SendSuccessfulFlow
import sendmoney.flow2.SendSuccessfulLogFlow
import sendmoney.flow2.SwitchToPageEventFlow
import sendmoney.flow2.SwitchToPageFlow
import sendmoney.flow2.TransferRequestedEventFlow
import sendmoney.flow2.TransferRequestedFlow
import sendmoney.flow2.WalletConfigSetFlow
import sendmoney.flow2.WalletConfigSetLogFlow
import sendmoney.flow2.SendMoneyStore

object SendMoneyEffectSources : EventFlowSource {

    /**
     * Returns a new merged flow on every call, and nothing runs until that flow is collected.
     */
    override fun getEventFlow(): Flow<Any?> {
        val events: Flow<WalletSendMoneyEvents> = GlobalContext.get().get<SendMoneyStore>().eventFlow
        // Each filter collects events on its own and feeds the mapper beside it.
        // merge interleaves their emissions, ends only when all nine end, and a failure in one
        // cancels the rest.
        return merge(
            WalletConfigSetLogFlow(WalletConfigSetFlow(events)),
            PreferredWalletSelectedLogFlow(PreferredWalletSelectedFlow(events)),
            TransferRequestedEventFlow(TransferRequestedFlow(events)),
            SendRequestedLogFlow(SendRequestedFlow(events)),
            SendSuccessfulLogFlow(SendSuccessfulFlow(events)),
            SendFailedLogFlow(SendFailedFlow(events)),
            SwitchToPageEventFlow(SwitchToPageFlow(events)),
            ContactSelectionEventFlow(ContactSelectionFlow(events)),
            CloseContactSelectionEventFlow(CloseContactSelectionFlow(events)),
        )
    }
}
