package app.bank.analytics

import app.ephone.banking.core.state.BankEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class ChildBankAccountChangedFilterFlow(@JvmField public val upstream: Flow<Any?>) :
    Flow<Any?> {

  public override suspend fun collect(collector: FlowCollector<Any?>) {
    upstream.collect(ChildBankAccountChangedCollector(collector))
  }

  public class ChildBankAccountChangedCollector(
    @JvmField public val collector: FlowCollector<Any?>,
  ) : FlowCollector<Any?> {
    public override suspend fun emit(value: Any?) {
      // Forwards only BankEvents.Home.ChildBankAccountChanged; other values and null are dropped
      // silently, and matches keep upstream order.
      if (value is BankEvents.Home.ChildBankAccountChanged) collector.emit(value)
    }
  }
}
