package app.ephone.prilezo

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Packages reach this row by durationId in TelePackageWithRelationsDBModel.
 */
@Entity(tableName = "prilezo_durations")
data class TelePackageDurationDBModel(
    @PrimaryKey
    val id: String,
    val name: String,
    val description: String,
    val order: Int
)
