/*
 * Turns the current drop-zone list into a set of ids, merging duplicates, and hands it to the
 * callback on each call.
 */
package app.ephone.tutorial

import androidx.compose.runtime.MutableState
import dragdrop.contacts.DropZoneDefinition

class SelectedIdsCollector(
    private val items: MutableState<List<DropZoneDefinition>>,
    private val onIdsChanged: (Set<String>) -> Unit
) : () -> Unit {

    override fun invoke() {
        val ids = items.value.map { it.id }.toSet()
        onIdsChanged(ids)
    }
}
