package di2

import account.controllers.AccountSettingsController
import app.account.settings.AccountDetailController
import app.auth2.AccountScreenCallbacks
import navigation.ComposableRoute
import org.koin.core.qualifier.named
import org.koin.dsl.ModuleDeclaration
import routes.AccountDetailPageRoute
import routes.ChooseAccountPageRoute

/**
 * The account pages' entries (moved from AccountModuleDeclaration, whose stores compile before the
 * pages do). Page components are qualified by their route, so definitions of one type stay
 * distinct and are fetched by route.
 */
val AccountPageDeclarations: ModuleDeclaration = {
    // OUT(P09) single(definition = AccountStateHolderDefinition)
    single<AccountSettingsController>(definition = PhoneLoginStateDefinition)
    // OUT(P09) single(definition = PhoneLoginDefinition)

    // OUT(P09) single(definition = AccountViewStateDefinition) bind AccountDetailPageController::class
    single<AccountDetailController>(definition = AccountDatasourceDefinition())
    single<AccountScreenCallbacks>(definition = AccountStateDefinition2())

    // Page components, one per route
    // OUT(P09) single<ComposableRoute>(named(AccountLoginPageRoute.route.name), definition = AccountStoreDefinition)
    // OUT(P09) single<ComposableRoute>(named(EditAccountPageRoute.route.name), definition = EditAccountDefinition)
    single<ComposableRoute>(named(AccountDetailPageRoute.route.name), definition = AccountDetailDefinition)
    single<ComposableRoute>(named(ChooseAccountPageRoute.route.name), definition = ChooseAccountDefinition)
}
