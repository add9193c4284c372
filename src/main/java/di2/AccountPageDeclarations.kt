package di2

import account.controllers.AccountSettingsController
import account.controllers.EditAccountPageController
import app.account.settings.AccountDetailController
import app.auth2.AccountScreenCallbacks
import navigation.ComposableRoute
import org.koin.core.qualifier.named
import org.koin.dsl.ModuleDeclaration
import routes.AccountDetailPageRoute
import routes.AccountLoginPageRoute
import routes.ChooseAccountPageRoute
import routes.EditAccountPageRoute

/**
 * The account pages' entries (moved from AccountModuleDeclaration, whose stores compile before the
 * pages do). Page components are qualified by their route, so definitions of one type stay
 * distinct and are fetched by route.
 */
val AccountPageDeclarations: ModuleDeclaration = {
    single<AccountSettingsController>(definition = PhoneLoginStateDefinition)
    single(definition = PhoneLoginDefinition)

    single<EditAccountPageController>(definition = AccountViewStateDefinition)
    single<AccountDetailController>(definition = AccountDatasourceDefinition())
    single<AccountScreenCallbacks>(definition = AccountListPageControllerDefinition())

    // Page components, one per route
    single<ComposableRoute>(named(AccountLoginPageRoute.route.name), definition = AccountStoreDefinition)
    single<ComposableRoute>(named(EditAccountPageRoute.route.name), definition = EditAccountDefinition)
    single<ComposableRoute>(named(AccountDetailPageRoute.route.name), definition = AccountDetailDefinition)
    single<ComposableRoute>(named(ChooseAccountPageRoute.route.name), definition = ChooseAccountDefinition)
}
