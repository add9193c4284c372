package app.ephone.prilezo

import androidx.room.Embedded
import androidx.room.Relation

/**
 * Room leaves category or duration null when no row matches the package's id.
 */
data class TelePackageWithRelationsDBModel(
    @Embedded val telePackage: TelePackageDBModel,
    @Relation(
        parentColumn = "categoryId",
        entityColumn = "id"
    )
    val category: TelePackageCategoryDBModel?,
    @Relation(
        parentColumn = "durationId",
        entityColumn = "id"
    )
    val duration: TelePackageDurationDBModel?
)
