package app.wallet.analytics

import app.ephone.wallet.core.state.WalletEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only RefreshedConfigs events.
public class RefreshedConfigsFilterFlow(
  private val upstream: Flow<Any?>
) : Flow<Any?> {
  override suspend fun collect(collector: FlowCollector<Any?>) {
    upstream.collect(RefreshedConfigsCollector(collector))
  }

  public class RefreshedConfigsCollector<T>(
    private val collector: FlowCollector<Any?>
  ) : FlowCollector<T> {
    override suspend fun emit(`value`: T) {
      // Matches the top-level RefreshedConfigs type, not one under Home; every other value is
      // dropped silently.
      if (value is WalletEvents.RefreshedConfigs) 
      collector.emit(value)
    }
  }
}
