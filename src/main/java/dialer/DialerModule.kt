/*
 * Koin module whose definitions are registered by DialerModuleSetup when the module is built.
 */
package dialer

import org.koin.dsl.module

object DialerModule {
    val module = module(moduleDeclaration = DialerModuleSetup)
}
