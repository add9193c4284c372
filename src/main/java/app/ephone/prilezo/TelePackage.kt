package app.ephone.prilezo

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * categoryId and durationId are joined to category and duration ids; the gift method may be
 * absent.
 */
@Entity(tableName = "telepackages")
data class TelePackageDBModel(
    @PrimaryKey
    val id: String,
    val categoryId: String,
    val durationId: String,
    val description: String,
    val amounts: List<TelePackageAmountDBModel>,
    val ownBuyingMethod: TelePackageBuyingMethodDBModel,
    val giftBuyingMethod: TelePackageBuyingMethodDBModel?,
    val price: Float,
    val currency: String,
    val order: Int,
)
