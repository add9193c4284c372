package app.prilezo.cache

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import app.ephone.prilezo.TelePackageCategory
import kotlinx.coroutines.flow.Flow

@Dao
interface TelePackageCategoryDao {
    /**
     * Id breaks ties between equal sort values, so rows with the same sort keep a stable order.
     */
    @Query("SELECT * FROM prilezo_categories ORDER BY sort ASC, id ASC")
    fun observeCategories(): Flow<List<TelePackageCategory>>

    @Query("SELECT * FROM prilezo_categories")
    suspend fun getCategories(): List<TelePackageCategory>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCategories(list: List<TelePackageCategory>)

    @Update
    suspend fun upsertCategories(list: ArrayList<TelePackageCategory>)

    @Query("DELETE FROM prilezo_categories WHERE id IN(:ids)")
    suspend fun deleteCategoriesByIds(ids: List<String>)

    // Writes entries that differ from the stored ones, then deletes stored entries missing from the list.
    suspend fun sync(list: List<TelePackageCategory>) {
        // Unordered full snapshot; every stored row is compared, not only observed ones.
        val current = getCategories()
        val old = current.associateBy { it.id }
        val now = list.associateBy { it.id }
        // Entries equal (==) to their stored row with the same id are skipped, so unchanged rows
        // are not rewritten.
        val update = list.filterNotTo(ArrayList()) {
            old[it.id] == it
        }
        // Stored ids absent from the list are deleted; an empty list clears the table.
        val delete = current.filter {
            now[it.id] == null
        }.map {
            it.id
        }
        upsertCategories(update)
        deleteCategoriesByIds(delete)
    }
}
