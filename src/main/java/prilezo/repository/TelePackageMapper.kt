package prilezo.repository

import app.ephone.telecom.airtime_package.infrastructure.models.apiModels.TelePackageAPIModel

import app.ephone.prilezo.TelePackage

import app.ephone.prilezo.TelePackageAmount

import app.ephone.prilezo.TelePackageBuyingMethod

object TelePackageMapper {
    /**
     * Graph goal fields become invoice ids on the domain side.
     */
    fun toDomainModel(model: TelePackageAPIModel): TelePackage {
        // A missing currency falls back to "Birr"; the other scalar fields are copied unchanged.
        return TelePackage(
            id = model.id,
            categoryId = model.categoryId,
            durationId = model.durationId,
            description = model.description,
            amounts = model.amounts.map {
                TelePackageAmount(
                    amount = it.amount,
                    unit = it.unit
                )
            },

            ownBuyingMethod = TelePackageBuyingMethod(
                graphGoal = model.ownBuyingMethod.oneTimeGraphGoal,
                recurringUGraphGoal = model.ownBuyingMethod.recurringGraphGoal,
            ),

            giftBuyingMethod = model.giftBuyingMethod?.takeIf {
                // A gift method without a one-time goal is dropped entirely, so giftBuyingMethod
                // is null even if a recurring goal exists.
                it.oneTimeGraphGoal != null
            }?.run {
                TelePackageBuyingMethod(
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
