package app.ephone.banking.core.state.airtime

import buyairtime.AccountChangedFilterFlow
import buyairtime.AccountChangedMapFlow
import buyairtime.AirtimeBoughtSuccessFilterFlow
import buyairtime.AirtimeBoughtSuccessMapFlow
import buyairtime.AirtimeRechargeConfigChangedFilterFlow
import buyairtime.AirtimeRechargeConfigChangedMapFlow
import app.airtime.flow.BankBuyAirtimeState
import app.airtime.flow.BankBuyAirtimeStore
import app.airtime.flow.BuyAirtimeFailedFilterFlow
import buyairtime.BuyAirtimeFailedMapFlow
import buyairtime.BuyForOthersRequestedFilterFlow
import buyairtime.BuyForOthersRequestedMapFlow
import buyairtime.BuyForSelfRequestedFilterFlow
import buyairtime.BuyForSelfRequestedMapFlow
import buyairtime.ChangeCurrentPageFilterFlow
import buyairtime.ChangeCurrentPageMapFlow
import buyairtime.CloseRensaNorFilterFlow
import app.airtime.flow.CloseRensaNorMapFlow
import buyairtime.ConfigChangedFilterFlow
import app.airtime.flow.ConfigChangedMapFlow
import app.airtime.flow.OpenRensaNorFilterFlow
import buyairtime.OpenRensaNorMapFlow
import buyairtime.ResetFilterFlow
import buyairtime.ResetMapFlow
import analytics.EventFlowSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.merge
import org.koin.core.context.GlobalContext

/**
 * Exposes selected store events as a single stream for analytics. AmountChanged, phone number
 * changes, ClearError, LoadConfigRequested and LoadFailed are not forwarded.
 */
object BuyAirtimeFlows : EventFlowSource<BankBuyAirtimeState> {

    override val eventFlow: Flow<Any>
        get() {
            // The store is fetched from the global Koin context on every read, so each access
            // builds a new merged flow. Koin must be started with BankBuyAirtimeStore registered,
            // or this throws.
            val events = GlobalContext.get().get<BankBuyAirtimeStore>().events
            // Merged flows interleave by arrival with no ordering across event types.
            return merge(
                ConfigChangedMapFlow(ConfigChangedFilterFlow(events)),
                AccountChangedMapFlow(AccountChangedFilterFlow(events)),
                AirtimeRechargeConfigChangedMapFlow(AirtimeRechargeConfigChangedFilterFlow(events)),
                ResetMapFlow(ResetFilterFlow(events)),
                BuyForSelfRequestedMapFlow(BuyForSelfRequestedFilterFlow(events)),
                BuyForOthersRequestedMapFlow(BuyForOthersRequestedFilterFlow(events)),
                AirtimeBoughtSuccessMapFlow(AirtimeBoughtSuccessFilterFlow(events)),
                BuyAirtimeFailedMapFlow(BuyAirtimeFailedFilterFlow(events)),
                OpenRensaNorMapFlow(OpenRensaNorFilterFlow(events)),
                CloseRensaNorMapFlow(CloseRensaNorFilterFlow(events)),
                ChangeCurrentPageMapFlow(ChangeCurrentPageFilterFlow(events)),
            )
        }
}
