/*
 * Callable that loads the given modules into the context's registry using its override flag.
 */
package app.di3

import container.Container

internal class LoadModulesAction(
    private val context: ModuleContext,
    private val modules: List<Container>
) : () -> Unit {

    override fun invoke() {
        context.registry.loadModules(modules, context.allowOverride)
    }
}
