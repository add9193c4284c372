/*
 * Declares three Koin singletons that chain together: the repository feeds the effects, and the
 * effects feed the store. Each instance is created once, when it is first requested.
 */
package app.di.modules

import account.editable.repository.AccountFieldsRepository
import app.ephone.features.drag_and_drop.state.DragAndDropEffects
import dragdrop.DragAndDropStore
import org.koin.core.module.Module
import org.koin.dsl.module

val module: Module = module {
  // The repository slot is filled by ContextSingletonFactory, so any consumer of
  // AccountFieldsRepository gets its DragAndDropSettingImpl.
  single<AccountFieldsRepository>(definition = ContextSingletonFactory)
  single<DragAndDropEffects>(definition = DragAndDropStateFactory())
  single<DragAndDropStore>(definition = DragAndDropViewModelFactory())
}
