/*
 * Draws a horizontally scrolling row of pill-shaped category tabs, with an optional note below it.
 * CreditCategoryTabs finds the selected index among the item models and hands each model to
 * CreditCategoryTabItem. That function picks its colours from isSelected and passes taps to the
 * model's onSelect. The caller owns selection, since nothing here changes isSelected, so a tap
 * looks selected only after new models arrive.
 */
package app.credit.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import modifiers.insetsPadding as applyContentInset
import insets.contentInsets as contentInset
import app.ui.localizeComposable

@Composable
internal fun CreditCategoryTabs(
    itemModels: List<CreditCategoryTabItemViewModel>,
    noteText: String?
) {
    // indexOfFirst gives -1 when no item is flagged and the first match when several are; for
    // example, flags [false, true, true] give 1.
    val selectedIndex = itemModels.indexOfFirst { it.isSelected }
    
    Column(
        modifier = Modifier
            .background(color = MaterialTheme.colors.background, shape = RectangleShape)
            .padding(vertical = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ScrollableTabRow(
            selectedTabIndex = selectedIndex,
            modifier = Modifier.padding(vertical = 0.dp),
            backgroundColor = MaterialTheme.colors.background,
            edgePadding = 0.dp,
            indicator = CreditCategoryTabsLambdas.indicator,
            divider = CreditCategoryTabsLambdas.divider
        ) {
            itemModels.forEach { item ->
                CreditCategoryTabItem(item)
            }
        }
        if (noteText != null) {
            Spacer(Modifier.height(24.dp))
            Text(
                text = localizeComposable(noteText, null),
                modifier = Modifier.applyContentInset(contentInset()).padding(horizontal = 16.dp)
            )
        }
    }
}

@Composable
internal fun CreditCategoryTabItem(model: CreditCategoryTabItemViewModel) {
    val indicatorColor: Color
    // Selected tabs draw the name in onPrimary over a primary fill, and other tabs use onSurface
    // at 60 percent alpha over a surface fill.
    if (model.isSelected) {
        indicatorColor = MaterialTheme.colors.onPrimary
    } else {
        indicatorColor = MaterialTheme.colors.onSurface.copy(alpha = 0.6f)
    }
    
    // Padding comes before clip, so the 16 dp gap stays outside the pill; RoundedCornerShape(50)
    // means a 50 percent corner radius, which gives fully rounded ends.
    val boxModifier = Modifier.padding(horizontal = 16.dp).clip(RoundedCornerShape(50))
    val boxColor: Color
    if (model.isSelected) {
        boxColor = MaterialTheme.colors.primary
    } else {
        boxColor = MaterialTheme.colors.surface
    }
    
    // Background and clickable come after the clip, so the fill and the press feedback both stay
    // inside the pill; the inner padding gives the text 16 by 8 dp of room.
    Row(
        modifier = boxModifier
            .background(boxColor)
            .clickable(onClick = model.onSelect)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = localizeComposable(model.name, null),
            color = indicatorColor
        )
    }
}
