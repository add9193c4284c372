package app.di.modules3

import accessibility.AppAccessibilityServiceConnector
import d9.AccessibilityServiceConnector
import d9.AccessibilityStatusProvider
import d9.UssdRequestRunner
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The accessibility service's and the USSD runner's bindings (the providers beside this file).
 */
object UssdModules {
    val module = module {
        single<AccessibilityServiceConnector> { AppAccessibilityServiceConnector() }
        single(definition = AccessibilityConfigProvider)
        single(definition = AccessibilityStateProvider)
        factory(definition = EmptyRepositoryProvider) bind AccessibilityStatusProvider::class
        single(definition = ContextRepositoryProvider) bind UssdRequestRunner::class
        single(definition = UssdGraphApiProvider)
        single(definition = UssdRunnerFactory)
        single(definition = UssdRunnerProvider)
    }
}
