/*
 * Adapts a stream of Initialized events into a stream of log commands, and work starts only when
 * collect is called.
 */
package location2

import analytics2.LogEventCommand
import app.ephone.libs.location.store.LocationEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class InitializedFlow(
  val source: Flow<LocationEvents.Initialized>
) : Flow<LogEventCommand> {
  override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
    source.collect(InitializedCollector(collector))
  }
}
