/*
 * Adapts a flow of translation context lists into a flow of maps keyed by context id, one map per
 * upstream list, forwarded in the same coroutine with no buffering or caching.
 */
package app.localization

import app.ephone.libs.localization.infrastructure.models.dbModels.TranslationContextModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Converts [Flow<List<TranslationContextModel>>] into
 * [Flow<Map<String, TranslationContextModel>>]
 */
class TranslationContextMapFlow(
    private val upstream: Flow<List<TranslationContextModel>>
): Flow<Map<String, TranslationContextModel>> {

    override suspend fun collect(collector: FlowCollector<Map<String, TranslationContextModel>>) {
        // Nothing runs until this flow is collected; each collection wraps the given collector and
        // subscribes upstream again.
        upstream.collect(
            TranslationContextMapCollector(collector)
        )
    }

    private class TranslationContextMapCollector(
        private val downstream: FlowCollector<Map<String, TranslationContextModel>>
    ): FlowCollector<List<TranslationContextModel>> {
        /**
         * A later model with the same id replaces an earlier one: [c1(id=k), c2(id=k)] maps to
         * {k=c2}, and an empty list maps to an empty map.
         */
        override suspend fun emit(value: List<TranslationContextModel>) {
            downstream.emit(
                value.associateBy { it.id }
            )
        }
    }
}
