package app.ephone.wallet.core.state.airtime

import bq.KoinHolder
import analytics.EventFlowSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import viewmodel.WalletBuyAirtimeViewModel
import redux.Event

/**
 * Only the listed event types are forwarded. Amount, phone-number, load, reset, clear-error and
 * SelfPhoneNumberChanged events never reach this flow.
 */
object AirtimeStateFlows : EventFlowSource {
    override fun getEventFlow(): Flow<Event> {
        // This must be called after Koin has started, or it throws.
        val koin = KoinHolder.koin
            ?: throw IllegalStateException("KoinApplication has not been started")

        val eventsSource = koin.get<WalletBuyAirtimeViewModel>()
        val events = eventsSource.eventFlow

        // merge collects events once per filter, ten subscriptions in all. Events of different
        // types may come out in a different relative order than the source emitted them. map { it
        // } only passes each value through.
        return merge(
            events
                .filterIsInstance<WalletBuyAirtimeEvents.ConfigChanged>()
                .map { it },
            events
                .filterIsInstance<WalletBuyAirtimeEvents.AccountChanged>()
                .map { it },
            events
                .filterIsInstance<WalletBuyAirtimeEvents.AirtimeRechargeConfigChanged>()
                .map { it },
            events
                .filterIsInstance<WalletBuyAirtimeEvents.BuyForSelfRequested>()
                .map { it },
            events
                .filterIsInstance<WalletBuyAirtimeEvents.BuyForOthersRequested>()
                .map { it },
            events
                .filterIsInstance<WalletBuyAirtimeEvents.AirtimeBoughtSuccessfully>()
                .map { it },
            events
                .filterIsInstance<WalletBuyAirtimeEvents.BuyAirtimeFailed>()
                .map { it },
            events
                .filterIsInstance<WalletBuyAirtimeEvents.OpenRensaNorRequested>()
                .map { it },
            events
                .filterIsInstance<WalletBuyAirtimeEvents.CloseRensaNorRequested>()
                .map { it },
            events
                .filterIsInstance<WalletBuyAirtimeEvents.ChangeCurrentPage>()
                .map { it }
        )
    }
}
