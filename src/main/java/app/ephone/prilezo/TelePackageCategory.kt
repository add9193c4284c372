package app.ephone.prilezo

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Keyed by id; operatorId and description may be null.
 */
@Entity(tableName = "prilezo_categories")
data class TelePackageCategoryDBModel(
    @PrimaryKey
    val id: String,
    val name: String,
    val operatorId: String?,
    val description: String?,
    val order: Int
)
