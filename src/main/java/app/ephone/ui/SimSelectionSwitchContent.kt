/*
 * Places a SIM selection switch inside a box. The switch shows checkedState, is enabled according
 * to the FeatureState's isEnabled(), and forwards each change through CallLogBooleanHandler to the
 * two-argument callback.
 */
package app.ephone.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.permissions.SourceType
import components.appSwitchColors
import feature.FeatureState
import tordatro.SimSelection

@Composable
internal fun SimSelectionSwitchContent(
    modifier: Modifier,
    simSubscriptions: FeatureState<SimSelection>,
    onCheckedChange: (Boolean, SourceType) -> Unit,
    checkedState: State<Boolean>
) {
    // The box aligns content TopStart by default, but the switch's own align modifier places it at
    // the vertical centre of the end edge.
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // The adapter is remembered with onCheckedChange as its key, so a new one is built only
        // when the caller passes a different callback. The checked position follows checkedState,
        // not the tap itself.
        Switch(
            checked = checkedState.value,
            onCheckedChange = remember(onCheckedChange) { CallLogBooleanHandler(onCheckedChange) },
            modifier = Modifier.align(Alignment.CenterEnd),
            enabled = simSubscriptions.isEnabled(),
            colors = appSwitchColors(MaterialTheme.colorScheme.i(), MaterialTheme.colorScheme.i())
        )
    }
}
