/*
 * Re-emits every list of translation variants from upstream as a map from variant id to model, so
 * consumers can look variants up by id; one map is emitted per list.
 */
package app.localization

import app.ephone.libs.localization.infrastructure.models.dbModels.TranslationVariantModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Converts [Flow<List<TranslationVariantModel>>] into
 * [Flow<Map<String, TranslationVariantModel>>]
 */
class TranslationVariantMapFlow(
    private val upstream: Flow<List<TranslationVariantModel>>
): Flow<Map<String, TranslationVariantModel>> {

    override suspend fun collect(collector: FlowCollector<Map<String, TranslationVariantModel>>) {
        // A fresh wrapping collector is created per collection, so concurrent collectors do not
        // share state here.
        upstream.collect(
            TranslationVariantMapCollector(collector)
        )
    }

    private class TranslationVariantMapCollector(
        private val downstream: FlowCollector<Map<String, TranslationVariantModel>>
    ): FlowCollector<List<TranslationVariantModel>> {
        /**
         * Duplicate ids collapse to the last model in list order, e.g. [v1(id=q), v2(id=q)] yields
         * {q=v2}; an empty list yields an empty map.
         */
        override suspend fun emit(value: List<TranslationVariantModel>) {
            downstream.emit(
                value.associateBy { it.id }
            )
        }
    }
}
