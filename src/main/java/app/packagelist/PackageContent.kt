/*
 * Renders the package screen by switching on a PackageState. It shows a centered loading indicator
 * while loading, an error placeholder whose action calls the state's retry callback, the full
 * loaded body, or search results.
 */
package app.packagelist

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.prinevik.LoadingIndicator
import app.prinevik.StatePlaceholders

@Composable
fun PackageContent(model: PackageState) {
    // The when is exhaustive over the sealed PackageState, so any new subclass stops this from
    // compiling until it gets a branch here.
    when (model) {
        PackageState.Loading -> Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            LoadingIndicator()
        }

        is PackageState.LoadFailed -> StatePlaceholders.ErrorState(
            message = model.message,
            onAction = model.onRetry,
        )

        is PackageState.Loaded -> PackageLoadedBody(
            loadingRecommended = model.loadingRecommended,
            recommendedPackages = model.recommendedPackages,
            categories = model.categories,
            selectedCategoryDescription = model.selectedCategoryDescription,
            packages = model.packages,
            onRefreshRecommended = model.onRefreshRecommendations,
            onRefresh = model.onRefresh,
        )

        is PackageState.Search -> SearchResults(model)
    }
}
