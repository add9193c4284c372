package app.prilezo.cache

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import app.ephone.prilezo.TelePackage
import app.ephone.prilezo.TelePackageWithRelations
import kotlinx.coroutines.flow.Flow

@Dao
interface TelePackageDao {
    /**
     * Sorting by id after sort keeps rows with equal sort values in a stable order.
     */
    @Query("SELECT * FROM prilezo_packages ORDER BY sort ASC, id ASC")
    fun observeItems(): Flow<List<TelePackageWithRelations>>

    @Query("SELECT * FROM prilezo_packages")
    suspend fun getAllPackages():List<TelePackage>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertItems(items: ArrayList<TelePackage>)

    @Update
    suspend fun upsertItems(items: ArrayList<TelePackage>)

    @Query("DELETE FROM prilezo_packages WHERE id IN(:ids)")
    suspend fun deleteItemsByIds(ids: List<String>)

    // Writes entries that differ from the stored ones, then deletes stored entries missing from the list.
    suspend fun sync(list: List<TelePackage>) {
        val current = getAllPackages()
        val old = current.associateBy { it.id }
        val now = list.associateBy { it.id }
        // Only entries that differ by == from the stored row with the same id are written.
        val update = list.filterNotTo(ArrayList()) {
            old[it.id] == it
        }
        // Any stored id absent from the list is deleted; an empty list clears the table.
        val delete = current.filter {
            now[it.id] == null
        }.map {
            it.id
        }
        upsertItems(update)
        deleteItemsByIds(delete)
    }
}
