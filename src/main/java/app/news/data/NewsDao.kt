/*
 * Room access to the news table: a Flow of all rows ordered by Id descending, an insert that skips
 * conflicting rows, deletion by the item_id string, and an update of one row's
 * action_taken_after_closing found by its numeric Id.
 */
package app.news.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.ephone.features.news.infrastructure.models.NewsDBModel
import kotlinx.coroutines.flow.Flow

@Dao
interface NewsDao {
    @Query("SELECT * From news order by Id desc")
    fun observeNewsItems(): Flow<List<NewsDBModel>>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertItems(vararg rules: NewsDBModel)

    @Query("DELETE From news where item_id in (:newsIds)")
    fun deleteItemsByIds(newsIds: List<String>?)

    @Query("update news SET action_taken_after_closing = :status where Id = :id")
    fun updateItemStatus(id: Long, status: String?)
}
