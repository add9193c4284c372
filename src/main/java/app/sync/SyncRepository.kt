/*
 * Local store contract for sync: read models, optionally with deleted ones, then apply batched
 * changes.
 */
package app.sync

interface SyncRepository<P : SyncableModel> {
    fun getLocalModels(includeDeleted: Boolean): List<P>

    suspend fun applyChanges(
        toInsert: ArrayList<P>,
        toUpdate: ArrayList<P>,
        toDelete: ArrayList<P>,
        notifyChange: Boolean
    )
}
