/*
 * Koin definition function that builds a DragAndDropSettingImpl from the Android Context resolved
 * in the calling scope; it takes no parameters.
 */
package app.di.modules

import android.content.Context
import dragdrop.DragAndDropSettingImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ContextSingletonFactory : Function2<Scope, ParametersHolder, DragAndDropSettingImpl> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): DragAndDropSettingImpl {
    val context: Context = scope.get<Context>()
    return DragAndDropSettingImpl(context)
  }
}
