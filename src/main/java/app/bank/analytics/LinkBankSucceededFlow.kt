/*
 * Passes LinkBankSucceeded events from an upstream flow through unchanged and drops every other
 * value. Each match is forwarded through a wrapping collector.
 */
package app.bank.analytics

import app.ephone.banking.core.state.BankEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class LinkBankSucceededFlow(@JvmField public val upstream: Flow<Any?>) : Flow<Any?> {

  public override suspend fun collect(collector: FlowCollector<Any?>) {
    upstream.collect(LinkBankSucceededCollector(collector))
  }

  public class LinkBankSucceededCollector(
    @JvmField public val collector: FlowCollector<Any?>,
  ) : FlowCollector<Any?> {
    public override suspend fun emit(value: Any?) {
      // Null and non-matching values are skipped rather than cast, so this collector never throws
      // on type.
      if (value is BankEvents.LinkBankSucceeded) collector.emit(value)
    }
  }
}
