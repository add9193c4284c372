/*
 * Koin module binding two StateFlowSource singletons under processor-path qualifiers; each
 * provider ignores its inputs and returns a fixed object.
 */
package unnamed

import analytics.StateFlowSource
import org.koin.core.qualifier.named
import org.koin.dsl.module

val defaultSmsStateModule = module {
    single<StateFlowSource>(
        named("app.ephone.defaultsms.store.DefaultSmsStatusStoreStateProcessor"),
        definition = DefaultSmsStateProcessorFactory
    )
    single<StateFlowSource>(
        named("app.ephone.defaultsms.store.zalroRen.ZalroRenStoreStateProcessor"),
        definition = FlashSmsStateProcessorFactory
    )
}
