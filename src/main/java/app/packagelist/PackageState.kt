/*
 * Defines the package screen's four states. Each state except Loading carries the callbacks its UI
 * invokes for retry, refresh or query changes.
 */
package app.packagelist

import app.packagecategory.PackageCategoryTabItemViewModel

/**
 * Represents the current state of the package screen.
 */
sealed class PackageState {
    object Loading : PackageState()

    data class LoadFailed(
        val message: String,
        val onRetry: () -> Unit,
    ) : PackageState()

    /**
     * Data class equality includes the callback fields, which compare by reference, so equal data
     * with newly created lambdas yields unequal states.
     */
    data class Loaded(
        val loadingRecommended: Boolean,
        val recommendedPackages: List<PackageItemViewModel>,
        val categories: List<PackageCategoryTabItemViewModel>,
        val selectedCategoryDescription: String?,
        val packages: List<PackageItemViewModel>,
        val onRefreshRecommendations: () -> Unit,
        val onRefresh: () -> Unit,
    ) : PackageState()

    data class Search(
        val query: String,
        val matches: List<PackageItemViewModel>,
        val onQueryChanged: (String) -> Unit,
    ) : PackageState()
}
