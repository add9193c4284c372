/*
 * Passes on only Failed running events from an untyped upstream and skips everything else.
 */
package app.ussd.flow

import app.ephone.core.state.ussdRunner.UssdRunnerEvents.RunningEvents.Failed
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RunningFailedFlow(
  val upstream: Flow<Any>,
) : Flow<Failed> {
  override suspend fun collect(collector: FlowCollector<Failed>) {
    upstream.collect(RunningFailedCollector(collector))
  }

  class RunningFailedCollector<T>(
    val collector: FlowCollector<T>,
  ) : FlowCollector<Any> {
    /**
     * Suspends while the downstream collector handles a match, so upstream cannot get ahead of it;
     * values that don't match return at once.
     */
    override suspend fun emit(value: Any) {
      if (value is Failed) {
        @Suppress("UNCHECKED_CAST")
        collector.emit(value as T)
      }
    }
  }
}
