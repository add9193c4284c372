package app.di.modules3

import adapters.AccessibilityAdapter
import adapters.ApiLevelChecker
import adapters.ReceiveSmsAdapter
import adapters.ServerDBUssdGraphRepository
import adapters.UssdSessionRepositoryImpl
import adapters.UssdSilentModeExecutorAdapter
import app.balance_transfer.store.BalanceTransferStore
import app.balance.processor.BalanceRequestEventProcessor
import app.ephone.telecom.balance.state.BalanceRequestStore
import balance.RequestBalance
import app.data.SmsRequestHandler
import app.ephone.balance_transfer.BalanceTransferRequestRepository
import app.ephone.balance_transfer.BalanceTransferRequestRepositoryImpl
import app.ephone.telecom.balance_transfer.application.balanceTransferStore.BalanceTransferStoreEffects
import app.ephone.core.state.accessibility.AccessibilityEventHandler
import app.ephone.core.state.accessibility.AccessibilityStore
import app.ephone.core.state.ussdRunner.UssdRunnerEffects
import app.ephone.core.state.ussdRunner.UssdRunnerStore
import app.ephone.ussd.infrastructure.datasources.api.UssdGraphAPIDatasource
import app.ephone.ussd.infrastructure.datasources.api.UssdSessionAPIDatasource
import app.ephone.ussd.ui.state.UssdPageEventHandler
import d9.AccessibilityServiceConnector
import d9.AccessibilityStatusProvider
import d9.UssdRequestRunner
import d9.UssdSessionGateway
import d9.UssdSessionRepository
import d9.UssdSyncSource
import d9.UssdTimedStepRunner
import mm.AccessibilityOverlayManagerAdapter
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import tortevik.UssdPageStore
import ussd.mapping.SessionEventMapper
import ussd.mapping.UssdGraphDBDomainMapper
import ussd.mapping.UssdGraphMapper
import ussd.mapping.UssdLinkDBDomainMapper
import ussd.mapping.UssdNodeDBDomainMapper
import ussd.mapping.UssdSessionAPIMapper
import usecases2.BalanceTransferExecutor
import usecases2.MakeBalanceTransfer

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
        // The graph gateway takes the server source as "remote" and the first-fill source as "cache"; nothing ships
        // USSD graphs, so both are the server's.
        single<UssdGraphAPIDatasource>(named("remote"), definition = UssdGraphApiProvider)
        single<UssdGraphAPIDatasource>(named("cache"), definition = UssdGraphApiProvider)
        single<UssdGraphMapper>(definition = UssdGraphMapperProvider)
        single { UssdNodeDBDomainMapper() }
        single { UssdLinkDBDomainMapper() }
        single<UssdGraphDBDomainMapper>(definition = TransferMapperProvider)
        single<ServerDBUssdGraphRepository>(definition = TransferRepositoryProvider) bind UssdSessionGateway::class
        single<ReceiveSmsAdapter>(definition = ReceiveSmsRepositoryProvider) bind UssdTimedStepRunner::class

        single<AccessibilityOverlayManagerAdapter>(definition = AccessibilityOverlayManagerProvider) bind UssdSyncSource::class

        single<UssdSessionAPIDatasource>(definition = UssdSessionApiProvider)
        single<SessionEventMapper>(definition = ResponseMapperProvider)
        single { UssdSessionAPIMapper(get()) }
        single<UssdSessionRepositoryImpl>(definition = UssdSessionRepositoryProvider) bind UssdSessionRepository::class

        single<UssdRunnerEffects>(definition = UssdRunnerFactory)
        single<UssdRunnerStore>(definition = UssdRunnerProvider) bind SmsRequestHandler::class
        // The USSD tester page's effects and store: a graph's action run through the runner above.
        single<UssdPageEventHandler>(definition = UssdUiStateProvider)
        single<UssdPageStore>(definition = UssdViewStateProvider)

        // The balance transfer of the dialog, the SMS actions and the call-me-back dialog: the operator's send-airtime goal
        // through the runner above, each attempt recorded in Room.
        single<BalanceTransferExecutor> { MakeBalanceTransfer(get(), get()) }
        single<BalanceTransferRequestRepository> { BalanceTransferRequestRepositoryImpl(get()) }
        single { BalanceTransferStore(BalanceTransferStoreEffects(get(), get())) }
        // The balance request of the dial pad, the quick action and the airtime page: the operator's check-balance goal
        // through the runner above.
        single { BalanceRequestStore(BalanceRequestEventProcessor(RequestBalance(get(), get()))) }
        // Its events for analytics (StoreEventAnalyticsInitializer collects every EventFlowSource).
        single<analytics.EventFlowSource>(named("app.ephone.telecom.balance.state.BalanceRequestStoreEventProcessor"), definition = unnamed.BalanceStateFactory)
    }
}
