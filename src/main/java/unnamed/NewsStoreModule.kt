package unnamed

import analytics.EventFlowSource
import app.ephone.defaultsms.store.DefaultSmsStatusStore
import app.ephone.features.news.core.state.NewsMiddleware
import app.ephone.features.news.core.state.NewsStore
import app.ephone.features.news.infrastructure.datasources.NewsRestAPIDatasource
import app.ephone.libs.permission.state.PermissionStore
import app.news.NewsConditionsController
import app.news.NewsRepositoryImpl
import braranix.NewsFeature
import braranix.NewsRepository
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

object NewsStoreModule {
    val module: Module =
        module {
            // Koin creates this single once per container, on the first lookup by this name.
            single<EventFlowSource>(
                named("app.ephone.features.news.core.state.NewsStoreEventProcessor"),
                definition = NewsStateFactory,
            )

            // The news store: items come from news/active and news/inactive through the shared Retrofit and are kept
            // in the news table; the conditions read the stores they name.
            single { get<Retrofit>().create(NewsRestAPIDatasource::class.java) }
            single<NewsRepository> { NewsRepositoryImpl(get(), get()) }
            single<NewsFeature> {
                NewsConditionsController(get(), get(), DefaultSmsStatusStore, get(), get(), PermissionStore, get())
            }
            single { NewsMiddleware(get(), get()) }
            single { NewsStore(get()) }
        }
}
