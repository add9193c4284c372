/*
 * Koin definition that wraps the DragAndDropEffects singleton in a DragAndDropStore. Since both
 * are registered as single, the store and any other consumer share one effects instance.
 */
package app.di.modules

import app.ephone.features.drag_and_drop.state.DragAndDropEffects
import dragdrop.DragAndDropStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DragAndDropViewModelFactory : Function2<Scope, ParametersHolder, DragAndDropStore> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): DragAndDropStore {
    val effects: DragAndDropEffects = scope.get<DragAndDropEffects>()
    return DragAndDropStore(effects)
  }
}
