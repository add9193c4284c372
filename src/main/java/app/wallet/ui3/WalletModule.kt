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
import viewmodel.WalletBuyAirtimeViewModel
import wallet.BuyAirtimeActions
import wallet.BuyAirtimeHandler
import wallet.presentation.BuyAirtimePagePresenter
import wallet.presentation.SendMoneyPagePresenter
import viewmodel.WalletBuyAirtimeViewModel as ViewModelAirtime
import app.ephone.wallet.core.state.WalletEventHandler
import app.ephone.wallet.core.state.WalletEntityStore
import app.ephone.wallet.core.state.WalletEntityEffects
import app.ephone.wallet.core.state.action.WalletActionProcessor
import app.ephone.wallet.core.state.airtime.BuyAirtimeEventHandler
import app.ephone.wallet.core.state.selector.DalreNorEffectHandler
import app.ephone.wallet.core.state.selector.DalreNorStore
import app.ephone.wallet.core.state.sendMoney.SendMoneyEffectHandler

/**
 * The qualifiers keep apart bindings of the same type. Each string must match exactly where it is
 * looked up, or resolution fails at runtime.
 */
val walletModule = module {
    // There are two WalletConfigSource bindings, so the repository below selects them by the
    // "remote" and "cache" qualifiers.
    single<WalletConfigSource>(qualifier("remote")) {
        // Needs a Retrofit instance to be bound elsewhere in the graph.
        val retrofit: Retrofit = get()
        retrofit.create(WalletConfigRemote::class.java)
    }

    single<WalletConfigSource>(qualifier("cache")) {
        WalletConfigRemoteSource()
    }
    single<WalletConfigRepository> {
        WalletConfigRepositoryImpl(
            context = get(),
            remote = get(qualifier("remote")),
            cachedConfigMessage = get(qualifier("cache")),
            accounts = get()   // AccountConfigStore
        )
    }
    single<WalletAccountStore> { WalletRepositoryImpl(get<WalletRepositoryImpl>()) }
    single<WalletRemoteApi> { WalletRemoteImpl(get()) }
    single<WalletPreferences> {
        WalletPreferencesImpl(
            getContext = get(),
            getWalletSettingService = get(),
            walletConfigRepository = get(),
            walletService = get(),
            makeWalletServiceCall = get()
        )
    }
    // WalletSession resolves this binding by the same qualifier string, so a rename has to change
    // both places.
    single<AccountSyncPort>(qualifier("AccountWalletServiceProcessor")) {

        // engine
        val engine = WalletSessionEngine(
            get<org.koin.core.scope.Scope>()
        )

        // Forwards each callback unchanged to the same engine, so the processor and its lifecycle
        // share one engine.
        val current = object : SessionLifecycle {

            override suspend fun onSimWalletSyncRequested() {
                engine.onSimWalletSyncRequested()
            }

            override suspend fun onBuyAirtimeRequested(msisdn: String) {
                engine.onBuyAirtimeRequested(msisdn)
            }

            override suspend fun onSendMoneyRequested(dst: String) {
                engine.onSendMoneyRequested(dst)
            }

            override suspend fun onCurrencyNameChanged(name: String) {
                engine.onCurrencyNameChanged(name)
            }

            override suspend fun onLoggedIn() {
                engine.onLoggedIn()
            }
        }

        val processor = WalletServiceProcessor(
            engine = engine,
            current = current,
            dispatchers = WalletDispatchers(),
            killCount = 2
        )

        processor
    }
    // Both this service and its processor are singletons, so they are created once, on first
    // resolution.
    single<WalletSession> {
        AccountWalletService(
            getWalletConfig = get(),
            accountSyncPort = get(qualifier("AccountWalletServiceProcessor"))
        )
    }

    single<WalletEventHandler> { WalletEventHandlerImpl(get<WalletEntityStore>()) }

    // walletId is read once, when this singleton is first built. It is not re-read afterwards.
    single<WalletSettingsStore> {
        WalletSettingStoreImpl(
            getWalletSettingService = get(),
            makeWalletServiceCall = get(),
            walletId = get<WalletPreferences>().store
        )
    }

    single<WalletActionProcessor> {
        WalletActionProcessorImpl(
            actionServicePort = get(),
            settingsStore = get(),
            entityStore = get()
        )
    }

    single<WalletActionStore> { WalletActionStoreImpl(get<WalletActionStoreImpl>()) }
    single<BuyAirtimeEventHandler> { BuyAirtimeEventHandlerImpl(get()) }
    single<WalletBuyAirtimeViewModel> { WalletBuyAirtimeViewModel(get()) }
    single<SendMoneyEffectHandler> { SendMoneyHandler(get()) }
    single<SendMoneyStore> { SendMoneyStoreImpl(get<SendMoneyHandler>()) }
    single<WalletEntityEffects> { WalletHandler(get<WalletActionStore>(), get<SendMoneyStore>()) }
    single<WalletEntityStore> { WalletEntityStoreImpl(get<WalletHandler>()) }

    single<DalreNorEffectHandler> { DalreNorHandler(get<WalletEntityStore>()) }
    single<DalreNorStore> { DalreNorPresenter(get<DalreNorHandler>()) }

    single<WalletActions> { WalletActionsAdapter(get<DalreNorStore>()) }

    single<WalletPagePresenter> { WalletActionsAdapter(get<DalreNorStore>()) }

    // Every ComposableRoute is bound under its own route qualifier. Without distinct qualifiers,
    // later definitions would clash with earlier ones.
    single<ComposableRoute>(qualifier(SERVICES.WALLET.route)) { WalletNavigationGraph(get()) }

    single<WalletActionActions> {
        WalletActionsAdapter(
            sendMoneyStore = get<SendMoneyStoreImpl>(),
            buyAirtimeStore = get<WalletBuyAirtimeViewModel>()
        )
    }

    single<ComposableRoute>(qualifier(SERVICES.WALLET_AIRTIME.route)) { ActionCategoryCompose() }
    single<SendMoneyActions> { get<SendMoneyStoreImpl>() }
    single<SendMoneyPagePresenter> { SendMoneyStorePresenter(get<SendMoneyStoreImpl>()) }
    single<ComposableRoute>(qualifier(SERVICES.WALLET_TRANSFER.route)) {
        // The get() inside the lambda is resolved when the lambda runs, not when this definition
        // is created.
        ComposableRoute {
            SendMoneyRoute(get())
        }
    }
    single<BuyAirtimeActions> {
        BuyAirtimeHandler(
            navigationStore = get(),
            walletStore = get(),
            simMsisdnStore = get(),
            simSubscriptionSwitcherStore = get()
        )
    }
    single<BuyAirtimePagePresenter> { BuyAirtimeStorePresenter(get<ViewModelAirtime>()) }
    single<ComposableRoute>(qualifier(SERVICES.WALLET_NUMBER_ENTRY.route)) { AccountPreview() }
    single<ComposableRoute>(qualifier(SERVICES.WALLET_OVERLAY.route)) { ComposeOverlay(get()) }

    // The qualifier comes from the class's qualified name. The !! only holds because the class is
    // named and not local or anonymous.
    single<OnBoardingEventSource>(
        qualifier = org.koin.core.qualifier.qualifier(
            WalletOnboardingProvider::class.qualifiedName!!
        )
    ) {
        WalletOnboardingProvider(
            getWalletConfig = get(),
            getLockState = get(),
            makeWalletServiceCall = get()
        )
    }

    // Needs a NavGuard bound under "LockNavGuard".
    single<NavGuard>(qualifier("WalletNavGuard")) {
        WalletNavGuard(
            lockNavGuard = get(qualifier("LockNavGuard")),
            walletSettingService = get()
        )
    }
}

/**
 * When the wallet setting is false, lockedCode runs without consulting LockStore. Otherwise
 * LockStore decides which block runs.
 */
suspend fun runBlockIfUnlocked(
    unlockedCode: suspend () -> Unit,
    lockedCode: suspend () -> Unit
) {
    // Koin must already be started, because GlobalContext.get() throws otherwise.
    val koin = GlobalContext.get()

    // first() suspends until the store emits and uses only that first value.
    val isUnlocked = koin
        .get<WalletPreferences>()
        .store
        .first()

    // The early return ensures unlockedCode never runs when the setting is false.
    if (!isUnlocked) {
        lockedCode()
        return
    }
    LockStore.runBlockIfUnlocked(unlockedCode, lockedCode)
}
