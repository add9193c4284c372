/*
 * Registers the lock feature's Koin singletons, including storage, lock store, event handler, page
 * action dispatchers, navigation guard and lock page route. Dependencies chain through Koin:
 * KeyValueStore feeds LockStore, which feeds LockEventHandler. Singles are created lazily on first
 * request, so their order here does not matter.
 */
package lock

import app.ephone.navigation.routes.PasscodeRoutes
import org.koin.core.module.Module
import org.koin.core.qualifier.named

object LockModuleSetup : (Module) -> Unit {
    override fun invoke(module: Module) {
        with(module) {
            single(definition = ContextServiceProvider.instance)

            single(definition = LockAuthProvider.instance)

            single(definition = LockStateProvider.instance)

            single(definition = LockStateDefinition)

            single(definition = DefaultServiceDefinition)

            single(definition = LockPageDefinition)

            single(definition = CreatePasscodeStateDefinition)

            single(definition = LockPageViewModelDefinition)

            single(definition = CreatePasscodePageDefinition)

            single(definition = CreatePasscodeProvider.instance)

            single(definition = LockPageProvider.instance)

            // Qualified by name, so the NavGuard must be requested with the same "LockNavGuard"
            // name, and the route below is looked up by the lock page route's name.
            single(named("LockNavGuard"), definition = DeviceIdProvider.instance)

            single(named(PasscodeRoutes.lockPageRoute.name), definition = LockComposeProvider.instance)
        }
    }
}
