package state

import app.data.CachedDataState
import app.telecom.airtime.PackageCategoryLoadFailure
import optional.Empty
import optional.Optional
import prilezo.TelePackageCategory
import redux.State

/**
 * The package category list as TelePackageCategoriesStore holds it: the cached list and the category picked from it.
 */
data class TelePackageCategoriesState(
    val dataState: CachedDataState<List<TelePackageCategory>, PackageCategoryLoadFailure> = CachedDataState(),
    val selectedCategory: Optional<TelePackageCategory> = Empty,
) : State
