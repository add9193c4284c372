package state

import app.data.CachedDataState
import app.telecom.airtime.PackageCategoryLoadFailure
import optional.Empty
import optional.Optional
import prilezo.PrileZoCategory
import redux.State

/**
 * The package category list as PrileZoCategoriesStore holds it: the cached list and the category picked from it.
 */
data class TelePackageCategoriesState(
    val dataState: CachedDataState<List<PrileZoCategory>, PackageCategoryLoadFailure> = CachedDataState(),
    val selectedCategory: Optional<PrileZoCategory> = Empty,
) : State
