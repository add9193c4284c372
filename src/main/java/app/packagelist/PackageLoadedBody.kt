/*
 * Lays out the loaded package screen as one scrolling list: a header with a refresh control, a
 * fixed-height recommended strip, a sticky category tab bar, then packages grouped by label, each
 * group under its own sticky header. With no categories it shows an empty-state placeholder
 * instead.
 */
package app.packagelist

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.prinevik.StatePlaceholders
import app.packagecategory.CategoryTabs
import app.packagecategory.PackageCategoryTabItemViewModel
import app.prinevik.LoadingIndicator
import app.ui.LocalLocalizer
import app.ui.localizeComposable

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PackageLoadedBody(
    loadingRecommended: Boolean,
    recommendedPackages: List<PackageItemViewModel>,
    categories: List<PackageCategoryTabItemViewModel>,
    selectedCategoryDescription: String?,
    packages: List<PackageItemViewModel>,
    onRefreshRecommended: () -> Unit,
    onRefresh: () -> Unit,
) {
    // Grouping is recomputed only when the packages list changes by equality. groupBy keeps labels
    // in first-appearance order and items in list order, so labels A, B, A give A=[1st, 3rd],
    // B=[2nd].
    val groupedPackages = remember(packages) { packages.groupBy { it.groupLabel } }
    val hasRecommended = recommendedPackages.isNotEmpty()
    val listState = rememberLazyListState()
    // Keyed on the boolean, not the list, so this scroll to the top runs on first composition and
    // then only when recommendations switch between empty and non-empty, not on every refresh.
    LaunchedEffect(hasRecommended) {
        listState.animateScrollToItem(0)
    }

    // An empty category list hides the whole list, recommendations included, even when packages
    // exist; the placeholder action calls onRefresh.
    if (categories.isEmpty()) {
        StatePlaceholders.EmptyState(
            title = "app.tele.no_package_found".localizeComposable(),
            subtitle = "app.tele.package_come_back_later".localizeComposable(),
            onAction = onRefresh,
        )
    } else {
        LazyColumn(
            state = listState,
            contentPadding = PaddingValues(vertical = 16.dp)
        ) {
            item {
                Row(modifier = Modifier.padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = LocalLocalizer.current.translate("app.tele.recommended_packages", emptyMap()),
                        modifier = Modifier.padding(vertical = 8.dp),
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    // The fixed 32dp box keeps the header row from changing size when the spinner
                    // replaces the refresh button.
                    Box(
                        Modifier.size(32.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        if (loadingRecommended) {
                            LoadingIndicator()
                        } else {
                            IconButton(onRefreshRecommended) {
                                Icon(Icons.Default.Refresh, contentDescription = null)
                            }
                        }
                    }
                }
            }
            // The 200dp height is the same whether the row or the empty message is shown, so
            // content below does not jump.
            item(key = "recommended") {
                Box(
                    modifier = Modifier
                        .height(200.dp)
                        .fillMaxWidth(),
                    contentAlignment = Alignment.Center,
                ) {
                    if (hasRecommended) {
                        recommendedPackageRow(recommendedPackages)
                    } else {
                        Text(text = "app.tele.recommended_packages.empty".localizeComposable())
                    }
                }
            }
            // The tab bar pins to the top while scrolling, but each group header below is also
            // sticky and takes over the pinned spot once reached.
            stickyHeader(key = "tab") {
                CategoryTabs(
                    itemModels = categories,
                    title = selectedCategoryDescription,
                )
            }
            // Group headers and package rows carry no keys, so the lazy list tracks them by
            // position.
            groupedPackages.forEach { (group, items) ->
                stickyHeader {
                    StickyHeaderContent(group)()
                }
                items(items.size) { index ->
                    PackageItemsBlock(items, items)(index)
                }
            }
        }
    }
}
