package prilezo.repository

import optional.toOptional

import app.ephone.core.valueObjects.Id
import app.ephone.prilezo.PrileZoWithRelations
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import prilezo.PrileZo
import prilezo.PrileZoAmount
import prilezo.PrileZoBuyingMethod
import prilezo.PrileZoCategory
import prilezo.PrileZoDuration

// Maps each emitted list of stored packages to domain packages, skipping entries without a category or duration.
class MappedPackagesFlow(
    private val upstream: Flow<List<PrileZoWithRelations>>,
) : Flow<List<PrileZo>> {
    /**
     * Each upstream list produces exactly one emitted list, in the same order, even when it is
     * empty or every entry is skipped.
     */
    override suspend fun collect(collector: FlowCollector<List<PrileZo>>) {
        upstream.collect { items ->
            collector.emit(
                items.mapNotNull { model ->
                    val category = model.category ?: return@mapNotNull null
                    // A package whose duration relation is missing is left out rather than emitted
                    // half-filled, so the result can be shorter than the stored list.
                    val duration = model.duration ?: return@mapNotNull null
                    // Only category and duration are null-checked; every other field is read
                    // straight from the stored package.
                    val prileZo = model.prileZo
                    PrileZo(
                        Id.fromString(prileZo.id),
                        PrileZoCategory(
                            Id.fromString(category.id),
                            category.name,
                            category.operatorId,
                            (category.description).toOptional(),
                            category.order,
                        ),
                        PrileZoDuration(
                            Id.fromString(duration.id),
                            duration.name,
                            duration.description,
                            duration.order,
                        ),
                        prileZo.description,
                        prileZo.amounts.map { amount -> PrileZoAmount(amount.amount, amount.unit) },
                        PrileZoBuyingMethod(prileZo.ownBuyingMethod.graphGoal, prileZo.ownBuyingMethod.recurringUGraphGoal),
                        prileZo.giftBuyingMethod?.let { method ->
                            PrileZoBuyingMethod(method.graphGoal, method.recurringUGraphGoal)
                        },
                        prileZo.price,
                        prileZo.currency,
                        prileZo.order,
                    )
                },
            )
        }
    }
}
