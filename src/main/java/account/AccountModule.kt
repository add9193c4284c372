package account

import org.koin.core.module.Module

/**
 * KoinConfigurer's holder of the account module declared in di2.
 */
object AccountModule {
    val accountDiModule: Module = di2.accountDiModule
}
