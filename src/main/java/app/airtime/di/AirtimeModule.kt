/*
 * Registers the airtime feature's object graph as Koin singletons: data sources, stores with their
 * effect handlers, controllers, callbacks, presenters, mappers, named navigation routes and an
 * HTTP client. Koin runs each definition lazily on first request, and its get() calls resolve
 * dependencies by type, so the order of declarations inside the block does not matter. However,
 * every type requested must be registered here or in another loaded module. Several definitions
 * come from factory values and are also exposed under an extra interface with bind. The
 * AirtimeModule object re-exposes the same module.
 */
package app.airtime.di

import airtime.adapters.AirtimeUserRepositoryAdapter
import android.content.Context
import app.ephone.features.services.airtime.presentation.state.airtimeHomePageStore.AirtimeHomePageEffects
import app.ephone.features.services.airtime.presentation.state.airtimeStore.AirtimePageEffects
import app.ephone.features.services.airtime.presentation.state.airtimeStore.AirtimePageStore
import app.ephone.features.services.airtime.presentation.state.applyPromoCodeStore.ApplyPromoCodeEffect
import app.ephone.features.services.airtime.presentation.state.applyPromoCodeStore.ApplyPromoCodeStore
import app.ephone.features.services.airtime.presentation.state.balanceTransferStore.BalanceTransferEffectHandler
import app.ephone.features.services.airtime.presentation.state.balanceTransferStore.BalanceTransferStore
import app.ephone.libs.activity_manager.ActivityManagerStore
import app.ephone.navigation.state.NavigationStore
import app.ui.screens.HomePageComponent
import callbacks.AirtimeHomeCallbacks as AirtimeHomeCallbacksImpl
import controllers.AirtimeHomeControllerImpl
import controllers.PromoScreenControllerImpl
import airtime.history.store.AirtimeHistoryStore
import app.solsatia.AirtimeHistoryScreenController
import airtime.home.AirtimeHomeController
import homecallbacks.AirtimeHomeCallbacks
import airtime.flow.AirtimeHomePageStore
import io.ktor.client.HttpClient
import app.caltafen.AirtimeHistoryMapper
import app.caltafen.AirtimeRechargeMapper
import app.caltafen.BalanceTransferMapper
import app.caltafen.PromoRewardMapper
import app.caltafen.RefillOrderMapper
import http.client.HttpClientFactory
import http.client.HttpConfiguration
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import mellanex.PaymentStore
import airtime.presenters.AirtimeBalanceTransferPresenter
import presenters.AirtimeHomePresenter
import airtime.presenters.ApplyPromoCodePresenter
import app.promo.ui.PromoScreenController
import app.ephone.payment.RefillController
import routes.AirtimeRoutes
import navigation.ComposableRoute
import navigation.NavGuard
import airtime.services.AirtimeSearch
import airtime.services.AirtimeUserRepository
import airtime.services.AirtimeUserRepositoryPort
import airtime.services.PromoCodeApplier
import airtime.services.RechargeAction
import airtime.services.RechargeGateway
import transfer.TransferInputListener

val airtimeModule = module {
    // Each factory's result is one singleton, and bind also makes it resolvable as the named
    // interface, so get<PromoCodeApplier>() returns the same instance as a lookup by the factory's
    // own result type.
    single(definition = AccountRepositoryFactory) bind PromoCodeApplier::class
    single(definition = PromoCodeSourceFactory) bind RechargeGateway::class
    single(definition = TransactionSourceFactory) bind RechargeAction::class
    single(definition = AirtimeNetworkClientFactory) bind AirtimeUserRepositoryPort::class
    single(definition = BalanceTransferSourceFactory) bind AirtimeSearch::class
    // singleOf fills each constructor parameter with get(), so every parameter type of the adapter
    // must be registered somewhere in the loaded modules.
    singleOf(::AirtimeUserRepositoryAdapter) bind AirtimeUserRepository::class

    singleOf(::AirtimePageStore)
    singleOf(::AirtimePageEffects)
    // The effects object is built inline from three resolved singletons instead of being taken
    // from the container, so this home page store owns its own AirtimeHomePageEffects instance.
    single {
        val airtimePageStore = get<AirtimePageStore>()
        val rechargeGateway = get<RechargeGateway>()
        val activityManagerStore = get<ActivityManagerStore>()
        AirtimeHomePageStore(AirtimeHomePageEffects(airtimePageStore, activityManagerStore, rechargeGateway))
    }
    // Both get() calls are typed by the effect constructor's parameter types, so a change to that
    // constructor changes which definitions are needed here.
    single { ApplyPromoCodeStore(ApplyPromoCodeEffect(get(), get())) }
    single { BalanceTransferStore(BalanceTransferEffectHandler(get(), get())) }

    single(definition = AirtimeSubmitUseCaseFactory)
    single(definition = AirtimeHistoryStoreFactory)
    // Registering with single<AirtimeHomeController> exposes the instance only under the interface
    // type; a request for AirtimeHomeControllerImpl itself would not match this definition.
    single<AirtimeHomeController> {
        val context = get<Context>()
        val airtimePageStore = get<AirtimePageStore>()
        val applyPromoCodeStore = get<ApplyPromoCodeStore>()
        val navigationStore = get<NavigationStore>()
        AirtimeHomeControllerImpl(context, airtimePageStore, navigationStore, applyPromoCodeStore)
    }
    // AirtimeHomeCallbacksImpl is an import alias for callbacks.AirtimeHomeCallbacks, a different
    // type from the homecallbacks.AirtimeHomeCallbacks interface it is registered as.
    single<AirtimeHomeCallbacks> {
        val homePageStore = get<AirtimeHomePageStore>()
        val balanceTransferStore = get<BalanceTransferStore>()
        val navigationStore = get<NavigationStore>()
        AirtimeHomeCallbacksImpl(homePageStore, navigationStore, balanceTransferStore)
    }
    // Shares the same AirtimePageStore and ApplyPromoCodeStore singletons that the home controller
    // receives, so both controllers see one state.
    single<PromoScreenController> {
        val applyPromoCodeStore = get<ApplyPromoCodeStore>()
        val airtimePageStore = get<AirtimePageStore>()
        PromoScreenControllerImpl(airtimePageStore, applyPromoCodeStore)
    }

    single(definition = BalanceTransferControllerFactory) bind TransferInputListener::class
    single(definition = PromoCodeRepositoryFactory) bind RefillController::class
    single(definition = AirtimeHistoryViewModelFactory) bind AirtimeHistoryScreenController::class

    singleOf(::AirtimeHomePresenter)
    singleOf(::ApplyPromoCodePresenter)
    singleOf(::AirtimeBalanceTransferPresenter)


    // Component
    single(definition = BalanceTransferRepositoryFactory)
    single(definition = AirtimeRepositoryFactory)
    single(definition = BalanceTransferUseCaseFactory)

    //Mapper
    singleOf(::RefillOrderMapper)
    singleOf(::AirtimeRechargeMapper)
    singleOf(::PromoRewardMapper)
    singleOf(::BalanceTransferMapper)
    single(definition = AirtimeDataSourcesFactory)


    // Routes
    single<ComposableRoute>(named(AirtimeRoutes.airtimeRoute.name), definition = AirtimeScreenFactory)
    single<ComposableRoute>(named(AirtimeRoutes.airtimeHistoryPageRoute.name), definition = AirtimeHistoryScreenFactory)
    single<ComposableRoute>(named(AirtimeRoutes.refillPageRoute.name), definition = PromoCodeScreenFactory)
    // Unlike the routes, this guard's qualifier is a fixed string, so lookups must use that exact
    // text.
    single<NavGuard>(named("AirtimePageNavGuard"), definition = StringListProviderFactory)


    // The client is built once from a default HttpConfiguration, and every get<HttpClient>()
    // shares that instance.
    single<HttpClient> {
        HttpClientFactory(HttpConfiguration()).client
    }
}

/**
 * KoinConfigurer's holder of the airtime module above.
 */
object AirtimeModule {
    /**
     * Fully qualified because the property has the same name as the top-level value it returns,
     * which is the same module instance.
     */
    val airtimeModule: org.koin.core.module.Module = app.airtime.di.airtimeModule
}
