/*
 * Returns the id of the given drop zone definition and ignores the index argument entirely.
 */
package app.ephone.tutorial

import dragdrop.contacts.DropZoneDefinition

internal object DragItemIdGetter : Function2<Int, DropZoneDefinition, String> {
    public override fun invoke(index: Int, item: DropZoneDefinition): String {
        val it: DropZoneDefinition = item
        return it.id
    }
}
