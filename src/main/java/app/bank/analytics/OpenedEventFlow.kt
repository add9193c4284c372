/*
 * Passes Opened bank events from an upstream flow through unchanged and drops all other values.
 * Each match is forwarded through a wrapping collector.
 */
package app.bank.analytics

import app.ephone.banking.core.state.BankEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class OpenedEventFlow(@JvmField public val upstream: Flow<Any?>) : Flow<Any?> {

  public override suspend fun collect(collector: FlowCollector<Any?>) {
    upstream.collect(OpenedEventCollector(collector))
  }

  public class OpenedEventCollector(
    @JvmField public val collector: FlowCollector<Any?>,
  ) : FlowCollector<Any?> {
    public override suspend fun emit(value: Any?) {
      // Null and unrelated values are silently dropped, so downstream sees only Opened events, in
      // upstream order.
      if (value is BankEvents.Opened) collector.emit(value)
    }
  }
}
