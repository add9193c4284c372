/*
 * Keeps only Succeeded running events from an untyped upstream and drops all other values.
 */
package app.ussd.flow

import app.ephone.core.state.ussdRunner.UssdRunnerEvents.RunningEvents.Succeeded
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RunningSucceededFlow(
  val upstream: Flow<Any>,
) : Flow<Succeeded> {
  override suspend fun collect(collector: FlowCollector<Succeeded>) {
    upstream.collect(RunningSucceededCollector(collector))
  }

  class RunningSucceededCollector<T>(
    val collector: FlowCollector<T>,
  ) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
      // Any subtype of Succeeded also passes this is test, and matching events keep their upstream
      // order.
      if (value is Succeeded) {
        @Suppress("UNCHECKED_CAST")
        collector.emit(value as T)
      }
    }
  }
}
