package app.di.modules3

import adapters.AccessibilityAdapter
import adapters.ApiLevelChecker
import adapters.ReceiveSmsAdapter
import adapters.UssdSessionRepositoryImpl
import adapters.UssdSilentModeExecutorAdapter
import app.data.SmsRequestHandler
import app.ephone.core.state.accessibility.AccessibilityEventHandler
import app.ephone.core.state.accessibility.AccessibilityStore
import app.ephone.core.state.ussdRunner.UssdRunnerEffects
import app.ephone.core.state.ussdRunner.UssdRunnerStore
import app.ephone.ussd.infrastructure.datasources.api.UssdGraphAPIDatasource
import app.ephone.ussd.infrastructure.datasources.api.UssdSessionAPIDatasource
import d9.AccessibilityServiceConnector
import d9.AccessibilityStatusProvider
import d9.UssdRequestRunner
import d9.UssdSessionRepository
import d9.UssdSyncSource
import d9.UssdTimedStepRunner
import mm.AccessibilityOverlayManagerAdapter
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import ussd.mapping.SessionEventMapper
import ussd.mapping.UssdSessionAPIMapper

/**
 * The USSD runner and the accessibility service it drives, each built by its provider in this
 * package. Singletons are built on first lookup; the ports are bound under their d9 types, which is
 * how the providers resolve them.
 */
object UssdModules {
    val module: Module = module {
        single<AccessibilityAdapter>(definition = ActivityRepositoryProvider) bind AccessibilityServiceConnector::class
        single<AccessibilityEventHandler>(definition = AccessibilityConfigProvider)
        single<AccessibilityStore>(definition = AccessibilityStateProvider)

        single<UssdSilentModeExecutorAdapter>(definition = ContextRepositoryProvider) bind UssdRequestRunner::class
        single<ApiLevelChecker>(definition = EmptyRepositoryProvider) bind AccessibilityStatusProvider::class
        single<UssdGraphAPIDatasource>(definition = UssdGraphApiProvider)
        single<ReceiveSmsAdapter>(definition = ReceiveSmsRepositoryProvider) bind UssdTimedStepRunner::class

        single<AccessibilityOverlayManagerAdapter>(definition = AccessibilityOverlayManagerProvider) bind UssdSyncSource::class

        single<UssdSessionAPIDatasource>(definition = UssdSessionApiProvider)
        single<SessionEventMapper>(definition = ResponseMapperProvider)
        single { UssdSessionAPIMapper(get()) }
        single<UssdSessionRepositoryImpl>(definition = UssdSessionRepositoryProvider) bind UssdSessionRepository::class

        single<UssdRunnerEffects>(definition = UssdRunnerFactory)
        single<UssdRunnerStore>(definition = UssdRunnerProvider) bind SmsRequestHandler::class
    }
}
