/*
 * Lays out the ongoing-call screen as one full-size column. From top to bottom it holds the call
 * status and menu row, the call section, then either the dialer text or the call lists, and
 * finally the control panel. The status, menu, lists and panel all read from one
 * OnGoingCallUiModel, and the menu, lists and panel share one CallScreenController.
 */
package app.call.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.call.profile.showCallList
import app.call.section.CallSection
import app.ui.compose.ThemeLocals

@Composable
internal fun CallVideoScreenContentGroup(model: OnGoingCallUiModel, controller: CallScreenController) {
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(48.dp))
        // weight(1f) makes this row take all the vertical space left after the fixed spacers and
        // the other children. This pushes the control panel toward the bottom.
        Row(
            modifier = Modifier
                .weight(1f),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A fixed 56dp empty box placed before the status content in the centered row.
            Box(Modifier.size(56.dp))
            app.callui.callStatusContent(model.callStatus)
            CallMenu(model.callMenuViewModel, controller)
        }
        CallSection.Content()
        // Switches with an animation whenever isDialerPadExpanded changes. When it is true, the
        // typed dialerPadText is shown on a single line; when it is false, the active and
        // background call profiles are shown.
        AnimatedContent(
            targetState = model.callControlPanelModel.isDialerPadExpanded
        ) {
            if (it) {
                Text(
                    text = model.dialerPadText,
                    color = ThemeLocals.colors.current.text,
                    fontSize = 28.sp,
                    fontWeight = FontWeight.W500,
                    maxLines = 1
                )
            } else
                showCallList(model.activeCallProfileViewModel, model.backgroundCallProfileViewModel, controller)
        }
        Spacer(Modifier.fillMaxWidth())
        CallControlPanel(Modifier.padding(horizontal = 24.dp), model.callControlPanelModel, controller)
        // Fixed 80dp margin below the control panel.
        Spacer(Modifier.height(80.dp))
    }
}
