/*
 * Renders the circular expand/collapse button for the services section and wires it to the service
 * manager store. ToggleSection reads isExpanded from the store and passes it to ExpandToggle
 * together with a callback that dispatches the opposite event. ExpandToggle only animates an arrow
 * and reports clicks, so the expanded state lives solely in the store.
 */
package app.services.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ephone.services.application.ServiceManagerEvents
import app.redux.flow.observeState
import services.store.ServiceManagerStore
import app.ui.LocalLocalizer

@Composable
public fun ToggleSection() {
    val viewModel = ServiceManagerStore.observeState()
    ExpandToggle(viewModel.value.isExpanded) {
        ServiceManagerStore.dispatch(
            if (viewModel.value.isExpanded) {
                ServiceManagerEvents.Collapsed
            } else {
                ServiceManagerEvents.Expanded
            }
        )
    }
}

@Composable
public fun ExpandToggle(
    expanded: Boolean,
    onToggleExpanded: () -> Unit
) {
    // Animates between 0 and 1, and the icon multiplies this by 180, so collapsed shows the arrow
    // at 0 degrees, expanded at 180 degrees, and halfway through the animation at 90.
    val rotationState = animateFloatAsState(
        targetValue = if (expanded) 1f else 0f
    )

    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .size(48.dp)
                .clip(CircleShape)
                .background(MaterialTheme.colors.primary)
                .clickable(onClick = onToggleExpanded),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                imageVector = Icons.Default.KeyboardArrowDown,
                contentDescription = "More",
                modifier = Modifier.rotate(rotationState.value * 180),
                tint = MaterialTheme.colors.onPrimary
            )
        }
        Spacer(Modifier.height(8.dp))
        Text(
            LocalLocalizer.current.translate("app.services", emptyMap()),
            color = MaterialTheme.colors.onSurface,
            fontSize = 14.sp
        )
    }

}
