/*
 * Turns the credit store's event stream into one combined flow for an EventFlowSource consumer.
 * Each pipeline nests an inner type, which receives the shared events through its upstream
 * parameter, inside an outer type that takes the inner one positionally. Inner and outer names are
 * easy to confuse: EligibilityDismissedFlow feeds CheckEligibilityResultDismissedFlow,
 * DebtRequestedFlow feeds CheckDebtFlow, and GetCreditRequestFlow feeds GetCreditRequestedFlow.
 * Four outer types are imported under Mapper aliases of their LogFlow classes, so look for
 * CategorySelectedLogFlow, DismissedSelectedCreditLogFlow, GetCreditCompletedLogFlow and
 * PayDebtRequestedLogFlow under those names.
 */
package com.jalvelio.ephone.modules.telecom.credit.application

import analytics.EventFlowSource
import app.credit.events.CheckDebtCompletedEventFlow
import app.credit.events.CheckDebtCompletedFilter
import app.credit.events.CheckDebtFlow
import app.credit.events.CheckEligibilityCompletedFilter
import app.credit.events.CheckEligibilityCompletedFlow
import app.credit.events.CheckEligibilityRequestedFilter
import app.credit.events.CheckEligibilityRequestedFlow
import app.credit.events.CheckEligibilityResultDismissedFlow
import app.credit.events.CategorySelectedFlow
import app.credit.events.CategorySelectedLogFlow as CategorySelectedMapper
import app.credit.events.CreditStoreEventProcessor
import app.credit.events.CreditSelectedEventFlow
import app.credit.events.CreditSelectedFlow
import app.credit.events.DebtRequestedFlow
import app.credit.events.DismissedSelectedCreditFlow
import app.credit.events.DismissedSelectedCreditLogFlow as DismissedSelectedCreditMapper
import app.credit.events.EligibilityDismissedFlow
import app.credit.events.GetCreditCompletedFlow
import app.credit.events.GetCreditCompletedLogFlow as GetCreditCompletedMapper
import app.credit.events.GetCreditRequestFlow
import app.credit.events.GetCreditRequestedFlow
import app.credit.events.LoadCreditsCompletedFilter
import app.credit.events.LoadCreditsCompletedMapper
import app.credit.events.LoadCreditsRequestedFilter
import app.credit.events.LoadCreditsRequestedMapper
import app.credit.events.PageClosedEventFlow
import app.credit.events.PageClosedFilter
import app.credit.events.PageCloseRequestedFilter
import app.credit.events.PageCloseRequestedMapper
import app.credit.events.PageOpenedEventFlow
import app.credit.events.PageOpenedFilter
import app.credit.events.PayDebtRequestedFlow
import app.credit.events.PayDebtRequestedLogFlow as PayDebtRequestedMapper
import kotlinx.coroutines.flow.merge

/**
 * Holds no state of its own. Each call reads CreditStoreEventProcessor.store at that moment.
 * Separate returned flows therefore share nothing but that store's eventFlow. Any new pipeline
 * follows the same inner-inside-outer nesting and is added as one more merge argument.
 */
object CreditStoreEffectsProvider : EventFlowSource {
    /**
     * Every call builds a fresh merged flow over the events of CreditStoreEventProcessor's
     * store. Each of the sixteen inner filters or flows gets the
     * same events, and its outer wrapper turns the matches into output. merge collects all
     * pipelines concurrently, so argument order carries no meaning and outputs from different
     * pipelines interleave as they are produced. An event type with no pipeline here produces
     * nothing. Two pipelines matching one event would both emit for it.
     */
    override fun getEventFlow() = CreditStoreEventProcessor.store.eventFlow.let { events ->
            merge(
                PageOpenedEventFlow(
                    PageOpenedFilter(
                        upstream = events
                    )
                ), PageClosedEventFlow(
                    PageClosedFilter(
                        upstream = events
                    )
                ), PageCloseRequestedMapper(
                    PageCloseRequestedFilter(
                        upstream = events
                    )
                ), LoadCreditsRequestedMapper(
                    LoadCreditsRequestedFilter(
                        upstream = events
                    )
                ), LoadCreditsCompletedMapper(
                    LoadCreditsCompletedFilter(
                        upstream = events
                    )
                ), CheckEligibilityRequestedFlow(
                    CheckEligibilityRequestedFilter(
                        upstream = events
                    )
                ), CheckEligibilityCompletedFlow(
                    CheckEligibilityCompletedFilter(
                        upstream = events
                    )
                ), CheckEligibilityResultDismissedFlow(
                    EligibilityDismissedFlow(
                        upstream = events
                    )
                ), CheckDebtFlow(
                    DebtRequestedFlow(
                        upstream = events
                    )
                ), CheckDebtCompletedEventFlow(
                    CheckDebtCompletedFilter(
                        upstream = events
                    )
                ), CreditSelectedEventFlow(
                    CreditSelectedFlow(
                        upstream = events
                    )
                ), DismissedSelectedCreditMapper(
                    DismissedSelectedCreditFlow(
                        upstream = events
                    )
                ), GetCreditRequestedFlow(
                    GetCreditRequestFlow(
                        upstream = events
                    )
                ), GetCreditCompletedMapper(
                    GetCreditCompletedFlow(
                        upstream = events
                    )
                ), CategorySelectedMapper(
                    CategorySelectedFlow(
                        upstream = events
                    )
                ), PayDebtRequestedMapper(
                    PayDebtRequestedFlow(
                        upstream = events
                    )
                )
            )
        }
}
