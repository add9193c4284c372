package app.credit.ui

import androidx.compose.material.TabPosition
import androidx.compose.runtime.Composable

/**
 * The tab row's slots: the selected tab's pill colour marks the selection, so the row draws no
 * indicator line and no divider under the tabs.
 */
internal object CreditCategoryTabsLambdas {
    val indicator: @Composable (List<TabPosition>) -> Unit = {}
    val divider: @Composable () -> Unit = {}
}
