/*
 * Koin module that wires the analytics stack, with every binding declared as single so one
 * instance exists per container, created on first request. Each get() is resolved by the
 * constructor parameter's type. Where bind is used, the same instance is also returned to anyone
 * asking for that interface. The REST datasource needs a Retrofit binding in the container, or
 * resolution fails when the datasource is first requested.
 */
package app.analytics.di

import app.analytics.ABTestServiceImpl
import app.analytics.AnalyticsServiceImpl
import app.analytics.ConnectivityInfoProviderImpl
import app.analytics.EventRepositoryImpl
import app.analytics.SessionProvider
import app.analytics.UserPropertyRepositoryImpl
import app.analytics.mapping.EventModelMapper
import app.analytics.mapping.EventRequestMapper
import app.ephone.libs.analytics.infrastructure.datasources.apiDatasources.AnalyticsRestAPIDatasource
import app.ephone.libs.analytics.infrastructure.workers.AnalyticsWork
import org.koin.dsl.bind
import org.koin.androidx.workmanager.dsl.worker
import analytics.EventPublisher
import analytics.UserPropertyPublisher
import analytics2.AnalyticsSink
import analytics2.ExpiringSessionIdProvider
import analytics2.SessionIdProvider
import analytics2.TextResolver
import org.koin.dsl.module
import retrofit2.Retrofit

val analyticsModule = module {

    // bind adds EventPublisher as an extra type, and the class stays resolvable by its own type.
    single { EventRepositoryImpl(get(), get(), get(), get()) }.bind<EventPublisher>()

    single { ConnectivityInfoProviderImpl(get()) }.bind<SessionProvider>()

    single<AnalyticsRestAPIDatasource> {
        get<Retrofit>().create(AnalyticsRestAPIDatasource::class.java)
    }

    single { UserPropertyRepositoryImpl(get()) }.bind<UserPropertyPublisher>()

    single { ABTestServiceImpl(get()) }.bind<TextResolver>()

    single { EventModelMapper() }

    single { EventRequestMapper() }

    // All eight arguments are inferred from the constructor's parameter types, so adding a
    // parameter needs one more get().
    single<AnalyticsSink> { AnalyticsServiceImpl(get(), get(), get(), get(), get(), get(), get(), get()) }

    single<SessionIdProvider> { ExpiringSessionIdProvider() }

    // worker lets WorkManager build AnalyticsWork with injected dependencies.
    worker { AnalyticsWork(get(), get()) }

}
