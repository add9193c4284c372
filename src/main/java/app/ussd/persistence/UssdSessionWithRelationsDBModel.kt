package app.ussd.persistence

import androidx.room.Embedded
import androidx.room.Relation

/**
 * Room model of a UssdSession together with its interactions.
 */
data class UssdSessionWithRelationsDBModel(
    @Embedded val session: UssdSessionDBModel,

    @Relation(
        parentColumn = "id",
        entityColumn = "sessionId"
    )
    val interactions: List<UssdInteractionDBModel>
)
