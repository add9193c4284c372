package app.ephone.tutorial

import androidx.compose.runtime.MutableState
import dragdrop.contacts.DropZoneDefinition
import app.compose.util.DragItemInfo

/**
 * Moves the item at the index of [from][invoke] to the index of [to][invoke] and stores the new list in [items].
 */
class ReorderItemsAction(private val items: MutableState<List<DropZoneDefinition>>) : (DragItemInfo, DragItemInfo) -> Unit {
    /**
     * Removal happens before insertion, so to.index counts positions in the shortened list. Moving
     * 0 to 2 in [a, b, c] gives [b, c, a].
     */
    override fun invoke(from: DragItemInfo, to: DragItemInfo) {
        val modifiableList = items.value.toMutableList()
        val movedItem = modifiableList.removeAt(from.index)
        modifiableList.add(to.index, movedItem)
        // A fresh list is assigned so readers of the state see the change.
        items.value = modifiableList
    }
}
