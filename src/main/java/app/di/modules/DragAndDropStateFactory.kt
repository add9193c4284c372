/*
 * Koin definition that assembles DragAndDropEffects from three dependencies taken from the scope:
 * the AccountFieldsRepository singleton declared in the same module, a TextResolver and the
 * Context. It ignores the passed parameters.
 */
package app.di.modules

import account.editable.repository.AccountFieldsRepository
import analytics2.TextResolver
import android.content.Context
import app.ephone.features.drag_and_drop.state.DragAndDropEffects
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DragAndDropStateFactory : Function2<Scope, ParametersHolder, DragAndDropEffects> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): DragAndDropEffects {
    // If any of these three types has no definition in the graph, Koin throws here and no effects
    // object is created.
    val repository: AccountFieldsRepository = scope.get<AccountFieldsRepository>()
    val textResolver: TextResolver = scope.get<TextResolver>()
    val context: Context = scope.get<Context>()
    return DragAndDropEffects(repository, textResolver, context)
  }
}
