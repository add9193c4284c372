/*
 * Renders the full-screen view of a USSD run from a RunningState. UssdRunContent asks the state's
 * command for an overlay built from that state, then stacks the overlay's animation, the recorded
 * interactions, a localized title and subtitle, a progress bar and the action buttons.
 * UssdProgressIndicator and TorteVikActions each branch on the concrete RunningState subtype, so a
 * change of state re-renders both the bar and the buttons. Button clicks go straight to the
 * caller's onCancel, onClose and onRetry callbacks, and no state is held here.
 */
package ussd.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.prinevik.RemoteAnimation
import app.ui.localizeComposable
import app.ussd.run.CancellingRun
import app.ussd.run.CompleteRun
import app.ussd.run.PendingSmsRun
import app.ussd.run.RetryingRun
import app.ussd.run.Running
import app.ussd.run.RunningState
import androidx.compose.ui.draw.alpha
import result.Result
import model.UssdInteraction
import app.ui.util.StringUtil

/**
 * Picks buttons by state. A cancelling run offers close, and a running, pending-SMS or retrying
 * run offers cancel. A failed completed run offers retry plus close, and a successful one offers
 * only close. Any other subtype shows no buttons.
 */
@Composable
private fun ColumnScope.TorteVikActions(
    state: RunningState,
    onCancel: () -> Unit,
    onClose: () -> Unit,
    onRetry: () -> Unit
) {
    // A percent-based corner radius of 50 gives pill-shaped ends whatever the button's height.
    val buttonShape = RoundedCornerShape(50)
    when (state) {
        is CancellingRun -> {
            Button(
                onClick = { onClose() }
            ) { Text(text = "h x5_1") }
        }

        is Running,
        is PendingSmsRun,
        is RetryingRun -> {
            Button(
                onClick = { onCancel() },
                shape = buttonShape
            ) { Text(text = "h x5_1") }
        }

        is CompleteRun -> {
            when (state.result) {
                is Result.Failure -> {
                    Row {
                        Button(
                            onClick = { onRetry() },
                            shape = buttonShape
                        ) { Text(text = "h x5_1") }
                        Spacer(modifier = Modifier.width(16.dp))
                        Button(
                            onClick = { onClose() },
                            shape = buttonShape
                        ) {
                            Text(text = "h t0")
                        }
                    }
                }

                is Result.Success -> {
                    Button(
                        onClick = { onClose() },
                        shape = buttonShape
                    ) { Text(text = "h y0") }
                }
            }
        }

        else -> {}
    }
}

/**
 * Holds no state of its own, so the whole layout, overlay included, is rebuilt from ussdRunState
 * on each recomposition.
 */
@Composable
fun UssdRunContent(
    ussdRunState: RunningState, onCancel: () -> Unit,
    onClose: () -> Unit,
    onRetry: () -> Unit
) {
    // The command supplies the builder that turns the current state into its overlay content.
    val cmd = ussdRunState.command
    // The overlay builder is required. If overlayConfig holds null, the !! throws and the screen
    // cannot render.
    val overlay = cmd.overlayConfig.get()!!.invoke(ussdRunState)
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background)
            .padding(horizontal = 24.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Together with weight(2f) further down, this splits the leftover vertical space 1:2. For
        // example, 300dp of free space gives 100dp above the animation and 200dp above the
        // buttons.
        Spacer(modifier = Modifier.weight(1f))

        RemoteAnimation(
            overlay.animation,
            modifier = Modifier
                .fillMaxWidth(1f)
                .height(160.dp)
        )

        Spacer(modifier = Modifier.height(16.dp))

        // The block shows only when the overlay allows interactions and at least one exists.
        // Changes to either animate in or out rather than popping.
        AnimatedVisibility(
            visible = overlay.showInteractions && ussdRunState.interactions.isNotEmpty()
        ) {
            // AnimatedVisibility keeps its content composed while the exit animation runs, so this
            // check stops the view being built with an empty list during that exit.
            if (ussdRunState.interactions.isNotEmpty()) {
                // Interactions are shown in the reverse of their stored order. The cursor appears
                // only while the state is Running.
                UssdInteractionsView(
                    ussdRunState.interactions.reversed().map(UssdInteraction::from),
                    showCursor = ussdRunState is Running
                )
            }
        }

        Spacer(modifier = Modifier.height(32.dp))

        Text(
            text = localizeComposable(overlay.title, null),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
        )

        Spacer(modifier = Modifier.height(4.dp))

        Text(
            text = localizeComposable(overlay.subtitle, null),
            modifier = Modifier.alpha(StringUtil.secondaryAlpha()),
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
        )

        Spacer(modifier = Modifier.height(16.dp))

        // The extra 16dp side inset makes the progress bar 32dp narrower than the column's content
        // width.
        Box(
            modifier = Modifier.padding(horizontal = 16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            UssdProgressIndicator(ussdRunState)
        }

        Spacer(modifier = Modifier.weight(2f))

        TorteVikActions(
            ussdRunState,
            onCancel = onCancel,
            onClose = onClose,
            onRetry = onRetry
        )
        Spacer(modifier = Modifier.height(32.dp))
    }
}

/**
 * PendingSmsRun and RetryingRun pass no progress, so they get an indeterminate bar. Running,
 * CompleteRun and CancellingRun show state.progress, which Material's determinate bar reads in the
 * range 0 to 1.
 */
@Composable
private fun UssdProgressIndicator(state: RunningState) {
    when (state) {
        is PendingSmsRun -> {
            LinearProgressIndicator(
                modifier = Modifier.fillMaxWidth(1f),
                color = Colors.Teal
            )
        }

        is RetryingRun -> {
            LinearProgressIndicator(
                modifier = Modifier.fillMaxWidth(1f),
                color = Colors.Amber
            )
        }

        is Running, is CompleteRun, is CancellingRun -> {
            LinearProgressIndicator(
                progress = state.progress,
                color = when (state) {
                    is Running -> Colors.Teal
                    is CompleteRun -> when (state.result) {
                        is Result.Failure -> Colors.LightGreen
                        is Result.Success -> Colors.Teal
                    }

                    is CancellingRun -> Colors.LightGreen
                    else -> throw IllegalStateException()
                },
                modifier = Modifier.fillMaxWidth(1f),
            )
        }

        else -> {}
    }
}
