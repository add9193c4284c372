package app.bank.analytics

import app.ephone.banking.core.state.BankEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class LinkBankRequestedFilterFlow(@JvmField public val upstream: Flow<Any?>) : Flow<Any?> {

  public override suspend fun collect(collector: FlowCollector<Any?>) {
    upstream.collect(LinkBankRequestedCollector(collector))
  }

  public class LinkBankRequestedCollector(
    @JvmField public val collector: FlowCollector<Any?>,
  ) : FlowCollector<Any?> {
    public override suspend fun emit(value: Any?) {
      // Forwards only BankEvents.LinkBankRequested; other values and null are skipped silently, so
      // downstream never sees another type.
      if (value is BankEvents.LinkBankRequested) collector.emit(value)
    }
  }
}
