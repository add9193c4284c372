package prilezo.repository

import app.ephone.core.valueObjects.Id

import prilezo.data.PrileZoDuration as ApiPrileZoDuration

import kotlinx.coroutines.flow.Flow

import kotlinx.coroutines.flow.FlowCollector

import prilezo.PrileZoDuration

class PrileZoDurationLoadFlow(private val repository: PrileZoDurationRepositoryImpl) {
    /**
     * observeDurations is called here, but the mapping runs only once the returned flow is
     * collected.
     */
    fun loadFlow(): DurationListFlow = DurationListFlow(repository.durationDao.observeDurations())


    class DurationListFlow(private val upstream: Flow<List<ApiPrileZoDuration>>) :
        Flow<List<PrileZoDuration>> {
        // Overriding the collect method of the Flow interface
        override suspend fun collect(collector: FlowCollector<List<PrileZoDuration>>) {
            // Collecting from the upstream flow and transforming it using the DurationListCollector
            upstream.collect(DurationListCollector(collector))
        }

        class DurationListCollector(private val collector: FlowCollector<List<PrileZoDuration>>) :
            FlowCollector<List<ApiPrileZoDuration>> {
            /**
             * Emits one mapped list per upstream list, keeping element order; an empty list passes
             * through as empty.
             */
            override suspend fun emit(value: List<ApiPrileZoDuration>) {
                collector.emit(value.map {
                    // The id is parsed from the stored string; the other fields copy through
                    // unchanged.
                    PrileZoDuration(
                        id = Id.fromString(it.id),
                        name = it.name,
                        description = it.description,
                        order = it.order
                    )
                })
            }
        }
    }
}
