package scope

/**
 * A Koin scope, as the definitions receive it.
 */
typealias KoinScope = org.koin.core.scope.Scope
