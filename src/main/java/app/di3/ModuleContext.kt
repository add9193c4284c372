/*
 * Owns one ModuleRegistry and an allowOverride flag fixed at true. createEagerInstances builds the
 * eager instances, timing the work through EagerInitAction only when DEBUG logging is enabled.
 */
package app.di3

import kotlinx.coroutines.Timing
import logging.LogLevel

internal class ModuleContext {

    val registry: ModuleRegistry = ModuleRegistry()

    val allowOverride: Boolean = true

    fun createEagerInstances() {
        val registry = this.registry

        registry.logger.info(message = "create eager instances ...")
        if (registry.logger.isEnabled(LogLevel.DEBUG)) {
            val duration = Timing.measure(EagerInitAction(registry)).second
            registry.logger.debug(message = "eager instances created in $duration ms")
        } else {
            registry.mappings.createEagerInstances()
        }
    }
}
