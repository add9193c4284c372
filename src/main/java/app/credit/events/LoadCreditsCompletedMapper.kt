/*
 * Collects the given LoadCreditsCompletedFilter and turns each value it emits into a
 * LogEventCommand. The command is built only from constants, so every event gives an identical
 * command. Each collect call wraps the downstream collector in a fresh inner collector.
 */
package app.credit.events

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import com.jalvelio.ephone.modules.telecom.credit.application.CreditStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Turns each LoadCreditsCompleted event into an analytics log command.
class LoadCreditsCompletedMapper(private val upstream: LoadCreditsCompletedFilter) :
  Flow<LogEventCommand> {

  override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
    upstream.collect(LoadCreditsCompletedCollector<Any?>(collector))
  }

  private class LoadCreditsCompletedCollector<T>(
    private val downstream: FlowCollector<LogEventCommand>
  ) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
      // The cast relies on upstream yielding only LoadCreditsCompleted. Any other value, null
      // included, throws here and ends the collection.
      val input = value as CreditStoreEvents.LoadCreditsCompleted
      // Suspends until the downstream collector returns, so a slow consumer also holds back
      // upstream emission.
      return downstream.emit(
        LogEventCommand(
          EventInfo(
            "LoadCreditsCompleted",
            "/CreditStoreEvents",
            "UNKNOWN",
            1,
            listOf("telecom", "credit"),
            emptyList()
          ),
          true,
          null
        )
      )
    }
  }
}
