package app.ephone.telecom.airtime_package.application.prileZoCategory

import app.telecom.airtime.PackageCategoryLoadFailure
import app.ephone.core.valueObjects.Id
import app.data.CacheEvent
import redux.Event
import prilezo.TelePackageCategory

sealed class TelePackageCategoriesEvents : Event {
    data class CategorySelected(val categoryId: Id) : TelePackageCategoriesEvents()
    /**
     * Wraps every cache load result or failure for the category list, so both reach the reducer
     * and the effects as one event type.
     */
    data class DataEvents(val value: CacheEvent<List<TelePackageCategory>, PackageCategoryLoadFailure>) :
        TelePackageCategoriesEvents()
}
