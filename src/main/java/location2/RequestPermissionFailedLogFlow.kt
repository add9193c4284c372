package location2

import analytics2.LogEventCommand
import app.ephone.libs.location.store.LocationEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class RequestPermissionFailedLogFlow(
  val source: Flow<LocationEvents.RequestPermissionFailed>
) : Flow<LogEventCommand> {
  override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
    // Every collect call collects source again, turning each failure event into one log command
    // for the given collector.
    source.collect(RequestPermissionFailedCollector(collector))
  }
}
