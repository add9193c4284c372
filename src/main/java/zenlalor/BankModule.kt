/*
 * Declares the Koin module that wires the bank feature: configuration sources, repositories,
 * session and transfer services, and for each screen its effects or handler, its store or
 * presenter, and its composable route. Every binding is a single, so Koin creates one instance per
 * container on first request and reuses it after that. Bindings that share a type are told apart
 * by qualifiers, so consumers must ask for those by name. Declaration order does not decide
 * resolution, because each definition looks up its dependencies only when it is first built.
 */
package zenlalor

import accountsync.AccountSyncPort
import bankaction.BankActionStore
import app.airtime.flow.BankBuyAirtimeStore
import app.ephone.banking.core.state.BankEffects
import app.ephone.banking.core.state.BankEntityEffects
import app.ephone.banking.core.state.BankEntityStore
import app.ephone.banking.core.state.action.BankActionHandler
import app.ephone.banking.core.state.airtime.BuyAirtimeEffects
import app.ephone.banking.core.state.selector.BankSelectorEffects
import app.ephone.banking.core.state.selector.BankSelectorStore
import app.ephone.banking.core.state.sendMoney.SendMoneyEventHandler
import app.bankconfig.BankConfigSource
import app.bank.ussd.BankAccountRepository
import app.bank.ussd.BankClient
import app.bank.ussd.BankConfigRepository
import app.bank.ussd.BankSessionManager
import app.bank.ussd.BankTransferService
import lanmetec.BankActionCategoryHandler
import lanmetec.BankHomeHandler
import lanmetec.BuyAirtimeHandler
import lanmetec.SendMoneyHandler
import app.bank.analytics.BankEventStore
import presentation.BuyAirtimePagePresenter as BankAirtimeState
import presentation.BankPagePresenter as BankLinkState
import app.ephone.banking.ui.presentation.SendMoneyPagePresenter as SendMoneyPageProvider
import kotlinx.coroutines.flow.first
import lock3.LockStore
import navigation.ComposableRoute
import navigation.NavGuard
import app.ephone.onboarding.OnBoardingEventSource
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import routes.BankRoutes
import sendmoney.flow.BankSendMoneyStore

val bankModule = module {
    // Two BankConfigSource bindings can coexist only because of the "remote" and "cache"
    // qualifiers, and an unqualified get of BankConfigSource matches neither of them.
    single<BankConfigSource>(named("remote"), definition = BankConfigRemoteProvider)
    single<BankConfigSource>(named("cache"), definition = BankDefaultDefinition)

    single<BankConfigRepository>(definition = BankRepositoryDefinition)
    single<BankAccountRepository>(definition = BankOnBoardingDefinition)
    single<BankTransferService>(definition = BankSimDefinition)
    single<BankClient>(definition = ContextRepositoryFactory.instance)
    // AccountSyncPort is qualified, so it must be requested with
    // named("AccountBankServiceProcessor"), and that string has to match exactly.
    single<AccountSyncPort>(named("AccountBankServiceProcessor"), definition = BankAccountRepositoryFactory.instance)
    single<BankSessionManager>(definition = accountBankServiceDefinition)
    single<BankEffects>(definition = bankingCoreStateDefinition)
    single<BankEventStore>(definition = bankingStateProviderDefinition)

    single<BankActionHandler>(definition = BankActionStateDefinition.instance)
    single<BankActionStore>(definition = BankActionStoreDefinition.instance)

    single<BuyAirtimeEffects>(definition = AirtimeStateDefinition.instance)
    single<BankBuyAirtimeStore>(definition = AirtimeViewModelDefinition.instance)

    single<BankEntityEffects>(definition = BankEntityEffectsDefinition.instance)
    single<BankEntityStore>(definition = BankStateDefinition)

    single<SendMoneyEventHandler>(definition = SendMoneyStateFactory.instance)
    single<BankSendMoneyStore>(definition = SendMoneyFacadeFactory.instance)

    single<BankSelectorEffects>(definition = SelectorStateFactory.instance)
    single<BankSelectorStore>(definition = SelectorViewModelFactory.instance)

    single<BankHomeHandler>(definition = simBankingSyncDefinition)
    single<BankLinkState>(definition = bankPagePresenterDefinition)


    single<ComposableRoute>(named(BankRoutes.bankRoute.name), definition = BankLinkRouteComposable.instance)

    single<BankActionCategoryHandler>(definition = BankNavigationDefinition.instance)
    single<ComposableRoute>(named(BankRoutes.bankActionCategoryRoute.name), definition = BankActionCategoryComposable.instance)


    single<SendMoneyHandler>(definition = BankRouteDefinition.instance)
    // BankDataFactory ignores its parameters, so this presenter is built from the send-money and
    // entity stores bound above and is shared as one instance.
    single<SendMoneyPageProvider>(definition = BankDataFactory)

    single<ComposableRoute>(named(BankRoutes.bankSendMoneyRoute.name), definition = BankUiDefinition)


    single<BuyAirtimeHandler>(definition = PhoneNumberNavDefinition)
    single<BankAirtimeState>(definition = AirtimeStateFactory.instance)

    single<ComposableRoute>(named(BankRoutes.bankBuyAirtimeRoute.name), definition = BankScreenContentFactory.instance)


    // Screens are keyed by their route name, as RouteDestination.Content looks them up, and each name
    // must be distinct among these bindings.
    single<ComposableRoute>(named(BankRoutes.bankActionSuccessPageRoute.name), definition = screenNavigationDefinition)

    // The qualifier is the class's simple name, and the !! throws if simpleName is null, as it is
    // for anonymous or local classes. BankOnBoardingProviderFactory() is constructed once here,
    // when the module block runs.
    single<OnBoardingEventSource>(
        named(BankOnBoardingProvider::class.simpleName!!),
        definition = BankOnBoardingProviderFactory()
    )
    // This guard is qualified as well, so it is looked up by the name "BankNavGuard" and not by
    // type alone.
    single<NavGuard>(named("BankNavGuard"), definition = navigationGuardsDefinition)
}
