package app.ephone.telecom.airtime_package.application.telePackages

import app.telecom.airtime.PrileZoLoadFailure
import app.data.CacheEvent
import redux.Event
import prilezo.PrileZo
import prilezo.PrileZoCategory

sealed class TelePackagesStoreEvents : Event {
    data class CategorySelected(val value: PrileZoCategory) : TelePackagesStoreEvents()
    data class DataEvent(val value: CacheEvent<List<PrileZo>, PrileZoLoadFailure>) :
        TelePackagesStoreEvents()

    /**
     * A nested sealed class, so one `is SearchEvents` branch matches every search event.
     */
    sealed class SearchEvents : TelePackagesStoreEvents() {
        data class QueryChanged(val query: String) : SearchEvents()
        object SearchOpened : SearchEvents()
        object SearchClosed : SearchEvents()
        object SearchCleared : SearchEvents()
    }

    object Reset : TelePackagesStoreEvents()
    data class PackageOpened(val value: PrileZo) : TelePackagesStoreEvents()
    object PackageClosed : TelePackagesStoreEvents()
    data class BuyPackageForChanged(val buyPackageFor: Recipient) : TelePackagesStoreEvents()
    /**
     * The list defaults to null, so the event can be sent with no argument.
     */
    data class RecommendedPackagesRequested(val list: List<PrileZo>? = null) :
        TelePackagesStoreEvents()

    /**
     * Carries a finished result, unlike RecommendedPackagesRequested.
     */
    data class RecommendedPackagesCalculated(val recommendedPackages: List<PrileZo>) :
        TelePackagesStoreEvents()

    data class RecurringModeToggled(val isRecurringMode: Boolean) : TelePackagesStoreEvents()
}
