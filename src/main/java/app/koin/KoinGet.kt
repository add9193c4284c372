package app.koin

import org.koin.core.annotation.KoinInternalApi

/**
 * Resolves T from the implementer's own scope when it has one, else from the root scope.
 */
@OptIn(KoinInternalApi::class)
inline fun <reified T : Any> KoinAccess.get(): T =
    (if (this is KoinScopeAccess) scope else koin.scopeRegistry.rootScope).get()
