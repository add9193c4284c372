package prilezo.repository

import optional.toOptional

import app.ephone.core.valueObjects.Id

import prilezo.data.TelePackageCategory as ApiTelePackageCategory


import kotlinx.coroutines.flow.Flow

import kotlinx.coroutines.flow.FlowCollector

import prilezo.TelePackageCategory

class TelePackageCategoryLoadFlow(private val repository: TelePackageCategoryRepositoryImpl) {
    /**
     * observeCategories is called here, but the mapping runs only once the returned flow is
     * collected.
     */
    fun loadFlow(): CategoryListFlow = CategoryListFlow(repository.categoryDao.observeCategories())


    class CategoryListFlow(private val upstream: Flow<List<ApiTelePackageCategory>>) :
        Flow<List<TelePackageCategory>> {
        // Overriding the collect method of the Flow interface
        override suspend fun collect(collector: FlowCollector<List<TelePackageCategory>>) {
            // Collecting from the upstream flow and transforming it using the CategoryListCollector
            upstream.collect(CategoryListCollector(collector))
        }

        class CategoryListCollector(private val collector: FlowCollector<List<TelePackageCategory>>) :
            FlowCollector<List<ApiTelePackageCategory>> {
            /**
             * Emits one mapped list per upstream list, keeping element order; an empty upstream
             * list emits an empty list.
             */
            override suspend fun emit(value: List<ApiTelePackageCategory>) {
                collector.emit(value.map {
                    // The id is parsed from the stored string, and the description is wrapped
                    // before assignment; the other fields copy through.
                    TelePackageCategory(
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
