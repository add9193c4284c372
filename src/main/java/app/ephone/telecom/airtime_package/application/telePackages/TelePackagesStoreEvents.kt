/*
 * Defines the events a redux-style store for tele packages receives: category, recipient and
 * recurring-mode choices, cached package data, search, package details and recommendations.
 * Because every event subclasses one sealed class, a `when` over them can be exhaustive.
 */
package app.ephone.telecom.airtime_package.application.telePackages

import app.telecom.airtime.TelePackageLoadFailure
import app.data.CacheEvent
import redux.Event
import prilezo.TelePackage
import prilezo.TelePackageCategory

sealed class TelePackagesStoreEvents : Event {
    data class CategorySelected(val value: TelePackageCategory) : TelePackagesStoreEvents()
    data class DataEvent(val value: CacheEvent<List<TelePackage>, TelePackageLoadFailure>) :
        TelePackagesStoreEvents()

    /**
     * This nested sealed group lets a handler match every search event with one `is SearchEvents`
     * branch.
     */
    sealed class SearchEvents : TelePackagesStoreEvents() {
        data class QueryChanged(val query: String) : SearchEvents()
        object SearchOpened : SearchEvents()
        object SearchClosed : SearchEvents()
        object SearchCleared : SearchEvents()
    }

    object Reset : TelePackagesStoreEvents()
    data class PackageOpened(val value: TelePackage) : TelePackagesStoreEvents()
    object PackageClosed : TelePackagesStoreEvents()
    data class BuyPackageForChanged(val buyPackageFor: Recipient) : TelePackagesStoreEvents()
    /**
     * The list defaults to null, so this event can be sent without any packages.
     */
    data class RecommendedPackagesRequested(val list: List<TelePackage>? = null) :
        TelePackagesStoreEvents()

    data class RecommendedPackagesCalculated(val recommendedPackages: List<TelePackage>) :
        TelePackagesStoreEvents()

    data class RecurringModeToggled(val isRecurringMode: Boolean) : TelePackagesStoreEvents()
}
