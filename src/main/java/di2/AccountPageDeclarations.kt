package di2

import accountcontracts.AccountDetailContract
import accountdetail.AccountDetailPageController
import accountproviders.AccountDetailProvider
import kotlinx.coroutines.i0_2
import org.koin.dsl.ModuleDeclaration
import org.koin.dsl.bind
import pageroutes.AccountDetailPage
import pageroutes.AccountLoginPage
import pageroutes.EditAccountPage
import pageroutes.PhoneLoginPage

/**
 * The account pages' entries (moved from AccountModuleDeclaration, whose stores compile before the
 * pages do). Page components are qualified by their route, so definitions of one type stay
 * distinct and are fetched by route.
 */
val AccountPageDeclarations: ModuleDeclaration = {
    single(definition = AccountStateHolderDefinition)
    single(definition = PhoneLoginHandlerDefinition)
    single(definition = AccountDetailDefinition)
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
