/*
 * Draws a sheet with the list of SIMs from SimSubscriptionSelectorViewModel, an "always" checkbox
 * and a closing note. The screen only reads model.sims, model.currentlySelected and model.always,
 * and it reports checkbox changes through onAlwaysPreferenceChanged. Selecting a SIM is handled
 * inside each SimSubscriptionItem. Colours come from ThemeColors and strings from the localizer,
 * both read through .current from the surrounding composition, so the screen needs a composition
 * that provides them.
 */
package app.sim.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Text
import app.ui.compose.ThemeLocals as ThemeColors
import app.ui.compose.LocalLocalizer
import app.ui.compose.localizeComposable

@Composable
fun SimSelectionScreen(model: SimSubscriptionSelectorViewModel) {

    // Only the top corners are rounded. clip comes before background so that the fill is drawn
    // inside the rounded shape.
    Column(modifier = Modifier
        .fillMaxWidth()
        .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
        .background(ThemeColors.current.background)) {

        Spacer(Modifier.height(16.dp))

        // The empty map means the key is localized with no placeholder values.
        Text(
            LocalLocalizer.current.localize("app.sim.select", emptyMap()),
            modifier = Modifier.padding(horizontal = 32.dp),
            color = ThemeColors.current.primaryText,
            fontSize = 21.sp,
            fontWeight = FontWeight.Bold)

        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalAlignment = Alignment.CenterHorizontally) {

            // Items appear one per entry of model.sims, in list order, and an empty list leaves
            // this column blank.
            model.sims.forEach {
                // Every item gets the same model.currentlySelected, passed by position as the
                // third argument.
                SimSubscriptionItem(modifier = Modifier.fillMaxWidth(), model = it, model.currentlySelected)
            }
        }

        Row(modifier = Modifier.padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically) {

            // The checkbox keeps no state of its own. It shows model.always, so the tick only
            // changes if the model updates that value after onAlwaysPreferenceChanged and the
            // screen recomposes.
            Checkbox(
                checked = model.always,
                onCheckedChange = {
                    model.onAlwaysPreferenceChanged(it)
                },
                colors = CheckboxDefaults.colors(
                    checkedColor = ThemeColors.current.accent(),
                    checkmarkColor = ThemeColors.current.onPrimary
                ))

            Spacer(Modifier.width(8.dp))

            Text(
                localizeComposable("app.always"),
                color = ThemeColors.current.secondaryText
            )
        }

        Row(modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically) {

            // The text fills the row width so that TextAlign.Center centres it across the sheet.
            // verticalScroll lets a long translation scroll instead of being cut off when its
            // height is limited.
            Text(
                localizeComposable("app.call.preferred_sim_can_be_changed"),
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState()),
                color = ThemeColors.current.primaryText,
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}
