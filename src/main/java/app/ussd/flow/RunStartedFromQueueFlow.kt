/*
 * Narrows an untyped upstream to RunStartedFromQueue events and silently drops every other value.
 */
package app.ussd.flow

import app.ephone.core.state.ussdRunner.UssdRunnerEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RunStartedFromQueueFlow(
  val upstream: Flow<Any>,
) : Flow<UssdRunnerEvents.RunStartedFromQueue> {
  override suspend fun collect(collector: FlowCollector<UssdRunnerEvents.RunStartedFromQueue>) {
    // Each collect starts a fresh collection of upstream, so upstream completion or an exception
    // ends this flow the same way.
    upstream.collect(RunStartedFromQueueCollector(collector))
  }

  class RunStartedFromQueueCollector<T>(
    val collector: FlowCollector<T>,
  ) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
      if (value is UssdRunnerEvents.RunStartedFromQueue) {
        @Suppress("UNCHECKED_CAST")
        collector.emit(value as T)
      }
    }
  }
}
