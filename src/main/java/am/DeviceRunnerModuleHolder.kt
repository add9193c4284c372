/*
 * Declares one Koin module whose singletons are each built by a factory object or class, and each
 * factory resolves its own dependencies from the same scope when first requested.
 */
package am

import ussd.login.DeviceAccountPort
import ussd.login.UssdManagerLoginPort
import routes.UssdManagerRoute
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

val deviceRunnerModule = module {
    // bind makes the adapter resolvable through its port type as well as its own type.
    single(definition = UssdRepositoryFactory()) bind UssdManagerLoginPort::class
    single(definition = ContextServiceFactory()) bind DeviceAccountPort::class
    single(definition = UssdDatasourceFactory)
    single(definition = StateRepositoryFactory())
    single(definition = DomainModelFactory())
    single(definition = TorteVikFactory)
    // The page is registered under its route name
    single(named(UssdManagerRoute.route.name), definition = SettingsFactory)
}
