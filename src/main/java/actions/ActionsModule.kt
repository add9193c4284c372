/*
 * Registers a Koin chain of three singletons: an ActionsStore exposed only as TokenProvider, an
 * ActionTreeRunner built on that provider, and an ActionStore built on that runner.
 */
package actions

import adapter.AppActionExecutor as ActionsStore
import app.ephone.action.core.state.ActionStore
import app.ephone.action.core.state.ActionTreeRunner
import app.auth.TokenProvider
import org.koin.core.qualifier.named
import org.koin.dsl.module

val actionsModule = module {
    single<TokenProvider> {
        ActionsStore(
            context = get(),
            actions = get(named("actionsList"))
        )
    }
    single {
        ActionTreeRunner(get<TokenProvider>())
    }
    single {
        ActionStore(get<ActionTreeRunner>())
    }
}
