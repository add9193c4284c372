/*
 * Builds one merged flow of the airtime home page's events. It looks up the page store through
 * Koin, splits the store's event flow into one filtered-and-mapped flow per event type, and merges
 * them. Three input-change events are debounced before mapping, and the rest pass through one for
 * one. The store must already be registered in a started Koin context when getEventFlow is called,
 * because the lookup happens at that moment.
 */
package app.ephone.features.services.airtime.presentation.state.airtimeHomePageStore

import airtime.flow.AirtimeHomePageStore
import airtime.flow.AmountChangedFilterFlow
import airtime.flow.AmountChangedMapFlow
import airtime.flow.PhoneNumberChangedFilterFlow
import airtime.flow.PhoneNumberChangedMapFlow
import airtime.flow.PhoneSelectClosedFilterFlow
import airtime.flow.PhoneSelectClosedMapFlow
import airtime.flow.PhoneSelectOpenedFilterFlow
import airtime.flow.PhoneSelectOpenedMapFlow
import airtime.flow.RechargeMeRequestedFilterFlow
import airtime.flow.RechargeMeRequestedMapFlow
import airtime.flow.RechargeOtherRequestedFilterFlow
import airtime.flow.RechargeOtherRequestedMapFlow
import airtime.flow.RechargeValidationFailedFilterFlow
import airtime.flow.RechargeValidationFailedMapFlow
import airtime.flow.RechargeMeStartedFilterFlow
import airtime.flow.RechargeMeStartedMapFlow
import airtime.flow.RechargeOtherStartedFilterFlow
import airtime.flow.RechargeOtherStartedMapFlow
import airtime.flow.RechargeFailedFilterFlow
import airtime.flow.RechargeFailedMapFlow
import airtime.flow.RechargeForChangedFilterFlow
import airtime.flow.RechargeForChangedMapFlow
import airtime.flow.RechargeSucceededFilterFlow
import airtime.flow.RechargeSucceededMapFlow
import airtime.flow.RefillDialogOpenedFilterFlow
import airtime.flow.RefillDialogOpenedMapFlow
import airtime.flow.RefillDialogDismissedFilterFlow
import airtime.flow.RefillDialogDismissedMapFlow
import airtime.flow.RefillCalledFilterFlow
import airtime.flow.RefillCalledMapFlow
import analytics.EventFlowSource
import flow.collect.ActionFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.merge
import org.koin.core.context.GlobalContext

object AirtimeHomePageFlows : EventFlowSource {
    override fun getEventFlow(): ActionFlow {
        // The store is resolved on each call rather than held, so every call builds fresh filter
        // chains over its event flow.
        val homePageEvents = GlobalContext.get().get<AirtimeHomePageStore>().getEventFlow()

        // These three are debounced so that rapid successive changes emit only once.
        val rechargeForChangedFlow = RechargeForChangedMapFlow(RechargeForChangedFilterFlow(homePageEvents).debounce(1000))
        // debounce keeps only the latest value once 1000 ms pass without a newer one. Changes at
        // 0, 300 and 600 ms emit once, at about 1600 ms, carrying the 600 ms value.
        val phoneNumberChangedFlow = PhoneNumberChangedMapFlow(PhoneNumberChangedFilterFlow(homePageEvents).debounce(1000))
        val amountChangedFlow = AmountChangedMapFlow(AmountChangedFilterFlow(homePageEvents).debounce(1000))

        // Submit, start, result, dialog and picker events are not debounced, so every occurrence
        // is emitted.
        val onRechargeMeRequested = RechargeMeRequestedMapFlow(RechargeMeRequestedFilterFlow(homePageEvents))

        val onRechargeOtherRequested = RechargeOtherRequestedMapFlow(RechargeOtherRequestedFilterFlow(homePageEvents))

        val onRechargeValidationFailed = RechargeValidationFailedMapFlow(RechargeValidationFailedFilterFlow(homePageEvents))

        val onRechargeMeStartedFlow = RechargeMeStartedMapFlow(RechargeMeStartedFilterFlow(homePageEvents))
        // Start events only appear once validation has passed, since the effects dispatch them
        // after parsing succeeds.
        val onRechargeOtherStartedFlow = RechargeOtherStartedMapFlow(RechargeOtherStartedFilterFlow(homePageEvents))

        val onRechargeFailedFlow = RechargeFailedMapFlow(RechargeFailedFilterFlow(homePageEvents))

        val onRechargeSucceeded = RechargeSucceededMapFlow(RechargeSucceededFilterFlow(homePageEvents))

        val onRefillDialogOpened = RefillDialogOpenedMapFlow(RefillDialogOpenedFilterFlow(homePageEvents))

        val onRefillDialogDismissed = RefillDialogDismissedMapFlow(RefillDialogDismissedFilterFlow(homePageEvents))

        val onRefillCalled = RefillCalledMapFlow(RefillCalledFilterFlow(homePageEvents))

        val onPhoneSelectOpened = PhoneSelectOpenedMapFlow(PhoneSelectOpenedFilterFlow(homePageEvents))

        val onPhoneSelectClosed = PhoneSelectClosedMapFlow(PhoneSelectClosedFilterFlow(homePageEvents))

        // merge collects all fifteen flows concurrently and emits in arrival order, so a debounced
        // change can come out after a later submit. For example, an amount typed 200 ms before
        // RechargeMeRequested is emitted about 800 ms after it.
        return merge(
            rechargeForChangedFlow,
            phoneNumberChangedFlow,
            amountChangedFlow,
            onRechargeMeRequested,
            onRechargeOtherRequested,
            onRechargeValidationFailed,
            onRechargeMeStartedFlow,
            onRechargeOtherStartedFlow,
            onRechargeFailedFlow,
            onRechargeSucceeded,
            onRefillDialogOpened,
            onRefillDialogDismissed,
            onRefillCalled,
            onPhoneSelectOpened,
            onPhoneSelectClosed
        )
    }

}
