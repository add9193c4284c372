/*
 * Holds the immutable state of the airtime package store: the cached package list or its load
 * failure, search, recommendations, the selected category and the purchase flow. Only ids are
 * stored for the chosen package and category. The two computed methods look those ids up in the
 * loaded list and return empty while either the id or the list is not loaded.
 */
package app.ephone.telecom.airtime_package.application.telePackages

import optional.toOptional

import app.data.CachedDataState as CacheState
import app.ephone.core.valueObjects.Id
import app.telecom.airtime.TelePackageLoadFailure
import optional.Empty
import optional.Loaded
import optional.Optional
import redux.State
import prilezo.TelePackage
import prilezo.TelePackageCategory

/**
 * Every field has a default, so a no-argument instance is the idle state with nothing loaded or
 * selected.
 */
data class TelePackagesStoreState(
    val dataState: CacheState<List<TelePackage>, TelePackageLoadFailure> = CacheState(),
    val searchState: Optional<SearchState> = Empty.IdleState,
    val recommendedPackageIds: List<Id> = emptyList(),
    val selectedCategoryId: Optional<Id> = Empty.IdleState,
    val packageToBuyId: Optional<Id> = Empty.IdleState,
    val isShowingPackageToBuy: Boolean = false,
    val recurringMode: Boolean = false,
    val buyPackageFor: Recipient = Recipient.NoRecipient,
    val loadingRecommended: Boolean = false,
): State {

    /**
     * Keeps the matching packages next to the query that produced them.
     */
    data class SearchState(
        val query: String = "",
        val matches: List<TelePackage> = emptyList(),
    )

    /* ----------- Computed Values ----------- */

    fun resolvePackageToBuy() : Optional<TelePackage> = packageToBuyId.let {
        /**
         * A return@let value becomes the whole method's result.
         */
        if (it is Empty) return@let Empty.IdleState
        /**
         * Assumes any non-Empty Optional is Loaded; any other subtype would throw a
         * ClassCastException here.
         */
        val id = (it as Loaded).value

        dataState.data.let {
            if (it is Empty) return@let Empty.IdleState
            it as Loaded

            (it.value.find { pkg -> pkg.id == id }).toOptional()
        }
    }

    // Falls back to the first package's category when no package has the selected one
    fun resolveSelectedCategory() : Optional<TelePackageCategory> = selectedCategoryId.let {
        if (it is Empty) return@let Empty.IdleState
        val id = (it as Loaded).value

        dataState.data.let {
            if (it is Empty) return@let Empty.IdleState
            // For example, with selected id 7 and packages whose categories are 3 and 5, no
            // category matches, so category 3 is returned; an empty list yields null before
            // toOptional.
            it as Loaded

            ((it.value.find { pkg -> pkg.category.id == id }
                ?: it.value.firstOrNull())?.category).toOptional()
        }
    }
}
