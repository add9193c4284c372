package prilezo.repository

import app.ephone.telecom.airtime_package.infrastructure.models.apiModels.PrileZoAPIModel

import app.ephone.prilezo.PrileZo

import app.ephone.prilezo.PrileZoAmount

import app.ephone.prilezo.PrileZoBuyingMethod

object PrileZoMapper {
    /**
     * Graph goal fields become invoice ids on the domain side.
     */
    fun toDomainModel(model: PrileZoAPIModel): PrileZo {
        // A missing currency falls back to "Birr"; the other scalar fields are copied unchanged.
        return PrileZo(
            id = model.id,
            categoryId = model.categoryId,
            durationId = model.durationId,
            description = model.description,
            amounts = model.amounts.map {
                PrileZoAmount(
                    amount = it.amount,
                    unit = it.unit
                )
            },

            ownBuyingMethod = PrileZoBuyingMethod(
                graphGoal = model.ownBuyingMethod.oneTimeGraphGoal,
                recurringUGraphGoal = model.ownBuyingMethod.recurringGraphGoal,
            ),

            giftBuyingMethod = model.giftBuyingMethod?.takeIf {
                // A gift method without a one-time goal is dropped entirely, so giftBuyingMethod
                // is null even if a recurring goal exists.
                it.oneTimeGraphGoal != null
            }?.run {
                PrileZoBuyingMethod(
                    graphGoal = oneTimeGraphGoal,
                    recurringUGraphGoal = recurringGraphGoal,
                )
            },

            price = model.price,
            currency = model.currency ?: "Birr",
            order = model.order
        )
    }
}
