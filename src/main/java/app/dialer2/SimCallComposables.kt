/*
 * Builds the pill-shaped call bar that chooses which SIM a call uses. SimCallList draws one
 * SimCallButton per subscription when there is more than one, and a single unbadged button
 * otherwise. Each button passes its subscription id to the tap or long-press callback, or null
 * when it has no subscription, so the caller decides how to place the call. Colours come from
 * ThemeLocals.
 */
package app.dialer2

import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.ThemeLocals
import com.jalvelio.ephone.R
import sim.SimSubscription

/**
 * size is the button's side in dp. A fixed 16dp padding inside it leaves the area where the icon
 * and badge are laid out.
 */
@OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
@Composable
fun SimCallButton(
    simSubscription: SimSubscription?,
    onCall: (Int?) -> Unit,
    onLongClick: (Int?) -> Unit,
    size: Float
) {
    val colors = ThemeLocals.colors.current
    // combinedClickable is applied before size and padding, so the full clipped circle is the tap
    // target.
    Box(
        modifier = Modifier
            .clip(CircleShape)
            .combinedClickable(
                onLongClick = { onLongClick(simSubscription?.subscriptionId) },
                onClick = { onCall(simSubscription?.subscriptionId) },
            )
            .size(size.dp)
            .padding(16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Icon(
            painterResource(R.drawable.call_icon),
            contentDescription = "Call",
            modifier = Modifier.align(Alignment.Center),
            tint = colors.text
        )
        // The badge is drawn only for a real subscription. At size 60, the horizontal bias is
        // 64/60 ≈ 1.07 and the vertical bias is -(60/51.2) ≈ -1.17. Both lie beyond ±1, so the
        // badge sits past the top-right corner of the padded area.
        if (simSubscription != null) {
            // SIM slot badge, placed relative to the button size
            Row(
                modifier = Modifier.align(BiasAlignment(
                    64 / size,
                    -(size / 51.2f),
                )),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // slotIndex is shifted by one, so slot 0 shows "1".
                Text(
                    text = "${simSubscription.slotIndex + 1}",
                    color = colors.text,
                    fontSize = 12.sp
                )
            }
        }
    }
}

@Composable
fun SimCallList(
    simSubscriptions: List<SimSubscription>,
    onCall: (Int?) -> Unit,
    onCallLongClick: (Int?) -> Unit
) {
    BoxWithConstraints {
        val colors = ThemeLocals.colors.current

        // RoundedCornerShape(50) rounds by 50 percent, which makes pill ends. The 60dp height
        // matches the buttons' size of 60.
        Row(
            modifier = Modifier
                .height(60.dp)
                .clip(RoundedCornerShape(50))
                .background(colors.surface),
            verticalAlignment = Alignment.Top
        ) {
            // An empty list and a single-entry list both take the else branch. In either case the
            // one button reports null, so a lone SIM's id is never passed on.
            if (simSubscriptions.size > 1) {
                for (simSubscription in simSubscriptions) {
                    SimCallButton(
                        simSubscription = simSubscription,
                        onCall = onCall,
                        onLongClick = onCallLongClick,
                        size = 60f
                    )
                }
            } else {
                SimCallButton(
                    simSubscription = null,
                    onCall= onCall,
                    onLongClick = onCallLongClick,
                    size = 60f
                )
            }
        }
    }
}
