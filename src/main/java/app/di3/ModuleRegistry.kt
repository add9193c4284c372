/*
 * Holds the dependency mappings and the scope registry and merges container modules into them.
 * loadModules flattens the given modules and their includes into one set, copies each module's
 * factories into mappings.container by key, appends its types to mappings.instances, then adds
 * every module's scopes to the root scope. A later factory replaces an earlier one with the same
 * key, logged as an override.
 */
package app.di3

import app.state.MuteRoutine
import app.text.DependencyResolutionHolder
import koin.scope.ScopeRegistry
import logging.LogLevel
import logging.LeveledLogger
import logging.NoOpLogger
import container.Container
import java.util.concurrent.ConcurrentHashMap

internal class ModuleRegistry {

    val scopes: ScopeRegistry = ScopeRegistry(childContext = this)
    val mappings: DependencyResolutionHolder = DependencyResolutionHolder(childContext = this)

    init {
        ConcurrentHashMap<String, Any>()
    }

    var logger: LeveledLogger = NoOpLogger()

    fun loadModules(modules: List<Container>, allowOverriding: Boolean) {
        // Walk the module list breadth-first, appending included modules at the end
        var flattened: Set<Container> = emptySet()
        // Being a Set, flattened keeps each module once: if A and B both include C, the order is
        // A, B, C.
        var remaining = modules
        while (remaining.isNotEmpty()) {
            val head = remaining.firstOrNull() ?: error("Flatten - No head element in list")
            remaining = remaining.subList(1, remaining.size)
            if (head.includes.isEmpty()) {
                flattened = flattened + head
                continue
            }
            remaining = remaining + head.includes
            flattened = flattened + head
        }
        val targetMap = mappings

        for (module in flattened) {
            val factories = module.factories

            for (factoryEntry in factories) {
                val key = factoryEntry.key
                // Checked before the write, so a key from an earlier module or an earlier load
                // counts as an override.
                val keyInUse = targetMap.container.containsKey(key)
                val factoryDef = factoryEntry.value.definition

                if (keyInUse) {
                    if (allowOverriding.not()) MuteRoutine.overrideError(factoryEntry.value, key)
                    logger.info(message = "Override Mapping '$key' with $factoryDef")
                }
                if (logger.isEnabled(LogLevel.DEBUG)) {
                    logger.debug(message = "add mapping '$key' for $factoryDef")
                }
                targetMap.container[key] = factoryEntry.value
            }

            val defs = module.types
            targetMap.instances.addAll(elements = defs)
        }

        // Scopes are added in a second pass, after every module's factories and types are
        // registered.
        for (module in flattened) {
            scopes.root.addAll(elements = module.scopes)
        }
    }
}
