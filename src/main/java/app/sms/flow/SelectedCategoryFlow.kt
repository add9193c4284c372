/*
 * Maps each category selection event from upstream into one analytics log command tagged with the
 * sms and sms-category subcategories, and emits each command downstream in upstream order.
 */
package app.sms.flow

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Turns each category selection event into an analytics log command.
class SelectedCategoryFlow(val upstream: SelectedCategoryFilterFlow) : Flow<LogEventCommand> {
  override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
    upstream.collect(
      object : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
          // Every upstream value must be a SelectedCategory; any other value throws
          // ClassCastException and ends collection.
          val categoryEvent = value as SmsEvents.CategoryEvents.SelectedCategory
          val subCategories = listOf("sms", "sms-category")
          // The event sends no parameters, not even a count.
          val eventParams = emptyList<EventParam>()

          val eventInfo = EventInfo(
            "SelectedCategory",
            "/SmsEvents/CategoryEvents",
            "UNKNOWN",
            1,
            subCategories,
            eventParams,
          )

          val result = LogEventCommand(
            eventInfo = eventInfo,
            logToFirebase = true,
            firebaseEventName = null,
          )
          // Suspends until downstream handles the command before the next upstream value is read.
          collector.emit(result)
        }
      }
    )
  }
}
