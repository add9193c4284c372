/*
 * Lays out the dialing screen from top to bottom: a fixed gap, the header, a switchable middle
 * area, a flexible gap, and the control panel near the bottom. The middle area switches on the
 * panel model's isDialerPadExpanded, so one flag controls both the panel and whether dialerPadText
 * replaces the profile.
 */
package app.call.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.call.header.CallScreenHeader
import app.call.profile.showCallProfile
import app.ui.header.HeaderStyle
import app.ui.spacer.SpacerComposables

/**
 * controller doubles as the panel's CallController, which DialingCallController extends.
 */
@Composable
fun DialingCallScreen(
    model: DialingCallUIModel,
    controller: DialingCallController
) {

    // Screen content
    Column(
        Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {

        Spacer(Modifier.height(48.dp))

        // Screen header
        CallScreenHeader(HeaderStyle.Primary)

        SpacerComposables.heightSpacer16()

        // AnimatedContent animates between the two branches each time the flag flips. maxLines = 1
        // keeps long input from growing the layout.
        AnimatedContent(model.callControlPanelModel.isDialerPadExpanded) { isDialerExpanded ->

            // Show the dialer pad input
            if (isDialerExpanded) {

                // Users dialer pad input
                Text(
                    text = model.dialerPadText,
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 28.sp,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1
                )
            } else {

                // The main call profile
                showCallProfile(model.callProfileViewModel)
            }
        }

        // The weighted spacer takes all leftover height, which pushes the panel to the bottom
        // instead of directly under the profile.
        Spacer(Modifier.weight(1F))

        // Action Buttons row
        CallControlPanel(
            modifier = Modifier.padding(horizontal = 24.dp),
            model = model.callControlPanelModel,
            controller = controller
        )

        // The fixed bottom margin keeps the panel clear of the screen's lower edge.
        Spacer(Modifier.height(80.dp))
    }
}
