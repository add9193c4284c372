/*
 * Draws the call control card: a rounded column on a translucent surface-variant background, with
 * a row of call controls above a fixed 86.dp bottom row that holds the end-call button. The single
 * flag model.isMiniMode picks the layout. When it is false, CallControlsVisibility is shown. When
 * it is true, that row collapses, SpeakerButtonVisibility slides in at the start of the bottom row
 * and a mute toggle slides in at its end. Every tap is passed straight to the CallController, so
 * the panel keeps no state and redraws from each new model.
 */
package app.call.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MicOff
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import ui.call.button.OutlinedActionButton
import app.ui.icon.IconLabelButton
import app.i18n.LocalLocalizer
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally

/**
 * The caller's modifier goes on the inner column, ahead of clip and background, not on the
 * BoxWithConstraints. Padding passed in, such as DialingCallScreen's 24.dp, therefore lands
 * outside the rounded background. propagateMinConstraints = false lets the column take its own
 * size.
 */
@Composable
fun CallControlPanel(
    modifier: Modifier = Modifier,
    model: CallControlPanelModel,
    controller: CallController,
) {

    // Main container for activity buttons
    BoxWithConstraints(
        propagateMinConstraints = false
    ) {

        // Modifier for container
        val rowModifier = modifier.fillMaxWidth()
            .clip(RoundedCornerShape(24.dp))
            .background(
                MaterialTheme.colorScheme.surfaceVariant
                    .copy(alpha = 0.4f)
            )
            .padding(
                horizontal = 32.dp,
                vertical = 12.dp
            )

        // Main content for the column
        Column(
            modifier = rowModifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // Row action buttons for controlling calls
            AnimatedVisibility(
                visible = !model.isMiniMode,
            ) {

                // visible is fixed to true because the enclosing AnimatedVisibility already hides
                // these controls, with its default expand and fade, whenever isMiniMode is true.
                CallControlsVisibility(
                    visible = true,
                    state = model,
                    controller = controller
                )
            }

            // Call control panel
            Row(
                Modifier.fillMaxWidth(1F)
                    .height(86.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // Extra action shown in mini mode
                AnimatedVisibility(
                    visible = model.isMiniMode,
                    enter = fadeIn()
                        .plus(slideInHorizontally()),
                    exit = fadeOut()
                        .plus(slideOutHorizontally()),
                ) {

                    // Shown only in mini mode and placed before the first weighted spacer, so it
                    // sits at the row's start. The two equal-weight spacers centre the end-call
                    // button only when the items on both sides are equally wide, or when both are
                    // hidden.
                    SpeakerButtonVisibility(
                        visible = true,
                        state = model,
                        controller = controller
                    )
                }

                // Pushes the end call to the center
                Spacer(Modifier.weight(1F, true))

                // End call button
                OutlinedActionButton(
                    onClick = controller::onEndOngoingCall
                )

                // Pushes the end call to the center
                Spacer(Modifier.weight(1F, true))

                // Mute button shown in mini mode
                AnimatedVisibility(
                    visible = model.isMiniMode,
                    enter = fadeIn()
                        .plus(slideInHorizontally { -it }),
                    exit = fadeOut()
                        .plus(slideOutHorizontally()),
                ) {

                    // selected follows model.isMuted, enabled follows model.canMute, and the label
                    // is looked up through the current LocalLocalizer with the key "app.mute". The
                    // enter animation slides in from a full width to the left, while the exit uses
                    // the default offset.
                    IconLabelButton(
                        icon = Icons.Filled.MicOff,
                        label = LocalLocalizer.current.translate("app.mute"),
                        selected = model.isMuted,
                        enabled = model.canMute,
                        onClick = controller::onToggleMute
                    )
                }
            }
        }
    }
}
