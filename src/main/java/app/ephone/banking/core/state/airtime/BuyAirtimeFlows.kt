/*
 * Combines the buy-airtime store's event stream into one Flow for analytics. Each entry wraps the
 * same event stream in a pair of flow classes, one wrapping the other. merge collects all eleven
 * at the same time, so items from different entries interleave in the order they are emitted, not
 * in list order.
 */
package app.ephone.banking.core.state.airtime

import app.airtime.flow.AccountChangedFlow
import app.airtime.flow.AccountChangedLogFlow
import app.airtime.flow.AirtimeBoughtFilterFlow
import app.airtime.flow.AirtimeBoughtSuccessFlow
import app.airtime.flow.AirtimeRechargeConfigChangedFlow
import app.airtime.flow.AirtimeRechargeConfigChangedLogFlow
import app.airtime.flow.BankBuyAirtimeEventFlow
import app.airtime.flow.BankBuyAirtimeStore
import app.airtime.flow.BuyAirtimeFailedFilterFlow
import app.airtime.flow.BuyAirtimeFailedFlow
import app.airtime.flow.BuyForOthersFilterFlow
import app.airtime.flow.BuyForOthersRequestedFlow
import app.airtime.flow.BuyForSelfRequestedFlow
import app.airtime.flow.BuyForSelfRequestedLogFlow
import app.airtime.flow.ChangeCurrentPageFlow
import app.airtime.flow.ClosePhoneSelectorFlow
import app.airtime.flow.ClosePhoneSelectorMapFlow
import app.airtime.flow.ConfigChangedMapFlow
import app.airtime.flow.OpenPhoneSelectorFilterFlow
import app.airtime.flow.OpenPhoneSelectorFlow
import app.airtime.flow.PageChangeFlow
import app.airtime.flow.ResetFlow
import app.airtime.flow.ResetLogFlow
import analytics.EventFlowSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.merge
import org.koin.core.context.GlobalContext

object BuyAirtimeFlows : EventFlowSource {

    override fun getEventFlow(): Flow<Any> {
            // The store is resolved from Koin's global context on every call, so Koin must be
            // started first or GlobalContext.get() throws IllegalStateException. Each call builds
            // a new merged flow over the same eventFlow.
            val events = GlobalContext.get().get<BankBuyAirtimeStore>().eventFlow
            return merge(
                ConfigChangedMapFlow(BankBuyAirtimeEventFlow(events)),
                AccountChangedLogFlow(AccountChangedFlow(events)),
                AirtimeRechargeConfigChangedLogFlow(AirtimeRechargeConfigChangedFlow(events)),
                ResetLogFlow(ResetFlow(events)),
                BuyForSelfRequestedLogFlow(BuyForSelfRequestedFlow(events)),
                BuyForOthersRequestedFlow(BuyForOthersFilterFlow(events)),
                AirtimeBoughtSuccessFlow(AirtimeBoughtFilterFlow(events)),
                BuyAirtimeFailedFlow(BuyAirtimeFailedFilterFlow(events)),
                OpenPhoneSelectorFlow(OpenPhoneSelectorFilterFlow(events)),
                ClosePhoneSelectorMapFlow(ClosePhoneSelectorFlow(events)),
                PageChangeFlow(ChangeCurrentPageFlow(events)),
            )
        }
}
