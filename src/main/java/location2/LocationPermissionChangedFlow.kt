/*
 * Wraps a permission-changed event flow so that collecting it yields one log command per source
 * event, in source order.
 */
package location2

import analytics2.LogEventCommand
import app.ephone.libs.location.store.LocationEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class LocationPermissionChangedFilter(
  val source: Flow<LocationEvents.LocationPermissionChanged>
) : Flow<LogEventCommand> {
  override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
    source.collect(LocationPermissionChangedCollector(collector))
  }
}
