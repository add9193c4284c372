/*
 * Wraps the registry's eager-instance creation as a callable for timing.
 */
package app.di3

internal class EagerInitAction(private val registry: ModuleRegistry) : () -> Unit {

    override fun invoke() {
        registry.mappings.createEagerInstances()
    }
}
