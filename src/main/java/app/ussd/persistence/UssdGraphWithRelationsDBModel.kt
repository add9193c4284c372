/*
 * Groups a stored USSD graph row with its node and link rows so Room can load them in one query
 * result.
 */
package app.ussd.persistence

import androidx.room.Embedded
import androidx.room.Relation
import app.ephone.ussd.infrastructure.models.db.UssdGraphDBModel
import app.ephone.ussd.infrastructure.models.db.UssdLinkDBModel
import app.ephone.ussd.infrastructure.models.db.UssdNodeDBModel

data class UssdGraphWithRelationsDBModel(
    @Embedded val graph: UssdGraphDBModel,
    @Relation(
        parentColumn = "id",
        entityColumn = "graphId"
    )
    val nodes: List<UssdNodeDBModel>,
    @Relation(
        parentColumn = "id",
        entityColumn = "graphId"
    )
    val links: List<UssdLinkDBModel>
)
