/*
 * Wraps an upstream flow of stored package rows and turns each list it emits into a list of domain
 * packages. Nothing runs until collect is called. Each collection starts its own upstream
 * collection and emits one mapped list per upstream list, in the same order.
 */
package prilezo.repository

import optional.toOptional

import app.ephone.core.valueObjects.Id
import app.ephone.prilezo.TelePackageWithRelations
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import prilezo.TelePackage
import prilezo.TelePackageAmount
import prilezo.TelePackageBuyingMethod
import prilezo.TelePackageCategory
import prilezo.TelePackageDuration

// Maps each emitted list of stored packages to domain packages, skipping entries without a category or duration.
class MappedPackagesFlow(
    private val upstream: Flow<List<TelePackageWithRelations>>,
) : Flow<List<TelePackage>> {
    /**
     * Runs in the collector's coroutine, and nothing here catches anything, so errors and
     * cancellation from upstream or from the collector pass straight through.
     */
    override suspend fun collect(collector: FlowCollector<List<TelePackage>>) {
        upstream.collect { items ->
            collector.emit(
                items.mapNotNull { model ->
                    val category = model.category ?: return@mapNotNull null
                    // Example: an upstream list of three rows where one row has a null duration
                    // emits two packages. If every row lacks one, an empty list is still emitted.
                    val duration = model.duration ?: return@mapNotNull null
                    val telePackage = model.telePackage
                    // Only the category description becomes an optional. A null gift buying method
                    // stays null, while the own buying method is always built.
                    TelePackage(
                        Id.fromString(telePackage.id),
                        TelePackageCategory(
                            Id.fromString(category.id),
                            category.name,
                            category.operatorId,
                            (category.description).toOptional(),
                            category.order,
                        ),
                        TelePackageDuration(
                            Id.fromString(duration.id),
                            duration.name,
                            duration.description,
                            duration.order,
                        ),
                        telePackage.description,
                        telePackage.amounts.map { amount -> TelePackageAmount(amount.amount, amount.unit) },
                        TelePackageBuyingMethod(telePackage.ownBuyingMethod.graphGoal, telePackage.ownBuyingMethod.recurringUGraphGoal),
                        telePackage.giftBuyingMethod?.let { method ->
                            TelePackageBuyingMethod(method.graphGoal, method.recurringUGraphGoal)
                        },
                        telePackage.price,
                        telePackage.currency,
                        telePackage.order,
                    )
                },
            )
        }
    }
}
