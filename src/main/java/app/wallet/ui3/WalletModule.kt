/*
 * Registers the wallet feature's Koin singletons: config sources and their repository, account and
 * remote services, the effect handlers and the stores built on them, presenters and action
 * handlers, composable routes keyed by route name, an onboarding event source and a navigation
 * guard. Dependencies are matched by type, or by a string qualifier where one type has several
 * bindings, as the two WalletConfigSource bindings do. Singles are built on first lookup, so the
 * order of the declarations does not matter, but each get must find a matching binding in some
 * loaded module. runBlockIfUnlocked reads the wallet preference flow through the global Koin
 * context, so Koin must be started before it runs.
 */
package app.wallet.ui3

import app.wallet.analytics.WalletSettingsStore
import app.wallet.result.WalletAccountStore
import app.wallet.result.WalletConfigRepository
import app.wallet.result.WalletPreferences
import app.wallet.result.WalletRemoteApi
import app.wallet.result.WalletSession
import sendmoney.flow2.SendMoneyStore
import app.wallet.setting.WalletConfigRepositoryImpl
import app.wallet.store.WalletConfigSource
import app.ephone.onboarding.OnBoardingEventSource
import app.ephone.wallet.infrastructure.datasources.WalletConfigRemote
import kotlinx.coroutines.flow.first
import lock3.LockStore
import navigation.NavGuard
import navigation.ComposableRoute
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.qualifier
import org.koin.dsl.module
import retrofit2.Retrofit
import wallet.presentation.WalletPagePresenter
import wallet.WalletActions
import wallet.SendMoneyActions
import wallet.WalletActionActions
import wallet.BuyAirtimeActions
import wallet.presentation.SendMoneyPagePresenter
import wallet.presentation.BuyAirtimePagePresenter
import wallet.BuyAirtimeHandler
import viewmodel.WalletBuyAirtimeViewModel
import app.ephone.wallet.core.state.airtime.BuyAirtimeEventHandler
import app.ephone.wallet.core.state.WalletEventHandler
import app.ephone.wallet.core.state.WalletEntityStore
import app.ephone.wallet.core.state.WalletEntityEffects
import app.ephone.wallet.core.state.action.WalletActionProcessor
import app.ephone.wallet.core.state.selector.WalletSelectorEffectHandler
import app.ephone.wallet.core.state.selector.WalletSelectorStore
import app.ephone.wallet.core.state.sendMoney.SendMoneyEffectHandler
import accountsync.AccountSyncPort
import app.ephone.navigation.routes.WalletActionSuccessPageRouteParam
import app.ephone.navigation.routes.WalletSendMoneyRouteParam
import app.wallet.setting.AccountWalletServiceProcessor
import app.wallet.setting.LocalWalletAccountRepositoryImpl
import app.wallet.setting.UssdWalletServiceImpl
import app.wallet.setting.WalletEffectPortImpl
import app.wallet.store.WalletAccountRepository
import navigation.create
import routes.WalletRoutes
import wallet.WalletActionHandler
import wallet.WalletHandler
import walletaction.WalletActionStore

val walletModule = module {
    // The Retrofit instance comes from another module, and create builds the WalletConfigRemote
    // interface, which must be a WalletConfigSource for this binding to compile.
    single<WalletConfigSource>(qualifier("remote")) {
        val retrofit: Retrofit = get()
        retrofit.create(WalletConfigRemote::class.java)
    }

    single<WalletConfigSource>(qualifier("cache")) {
        WalletConfigRemoteSource()
    }
    // The "remote" and "cache" strings must match the qualifiers at the two bindings above
    // exactly, because a mismatch fails only when this single is first resolved.
    single<WalletConfigRepository> {
        WalletConfigRepositoryImpl(
            context = get(),
            liveRemoteRepository = get(qualifier("remote")),
            cacheRemoteRepository = get(qualifier("cache")),
            walletConfigDao = get()   // AccountConfigStore
        )
    }
    // The explicit type argument makes Koin look up the WalletAccountRepository binding and wrap
    // it as the WalletAccountStore.
    single<WalletAccountStore> { LocalWalletAccountRepositoryImpl(get<WalletAccountRepository>()) }
    single<WalletRemoteApi> { UssdWalletServiceImpl(get(), get(), get()) }
    single<WalletPreferences>(definition = WalletContextDefinition.instance)
    // The binding is named so that serviceProcessor in WalletSession below can ask for this
    // specific AccountSyncPort.
    single<AccountSyncPort>(qualifier("AccountWalletServiceProcessor")) {
        AccountWalletServiceProcessor(get())
    }
    single<WalletSession> {
        WalletEffectPortImpl(
            navigationStore = get(),
            accountStore = get(),
            fetchPhoneNumberStore = get(),
            serviceProcessor = get(qualifier("AccountWalletServiceProcessor"))
        )
    }

    // The eight positional gets are each matched by the type of the constructor parameter, so
    // every parameter type needs its own binding.
    single<WalletEventHandler> { WalletEventHandler(get(), get(), get(), get(), get(), get(), get(), get()) }

    single<WalletSettingsStore> {
        WalletSettingsStore(
            effects = get(),
            settingService = get()
        )
    }

    // onNavigateToSuccess is passed in directly, not resolved from Koin.
    single<WalletActionProcessor> {
        WalletActionProcessor(
            graphRepository = get(),
            simSubscriptionSwitcherStore = get(),
            walletService = get(),
            walletEntityStore = get(),
            onNavigateToSuccess = NavigateToWalletActionSuccess
        )
    }

    single<WalletActionStore>(definition = WalletActionStoreDefinition)
    single<SendMoneyEffectHandler>(definition = SendMoneyStateDefinition)
    single<SendMoneyStore> { SendMoneyStore(get<SendMoneyEffectHandler>()) }
    // Config and account data feed WalletEntityEffects, WalletEntityStore wraps those effects, and
    // the selector handler and store below are built on that entity store in turn.
    single<WalletEntityEffects> { WalletEntityEffects(get<WalletConfigRepository>(), get<WalletAccountStore>()) }
    single<WalletEntityStore> { WalletEntityStore(get<WalletEntityEffects>()) }

    single<WalletSelectorEffectHandler> { WalletSelectorEffectHandler(get(), get<WalletEntityStore>(), get()) }
    single<WalletSelectorStore> { WalletSelectorStore(get<WalletSelectorEffectHandler>()) }

    single<WalletActions> { WalletHandler(get(), get(), get()) }

    single<WalletPagePresenter> { WalletPagePresenter(get(), get(), get(), get()) }
    // Each route single is named after its route, so a route's composable can be looked up by its
    // route name.
    single<ComposableRoute>(qualifier(WalletRoutes.walletRoute.name)) { WalletNavigationGraph(get(), get()) }


    single<WalletActionActions> {
        WalletActionHandler(
            navigationStore = get(),
            actionStore = get()
        )
    }
    single<ComposableRoute>(qualifier(WalletRoutes.walletActionCategoryRoute.name), definition = ActionCategoryComposeDefinition)

    single<SendMoneyActions>(definition = TransactionReceiptDefinition)
    single<SendMoneyPagePresenter>(definition = WalletActionDefinition)
    // this@single is the Koin scope of this definition, which is handed to SendMoneyScreen.
    single<ComposableRoute>(qualifier(WalletRoutes.walletSendMoneyRoute.name)) {
        // The page resolves its stores and presenter from this scope when it is drawn.
        ComposableRoute.create<WalletSendMoneyRouteParam> { param ->
            SendMoneyScreen(this@single)(param)
        }
    }

    single<BuyAirtimeEventHandler>(definition = AirtimeStateDefinition)
    single<WalletBuyAirtimeViewModel>(definition = AirtimeViewModelDefinition)
    single<BuyAirtimeActions> {
        BuyAirtimeHandler(
            navigationStore = get(),
            airtimeStore = get(),
            fetchPhoneNumberStore = get(),
            simSubscriptionSwitcherStore = get()
        )
    }
    single<BuyAirtimePagePresenter> { BuyAirtimePagePresenter(get(), get<WalletBuyAirtimeViewModel>(), get()) }

    // The qualifier is the class's simple name, as OnBoardingNavGuard and the onboarding screen
    // look a source up. The !! only holds because the class is named and not local or anonymous.
    single<OnBoardingEventSource>(
        qualifier = org.koin.core.qualifier.qualifier(
            WalletOnBoardingProvider::class.simpleName!!
        )
    ) {
        WalletOnBoardingProvider(context = get())
    }

    // The inner guard is resolved by the "LockNavGuard" name, so a NavGuard under that name must
    // be registered in a loaded module.
    single<NavGuard>(qualifier("WalletNavGuard")) {
        WalletNavGuard(
            lockNavGuard = get(qualifier("LockNavGuard")),
            walletSettingService = get()
        )
    }
}

/**
 * Runs lockedCode at once when the first value of the wallet preference flow is false, and
 * LockStore is never consulted. When that value is true, both blocks go to
 * LockStore.runBlockIfUnlocked, which picks the one to run.
 */
suspend fun runBlockIfUnlocked(
    unlockedCode: suspend () -> Unit,
    lockedCode: suspend () -> Unit
) {
    // GlobalContext.get throws if Koin has not been started.
    val koin = GlobalContext.get()

    // first suspends until the flow emits a value and reads only that one value.
    val isUnlocked = koin
        .get<WalletPreferences>()
        .store
        .first()

    if (!isUnlocked) {
        lockedCode()
        return
    }
    LockStore.runBlockIfUnlocked(unlockedCode, lockedCode)
}
