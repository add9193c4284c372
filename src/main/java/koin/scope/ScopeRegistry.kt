/*
 * Creates the root scope under the fixed "_root_" qualifier at construction and records that
 * qualifier in the scope set.
 */
package koin.scope

import app.di3.ModuleRegistry
import app.values.StringValue
import app.values.ValueHolder
import java.util.concurrent.ConcurrentHashMap
import scope.KoinScope

internal class ScopeRegistry(_koin: ModuleRegistry) {

    val rootScope: KoinScope = KoinScope(rootScopeQualifier,
        _koin
    )
    /**
     * Starts holding only the root qualifier. Because it is a HashSet, adding an equal qualifier
     * again keeps a single entry.
     */
    val scopes = HashSet<ValueHolder>()

    companion object {
        val rootScopeQualifier: StringValue = StringValue("_root_")
    }

    init {
        val instances = ConcurrentHashMap<Any, KoinScope>()
        scopes.add(rootScope.qualifier)
        instances[rootScope.id] = rootScope
    }

}
