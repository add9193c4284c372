package prilezo.repository

import optional.toOptional

import app.ephone.core.valueObjects.Id

import prilezo.data.PrileZoCategory as ApiPrileZoCategory


import kotlinx.coroutines.flow.Flow

import kotlinx.coroutines.flow.FlowCollector

import prilezo.PrileZoCategory

class PrileZoCategoryLoadFlow(private val repository: PrileZoCategoryRepositoryImpl) {
    /**
     * observeCategories is called here, but the mapping runs only once the returned flow is
     * collected.
     */
    fun loadFlow(): CategoryListFlow = CategoryListFlow(repository.categoryDao.observeCategories())


    class CategoryListFlow(private val upstream: Flow<List<ApiPrileZoCategory>>) :
        Flow<List<PrileZoCategory>> {
        // Overriding the collect method of the Flow interface
        override suspend fun collect(collector: FlowCollector<List<PrileZoCategory>>) {
            // Collecting from the upstream flow and transforming it using the CategoryListCollector
            upstream.collect(CategoryListCollector(collector))
        }

        class CategoryListCollector(private val collector: FlowCollector<List<PrileZoCategory>>) :
            FlowCollector<List<ApiPrileZoCategory>> {
            /**
             * Emits one mapped list per upstream list, keeping element order; an empty upstream
             * list emits an empty list.
             */
            override suspend fun emit(value: List<ApiPrileZoCategory>) {
                collector.emit(value.map {
                    // The id is parsed from the stored string, and the description is wrapped
                    // before assignment; the other fields copy through.
                    PrileZoCategory(
                        id = Id.fromString(it.id),
                        name = it.name,
                        operatorId = it.operatorId,
                        description = (it.description).toOptional(),
                        order = it.order
                    )
                })
            }
        }
    }
}
