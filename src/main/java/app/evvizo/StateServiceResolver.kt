/*
 * Acts as a factory function that finds the `DefaultCallStore` from Koin for a given effect
 * handler, preferring the handler's own scope when it has one. Each call resolves the store again.
 */
package app.evvizo

import app.ephone.features.default_call.core.state.DefaultDialerEffectHandler
import app.ephone.features.default_call.core.state.DefaultCallStore
import app.koin.KoinAccess
import app.koin.KoinScopeAccess

class StateServiceResolver(private val owner: DefaultDialerEffectHandler) : () -> DefaultCallStore {
    /**
     * The opt-in is needed to reach `scopeRegistry.rootScope`.
     */
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    override fun invoke(): DefaultCallStore {
        val component: Any = owner
        // Scoped owners resolve from their own scope, all others from the global root scope.
        val scope = if (component is KoinScopeAccess) {
            component.scope
        } else {
            // This fallback needs Koin to have been started globally; `GlobalContext.get()` fails
            // otherwise.
            org.koin.core.context.GlobalContext.get().scopeRegistry.rootScope
        }
        return scope.get<DefaultCallStore>()
    }
}
