/*
 * Koin module with one EventFlowSource singleton, looked up by its exact processor-path qualifier
 * and built by BalanceTransferStoreProvider.
 */
package unnamed

import analytics.EventFlowSource
import org.koin.core.qualifier.named
import org.koin.dsl.module

val balanceTransferModule = module {
    single<EventFlowSource>(
        named("app.ephone.telecom.balance_transfer.application.balanceTransferStore.BalanceTransferStoreEventProcessor"),
        definition = BalanceTransferStoreProvider
    )
}
