package di2

import accountcontracts.AccountDetailContract
import accountdetail.AccountDetailPageController
import accountports.AccountCachePort
import accountports.AccountPort
import accountports.AccountRemotePort
import accountproviders.AccountDetailProvider
import account.service.AccountService
import kotlinx.coroutines.i0_2
import org.koin.dsl.ModuleDeclaration
import org.koin.dsl.bind
import pageroutes.AccountDetailPage
import pageroutes.AccountLoginPage
import pageroutes.EditAccountPage
import pageroutes.PhoneLoginPage

/**
 * Every entry is a singleton, created on first lookup and then shared, so declaration order does
 * not fix creation order. Entries with bind can also be looked up by the interface type. Page
 * components are qualified by their route, so definitions of one type stay distinct and are
 * fetched by route.
 */
val AccountModuleDeclaration: ModuleDeclaration = {
    single(definition = AccountRestApiDefinition)

    single(definition = AccountPortDefinition) bind AccountPort::class
    single(definition = AccountRemotePortDefinition) bind AccountRemotePort::class
    single(definition = AccountServiceDefinition) bind AccountService::class
    single(definition = AccountCachePortDefinition) bind AccountCachePort::class

    single(definition = AccountStateDefinition)
    single(definition = AccountStateHolderDefinition)
    single(definition = PhoneLoginHandlerDefinition)
    single(definition = PhoneLoginStoreDefinition)
    single(definition = EditAccountEffectHandlerDefinition)
    single(definition = EditAccountStateDefinition)
    single(definition = AccountDetailDefinition)
    single(definition = AccountDbDefinition)
    single(definition = PhoneLoginDefinition)
    single(definition = AccountDetailPageDefinition)

    single(definition = AccountViewStateDefinition) bind AccountDetailPageController::class
    single(definition = AccountDetailContractDefinition) bind AccountDetailContract::class
    single(definition = AccountDetailProviderDefinition) bind AccountDetailProvider::class

    // Page components, one per route
    single(i0_2.f0(AccountLoginPage.Route), definition = AccountLoginPageDefinition)
    single(i0_2.f0(EditAccountPage.Route), definition = EditAccountPageDefinition)
    single(i0_2.f0(AccountDetailPage.Route), definition = AccountDetailPageComponentDefinition)
    single(i0_2.f0(PhoneLoginPage.Route), definition = PhoneLoginPageDefinition)
}
