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
import events.CategorySelectedMapper
import app.credit.events.CreditStoreEventProcessor
import app.credit.events.CreditSelectedEventFlow
import app.credit.events.CreditSelectedFlow
import app.credit.events.DebtRequestedFlow
import app.credit.events.DismissedSelectedCreditFlow
import events.DismissedSelectedCreditMapper
import app.credit.events.EligibilityDismissedFlow
import app.credit.events.GetCreditCompletedFlow
import events.GetCreditCompletedMapper
import app.credit.events.GetCreditRequestFlow
import app.credit.events.GetCreditRequestedFlow
import app.credit.events.LoadCreditsCompletedFilter
import app.credit.events.LoadCreditsCompletedMapper
import app.credit.events.LoadCreditsRequestedFilter
import app.credit.events.LoadCreditsRequestedMapper
import events.PageClosedEventFlow
import app.credit.events.PageClosedFilter
import app.credit.events.PageCloseRequestedFilter
import app.credit.events.PageCloseRequestedMapper
import app.credit.events.PageOpenedEventFlow
import app.credit.events.PageOpenedFilter
import app.credit.events.PayDebtRequestedFlow
import events.PayDebtRequestedMapper
import kotlinx.coroutines.flow.merge

/**
 * This object exposes the credit store's events as one stream by fanning a single source out to
 * per-event pipelines.
 */
object CreditStoreEffectsProvider : EventFlowSource {
    /**
     * This is a getter, not a stored value, so every read builds a fresh merged flow over
     * CreditStoreEventProcessor.eventFlow. Each of the sixteen inner filters or flows gets the
     * same events, and its outer wrapper turns the matches into output. merge collects all
     * pipelines concurrently, so argument order carries no meaning and outputs from different
     * pipelines interleave as they are produced. An event type with no pipeline here produces
     * nothing. Two pipelines matching one event would both emit for it.
     */
    override val eventFlow
        get() = CreditStoreEventProcessor.eventFlow.let { events ->
            merge(
                PageOpenedEventFlow(
                    PageOpenedFilter(
                        events = events
                    )
                ), PageClosedEventFlow(
                    PageClosedFilter(
                        events = events
                    )
                ), PageCloseRequestedMapper(
                    PageCloseRequestedFilter(
                        events = events
                    )
                ), LoadCreditsRequestedMapper(
                    LoadCreditsRequestedFilter(
                        events = events
                    )
                ), LoadCreditsCompletedMapper(
                    LoadCreditsCompletedFilter(
                        events = events
                    )
                ), CheckEligibilityRequestedFlow(
                    CheckEligibilityRequestedFilter(
                        events = events
                    )
                ), CheckEligibilityCompletedFlow(
                    CheckEligibilityCompletedFilter(
                        events = events
                    )
                ), CheckEligibilityResultDismissedFlow(
                    EligibilityDismissedFlow(
                        events = events
                    )
                ), CheckDebtFlow(
                    DebtRequestedFlow(
                        events = events
                    )
                ), CheckDebtCompletedEventFlow(
                    CheckDebtCompletedFilter(
                        events = events
                    )
                ), CreditSelectedEventFlow(
                    CreditSelectedFlow(
                        events = events
                    )
                ), DismissedSelectedCreditMapper(
                    DismissedSelectedCreditFlow(
                        events = events
                    )
                ), GetCreditRequestedFlow(
                    GetCreditRequestFlow(
                        events = events
                    )
                ), GetCreditCompletedMapper(
                    GetCreditCompletedFlow(
                        events = events
                    )
                ), CategorySelectedMapper(
                    CategorySelectedFlow(
                        events = events
                    )
                ), PayDebtRequestedMapper(
                    PayDebtRequestedFlow(
                        events = events
                    )
                )
            )
        }
}
