/*
 * Supplies the DragAndDropEffectsFactory instance as a Koin definition; the scope and parameters
 * passed in are not read.
 */
package unnamed

import app.ephone.features.drag_and_drop.state.DragAndDropEffectsFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DragAndDropStateFactory : Function2<Scope, ParametersHolder, DragAndDropEffectsFactory> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): DragAndDropEffectsFactory = DragAndDropEffectsFactory
}
