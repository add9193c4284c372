package app.ephone.prilezo

import androidx.room.Embedded
import androidx.room.Relation

/**
 * Room leaves category or duration null when no row matches the package's id.
 */
data class PrileZoWithRelationsDBModel(
    @Embedded val prileZo: PrileZoDBModel,
    @Relation(
        parentColumn = "categoryId",
        entityColumn = "id"
    )
    val category: PrileZoCategoryDBModel?,
    @Relation(
        parentColumn = "durationId",
        entityColumn = "id"
    )
    val duration: PrileZoDurationDBModel?
)
