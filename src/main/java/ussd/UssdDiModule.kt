/*
 * Koin module that registers the USSD request store and the USSD service as singletons.
 */
package ussd

import app.ephone.lib.ussd.AccessibilityUSSDRequestStore
import org.koin.core.module.Module
import org.koin.dsl.module

object UssdDiModule {
    val module: Module = module {
        single<AccessibilityUSSDRequestStore>(definition = UssdEffectDefinition())
        // UssdServiceDefinition gets the store registered above, so the service and the store
        // share one instance.
        single<UssdService>(definition = UssdServiceDefinition())
    }
}
