/*
 * Registers the running application in the container's root scope under Application and also under
 * Context, with ApplicationFactory supplying the instance.
 */
package app.di

import android.app.Application
import android.content.Context
import com.jalvelio.ephone.EPhoneApplication
import container.Container
import factorydef.BeanDefinition
import koin.scope.ScopeRegistry
import kotlinx.coroutines.DefinitionKeys
import unnamed.ModuleDsl
import kotlin.reflect.KClass

class AppModule(
    private val context: EPhoneApplication
) : Function1<Container, Unit> {
    override fun invoke(app: Container) {
        val factory = ApplicationFactory(context)
        val secondaryTypes = arrayOf<KClass<*>>(Context::class, Application::class)
        val def = BeanDefinition(
            ScopeRegistry.rootScopeQualifier,
            Application::class,
            null, // no qualifier
            factory,
            1
        )
        // One instance factory serves the primary type and every secondary key. Lookups by
        // Application or Context resolve through it.
        val module = ModuleDsl.createInstanceFactory(def, app)
        // The factory list grows only when the container is enabled. The key registrations below
        // happen either way.
        if (app.enabled) app.factories.add(module)
        def.secondaryTypes = def.secondaryTypes + secondaryTypes
        // Each secondary type gets a key built from the definition's qualifier and scope, and
        // every key points to the same module.
        for (p in secondaryTypes) app.putFactory(
            DefinitionKeys.keyFor(p, def.qualifier, def.scopeDefinition),
            module,
            true
        )
    }
}
