/*
 * Turns the airtime purchase view model's events into one flow of analytics log commands.
 * getEventFlow resolves the view model from the global Koin instance, takes its eventFlow and
 * merges ten pipelines over it, each a filter on the events wrapped by a mapper that yields
 * LogEventCommand values. Koin has to be started before the flow is requested.
 */
package app.ephone.wallet.core.state.airtime

import bq.KoinHolder
import analytics.EventFlowSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.merge
import analytics2.LogEventCommand
import viewmodel.AccountChangedFilter
import viewmodel.AccountChangedMapFlow
import viewmodel.AirtimeBoughtFilter
import viewmodel.AirtimeBoughtFlow
import viewmodel.AirtimeRechargeConfigChangedFilter
import viewmodel.AirtimeRechargeConfigFlow
import viewmodel.BuyAirtimeFailedFlow
import viewmodel.BuyForOthersFilter
import viewmodel.BuyForOthersFlow
import viewmodel.BuyForSelfFlow
import viewmodel.BuyForSelfRequestedFilter
import viewmodel.ChangeCurrentPageFilter
import viewmodel.ClosePhoneSelectorFilterFlow
import viewmodel.ClosePhoneSelectorFlow
import viewmodel.ConfigChangedFilterFlow
import viewmodel.ConfigChangedMapFlow
import viewmodel.OpenPhoneSelectorFlow
import viewmodel.PageChangedMapFlow
import viewmodel.WalletBuyAirtimeViewModel

object AirtimeStateFlows : EventFlowSource {
    override fun getEventFlow(): Flow<LogEventCommand> {
        // A null KoinHolder.koin means Koin has not started yet, and the call throws instead of
        // returning an empty flow.
        val koin = KoinHolder.koin
            ?: throw IllegalStateException("KoinApplication has not been started")

        // The view model is looked up each time getEventFlow runs, not once when this object is
        // first used.
        val eventsSource = koin.get<WalletBuyAirtimeViewModel>()
        // All ten pipelines below share this one source flow, so they see the same events.
        val events = eventsSource.eventFlow

        // merge collects events once per filter, ten subscriptions in all, each turned into its log
        // command. Events of different types may come out in a different relative order than the
        // source emitted them.
        return merge(
            ConfigChangedMapFlow(ConfigChangedFilterFlow(events)),
            AccountChangedMapFlow(AccountChangedFilter(events)),
            AirtimeRechargeConfigFlow(AirtimeRechargeConfigChangedFilter(events)),
            BuyForSelfFlow(BuyForSelfRequestedFilter(events)),
            BuyForOthersFlow(BuyForOthersFilter(events)),
            AirtimeBoughtFlow(AirtimeBoughtFilter(events)),
            BuyAirtimeFailedFlow(events.filterIsInstance<WalletBuyAirtimeEvents.BuyAirtimeFailed>()),
            OpenPhoneSelectorFlow(events.filterIsInstance<WalletBuyAirtimeEvents.OpenPhoneSelectorRequested>()),
            ClosePhoneSelectorFlow(ClosePhoneSelectorFilterFlow(events)),
            PageChangedMapFlow(ChangeCurrentPageFilter(events))
        )
    }
}
