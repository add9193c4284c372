/*
 * Filters an untyped event stream down to RunUssdCompleted events, so other values never reach the
 * downstream collector.
 */
package app.ussd.flow

import app.ephone.core.state.ussdRunner.UssdRunnerEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RunUssdCompletedFlow(
  val upstream: Flow<Any>,
) : Flow<UssdRunnerEvents.RunUssdCompleted> {
  override suspend fun collect(collector: FlowCollector<UssdRunnerEvents.RunUssdCompleted>) {
    upstream.collect(RunUssdCompletedCollector(collector))
  }

  class RunUssdCompletedCollector<T>(
    val collector: FlowCollector<T>,
  ) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
      if (value is UssdRunnerEvents.RunUssdCompleted) {
        // T is erased, so this cast does no runtime check; the is test above gives the type
        // guarantee for the collector that collect passes in.
        @Suppress("UNCHECKED_CAST")
        collector.emit(value as T)
      }
    }
  }
}
