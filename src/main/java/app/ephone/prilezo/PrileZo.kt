package app.ephone.prilezo

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * categoryId and durationId are joined to category and duration ids; the gift method may be
 * absent.
 */
@Entity(tableName = "telepackages")
data class PrileZoDBModel(
    @PrimaryKey
    val id: String,
    val categoryId: String,
    val durationId: String,
    val description: String,
    val amounts: List<PrileZoAmountDBModel>,
    val ownBuyingMethod: PrileZoBuyingMethodDBModel,
    val giftBuyingMethod: PrileZoBuyingMethodDBModel?,
    val price: Float,
    val currency: String,
    val order: Int,
)
