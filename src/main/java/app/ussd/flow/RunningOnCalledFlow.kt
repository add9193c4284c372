/*
 * Picks OnCalled running events out of an untyped upstream and forwards them one by one.
 */
package app.ussd.flow

import app.ephone.core.state.ussdRunner.UssdRunnerEvents.RunningEvents.OnCalled
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RunningOnCalledFlow(
  val upstream: Flow<Any>,
) : Flow<OnCalled> {
  override suspend fun collect(collector: FlowCollector<OnCalled>) {
    upstream.collect(RunningOnCalledCollector(collector))
  }

  /**
   * Accepts an upstream of Any, but the cast below depends on T being OnCalled or a supertype of
   * it, which is what collect supplies.
   */
  class RunningOnCalledCollector<T>(
    val collector: FlowCollector<T>,
  ) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
      if (value is OnCalled) {
        @Suppress("UNCHECKED_CAST")
        collector.emit(value as T)
      }
    }
  }
}
