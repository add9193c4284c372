package unnamed

import analytics.EventFlowSource
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

object NewsStoreModule {
    val module: Module =
        module {
            // Koin creates this single once per container, on the first lookup by this name.
            single<EventFlowSource>(
                named("app.ephone.features.news.core.state.NewsStoreEventProcessor"),
                definition = NewsStateFactory,
            )
        }
}
