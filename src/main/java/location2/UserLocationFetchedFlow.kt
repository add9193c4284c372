/*
 * Turns a flow of fetched user locations into log commands, and every collect call collects the
 * source again with a new collector.
 */
package location2

import analytics2.LogEventCommand
import app.ephone.libs.location.store.LocationEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class UserLocationFetchedFlow(
  val source: Flow<LocationEvents.UserLocationFetched>
) : Flow<LogEventCommand> {
  override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
    source.collect(UserLocationFetchedCollector(collector))
  }
}
