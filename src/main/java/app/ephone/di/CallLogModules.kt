package app.ephone.di

import app.ephone.features.calllogs.core.store.CallLogDeleteEffect
import app.calllogs.CallLogRepository
import calllogdomain.CallLogsRepository
import calllogplatform.CallLogPlatformDatasource
import app.calllogs.remote.CallLogRemoteDatasource
import calllogs.infrastructure.CallLogsRepositoryImpl
import eltador.CallLogEntityStore
import eltador.CallLogPageStore
import calllog2.CallLogPlatformSyncManager
import callerinfo.CallerInfoResolverPlatform
import app.torrevik.AppPlatformSyncManager
import calllog2.CallLogRemoteSyncManager
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import backup.RemoteSyncManager

public val callLogModule: Module = module {
    singleOf(::CallLogRepository)
    singleOf(::CallLogPageStore)
    singleOf(::CallLogEntityStore)
    singleOf(::CallLogDeleteEffect)
    singleOf(::CallLogPlatformSyncManager)
    // Resolves platform call-log rows for the missed call notification (MissedCallNotification).
    singleOf(::CallerInfoResolverPlatform)
    // Every platform sync manager together (MainActivity injects it); the SMS thread and message managers are
    // bound beside the SMS sources they read.
    singleOf(::AppPlatformSyncManager)
    singleOf(::CallLogPlatformDatasource)
    // Also registered under CallLogsRepository, so consumers can inject the interface rather than
    // the implementation.
    singleOf(::CallLogsRepositoryImpl).bind<CallLogsRepository>()
    singleOf(::CallLogRemoteDatasource)
    // Named so that other RemoteSyncManager bindings can coexist; lookups must pass this same
    // qualifier.
    single<RemoteSyncManager<*, *>>(named("callLogRemoteSyncManager")) {
        // Each get() resolves by constructor parameter type, so each argument needs its own
        // binding.
        CallLogRemoteSyncManager(get(), get(), get(), get())
    }
}
