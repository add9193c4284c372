package prilezo.repository

import app.ephone.core.valueObjects.Id

import prilezo.data.TelePackageDuration as ApiTelePackageDuration

import kotlinx.coroutines.flow.Flow

import kotlinx.coroutines.flow.FlowCollector

import prilezo.TelePackageDuration

class TelePackageDurationLoadFlow(private val repository: TelePackageDurationRepositoryImpl) {
    /**
     * observeDurations is called here, but the mapping runs only once the returned flow is
     * collected.
     */
    fun loadFlow(): DurationListFlow = DurationListFlow(repository.durationDao.observeDurations())


    class DurationListFlow(private val upstream: Flow<List<ApiTelePackageDuration>>) :
        Flow<List<TelePackageDuration>> {
        // Overriding the collect method of the Flow interface
        override suspend fun collect(collector: FlowCollector<List<TelePackageDuration>>) {
            // Collecting from the upstream flow and transforming it using the DurationListCollector
            upstream.collect(DurationListCollector(collector))
        }

        class DurationListCollector(private val collector: FlowCollector<List<TelePackageDuration>>) :
            FlowCollector<List<ApiTelePackageDuration>> {
            /**
             * Emits one mapped list per upstream list, keeping element order; an empty list passes
             * through as empty.
             */
            override suspend fun emit(value: List<ApiTelePackageDuration>) {
                collector.emit(value.map {
                    // The id is parsed from the stored string; the other fields copy through
                    // unchanged.
                    TelePackageDuration(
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
