/*
 * Fills a top app bar row with a navigation icon button, a weighted spacer that pushes the title
 * and action button to the end, then the title and an action icon button, all taken from
 * HomeTopAppBarComposables. It extends RowScope because Modifier.weight is only available there.
 */
package app.home.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.appbar.AppBarTitle

@Composable
fun RowScope.HomeTopAppBarContent(
    onNavigationClick: () -> Unit,
    onActionClick: () -> Unit
) {
    IconButton(
        onClick = onNavigationClick,
        content = HomeTopAppBarComposables.navigationIcon
    )
    Spacer(modifier = Modifier.weight(1f))
    AppBarTitle(HomeTopAppBarComposables.title)
    IconButton(
        onClick = onActionClick,
        content = HomeTopAppBarComposables.actionIcon
    )
}
