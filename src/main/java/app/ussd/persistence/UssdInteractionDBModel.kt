/*
 * Defines the Room table of single interaction rows, each tied to one USSD session row through
 * sessionId.
 */
package app.ussd.persistence

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Deleting a session row cascades to delete its interaction rows. The sessionId index serves that
 * foreign key and lookups of a session's interactions.
 */
@Entity(
    tableName = "ussd_interactions",
    foreignKeys = [
        ForeignKey(
            entity = UssdSessionDBModel::class,
            parentColumns = ["id"],
            childColumns = ["sessionId"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [Index(value = ["sessionId"])]
)
data class UssdInteractionDBModel(
    @PrimaryKey val id: String,
    val sessionId: String,  // Foreign key to UssdSessionDBModel
    val type: InteractionType,
    val time: Long,
    val calledCode: String?,
    val responseText: String?,
    val responseType: Int,
    val inputValue: String?
)
