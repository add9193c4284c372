/*
 * Turns each upstream list of language models into one map keyed by id, emitted downstream in the
 * collecting coroutine without buffering.
 */
package app.localization

import app.ephone.libs.localization.infrastructure.models.dbModels.LanguageModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Converts [Flow<List<LanguageModel>>] into
 * [Flow<Map<String, LanguageModel>>]
 */
class LanguageMapFlow(
    private val upstream: Flow<List<LanguageModel>>
): Flow<Map<String, LanguageModel>> {

    /**
     * Each collect subscribes to upstream anew with a fresh collector, so nothing is cached
     * between collections.
     */
    override suspend fun collect(collector: FlowCollector<Map<String, LanguageModel>>) {
        upstream.collect(
            LanguageMapCollector(collector)
        )
    }

    private class LanguageMapCollector(
        private val downstream: FlowCollector<Map<String, LanguageModel>>
    ): FlowCollector<List<LanguageModel>> {
        /**
         * associateBy keeps the last model for a repeated id: [a(id=x), b(id=x)] gives {x=b}; an
         * empty list gives an empty map.
         */
        override suspend fun emit(value: List<LanguageModel>) {
            downstream.emit(
                value.associateBy { it.id }
            )
        }
    }
}
