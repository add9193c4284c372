/*
 * Redux store that starts from a default DragAndDropState and passes DragAndDropEvents through
 * DragAndDropReducer and the injected effects.
 */
package dragdrop

import app.ephone.features.drag_and_drop.state.DragAndDropEffects
import app.ephone.features.drag_and_drop.state.DragAndDropEvents
import app.ephone.features.drag_and_drop.state.DragAndDropReducer
import org.koin.core.component.KoinComponent
import redux.Store

class DragAndDropStore(effect: DragAndDropEffects) : Store<DragAndDropState, DragAndDropEvents>(DragAndDropState(), DragAndDropReducer, effect), KoinComponent
