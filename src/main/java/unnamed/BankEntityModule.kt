/*
 * Koin module binding one StateFlowSource singleton under a processor-path qualifier, supplied by
 * GlobalStoreProvider's fixed object.
 */
package unnamed

import analytics.StateFlowSource
import org.koin.core.qualifier.named
import org.koin.dsl.module

val bankEntityModule = module {
    single<StateFlowSource>(
        named("app.ephone.banking.core.state.BankEntityStoreStateProcessor"),
        definition = GlobalStoreProvider
    )
}
