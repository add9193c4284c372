/*
 * Turns the promo code dialog's store events into analytics log commands. When getEventFlow is
 * called, it fetches ApplyPromoCodeStore from the Koin global container. It then passes that
 * store's eventFlow into a separate wrapper for each kind of event: opened, closed, code changed,
 * submit requested, validation failed, started, failed and succeeded. It maps each of these
 * through its own mapper and merges them into one flow of LogEventCommand.
 */
package app.ephone.features.services.airtime.presentation.state.applyPromoCodeStore

import analytics.EventFlowSource
import caltaRia.ApplyPromoCodeEventFlow
import caltaRia.ClosedEventFlow
import caltaRia.ClosedEventMapFlow
import caltaRia.OpenedEventFlow
import caltaRia.OpenedEventMapFlow
import caltaRia.PromoCodeChangedFlow
import caltaRia.PromoCodeChangedMapper
import caltaRia.SubmitFailedFilterFlow
import caltaRia.SubmitFailedMapper
import caltaRia.SubmitRequestedFlow
import caltaRia.SubmitRequestedMapper
import caltaRia.SubmitStartedFilterFlow
import caltaRia.SubmitStartedMapper
import caltaRia.SubmitSucceededFilterFlow
import caltaRia.SubmitValidationFailedMapper
import caltaRia.ValidationFailedFilterFlow
import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.merge
import org.koin.core.context.GlobalContext

object ApplyPromoCodeEffects : EventFlowSource {
    override fun getEventFlow(): Flow<LogEventCommand> =
        run {
            // The store is looked up anew on each getEventFlow call, so Koin must already be
            // started by then, or GlobalContext.get() throws.
            val applyPromoCodeStore =
                GlobalContext.get().get<ApplyPromoCodeStore>()
            // Each wrapper below collects this same flow on its own, so every event from the store
            // reaches all eight branches.
            val events = applyPromoCodeStore.eventFlow
            val openedEvents = OpenedEventFlow(events)
            val closedEvents = ClosedEventFlow(events)
            // Promo code edits are only reacted to after a second without further typing.
            val promoCodeChangeEvents = PromoCodeChangedFlow(events)
                .debounce(1000)

            val submitRequestedEvents = SubmitRequestedFlow(events)
            val submitRequestValidationFailedEvents =
                ValidationFailedFilterFlow(events)
            val submitStartedEvents = SubmitStartedFilterFlow(events)
            val submitFailedEvents = SubmitFailedFilterFlow(events)
            val submitSucceededEvents = SubmitSucceededFilterFlow(events)

            // merge collects all branches concurrently and emits each command as soon as its
            // branch produces it. Commands from different branches therefore have no fixed order
            // between them, and the debounced edits can arrive after later submit events.
            return merge(
                OpenedEventMapFlow(openedEvents),
                ClosedEventMapFlow(closedEvents),
                PromoCodeChangedMapper(promoCodeChangeEvents),

                SubmitRequestedMapper(submitRequestedEvents),
                SubmitValidationFailedMapper(
                    submitRequestValidationFailedEvents
                ),

                SubmitStartedMapper(submitStartedEvents),
                SubmitFailedMapper(submitFailedEvents),
                ApplyPromoCodeEventFlow(submitSucceededEvents),
            )
        }
}
