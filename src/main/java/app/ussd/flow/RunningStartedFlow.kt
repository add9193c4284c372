/*
 * Forwards only Started running events from an untyped upstream; the flow is cold and does nothing
 * until it is collected.
 */
package app.ussd.flow

import app.ephone.core.state.ussdRunner.UssdRunnerEvents.RunningEvents.Started
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RunningStartedFlow(
  val upstream: Flow<Any>,
) : Flow<Started> {
  /**
   * An empty upstream, or one with no Started values, completes without emitting anything.
   */
  override suspend fun collect(collector: FlowCollector<Started>) {
    upstream.collect(RunningStartedCollector(collector))
  }

  class RunningStartedCollector<T>(
    val collector: FlowCollector<T>,
  ) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
      if (value is Started) {
        @Suppress("UNCHECKED_CAST")
        collector.emit(value as T)
      }
    }
  }
}
