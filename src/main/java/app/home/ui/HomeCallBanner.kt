/*
 * Shows an animated banner on the home screen while a call is active. The banner reads the
 * CallStore2 state as Compose state and fades in only when there is a call. Tapping the banner
 * asks the activity manager to open CallActivity. Its mute button toggles mute through
 * ClearCallStoreAction, and the icon redraws from the same collected state.
 */
package app.home.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.unit.dp
import com.jalvelio.ephone.modules.call.application.callStore.CallStore2
import app.redux.flow.collectAsState
import com.jalvelio.ephone.modules.call.application.callStore.CallStoreState
import app.ephone.libs.activity_manager.ActivityManagerEvents
import app.ephone.libs.activity_manager.ActivityManagerStore
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import kotlin.collections.emptyMap
import app.ui.LocalLocalizer
import org.koin.androidx.compose.get

@Composable fun HomeCallBanner() {
    // Created at the top level so the transition is remembered for the banner's whole composition.
    // The float animation inside is only composed while the banner is visible.
    val infiniteTransition = rememberInfiniteTransition()
    val callState by CallStore2.instance.collectAsState()
    // The explicit cast is needed because callState is a delegated property, which Kotlin cannot
    // smart-cast. An InCall state with an empty callList keeps the banner hidden.
    AnimatedVisibility(
        visible = callState is CallStoreState.InCall && (callState as CallStoreState.InCall).callList.isNotEmpty()
    ) {
        // Runs from 0 to 1 over 3000 ms and then back again, forever. For example, at progress 0.5
        // the first gradient stop is halfway between secondColor and thirdColor, and the second
        // stop is a quarter of the way from firstColor to secondColor, because progress is
        // squared.
        val progress by infiniteTransition.animateFloat(0f, 1f, infiniteRepeatable(tween(3000), RepeatMode.Reverse))
        val firstColor = Color(0xFF8A2387)
        val secondColor = Color(0xFFC471ED)
        val thirdColor = Color(0xFFF64F59)
        // Resolved from Koin inside the visible content, so the lookup only happens while the
        // banner is shown.
        val activityManager = get<ActivityManagerStore>()
        // Animated gradient background; tapping the banner reopens the call screen
        androidx.compose.foundation.layout.Row(modifier = androidx.compose.ui.Modifier.height(42.dp).background(Brush.linearGradient(listOf(lerp(secondColor, thirdColor, progress), lerp(firstColor, secondColor, progress * progress)))).clickable { activityManager.dispatch(ActivityManagerEvents.CreateRequested("CallActivity", null)) }, verticalAlignment = Alignment.CenterVertically) {
            // This empty 50 dp box matches the 50 dp button box on the right, so the two
            // equal-weight spacers keep the text centered.
            androidx.compose.foundation.layout.Box(modifier = androidx.compose.ui.Modifier.width(50.dp)) {}
            Spacer(Modifier.weight(1f))
            Text(LocalLocalizer.current.fmt("app.call.return_to", emptyMap()), color = MaterialTheme.colors.onSurface)
            Spacer(Modifier.weight(1f))
            androidx.compose.foundation.layout.Box(modifier = androidx.compose.ui.Modifier.width(50.dp)) {
                // Despite its name, ClearCallStoreAction toggles mute. CallStoreIndicatorContent
                // then shows the new state from callState.
                IconButton(onClick = { ClearCallStoreAction() }) {
                    CallStoreIndicatorContent(callState)
                }
            }
        }
    }
}
