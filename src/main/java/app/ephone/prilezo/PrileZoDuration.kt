package app.ephone.prilezo

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Packages reach this row by durationId in PrileZoWithRelationsDBModel.
 */
@Entity(tableName = "prilezo_durations")
data class PrileZoDurationDBModel(
    @PrimaryKey
    val id: String,
    val name: String,
    val description: String,
    val order: Int
)
