/*
 * Renders a ringing-call screen with accept and reject buttons, plus a bottom sheet for declining
 * with a message. A remembered flag controls whether the sheet is visible. The text button under
 * the controls sets it true, and the sheet layout's state callback writes back whatever value it
 * reports. The main column stacks the call status, the profile, a weighted spacer that pushes the
 * controls toward the bottom, and then the send-message button. Accept and reject go straight to
 * the controller.
 */
package app.call.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.callui.CallStatusScreen
import app.call.profile.showCallProfile
import app.call.state.CallStatus
import app.prinevik.MyBottomSheetLayout
import ui.call.button.ActionIconButton
import ui.call.button.PlainActionButton
import app.ui.spacer.SpacerComposables

@Composable
fun OnGoingCallContent(
    model: IncomingCallUIModel,
    controller: IncomingCallController,
) {
    var visibleState by remember {
        mutableStateOf(false)
    }

    val shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
    // The boolean the callback receives becomes the new visibility, and the callback always
    // returns true.
    MyBottomSheetLayout(
        visible = visibleState,
        onStateChange = { isDismiss ->
            visibleState = isDismiss
            true
        },
        shape = shape,
        sheetContent = {
            DeclineWithSmsContent(
                model = model.declineWithSmsViewModel,
                controller = controller,
            )
        },
        content = {
            Column(modifier = Modifier.fillMaxWidth()) {
                SpacerComposables.heightSpacer64()
                // The status is fixed to RingingStatus whatever the model holds.
                CallStatusScreen(status = CallStatus.RingingStatus)
                SpacerComposables.heightSpacer32()
                showCallProfile(model = model.callProfileViewModel)
                // This spacer takes all leftover height, so the control row sits near the bottom
                // above the fixed 16dp and 80dp gaps.
                Spacer(modifier = Modifier.weight(1f))

                // Call control panel
                Row(
                    modifier = Modifier.fillMaxWidth(1f),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The spacer weights 1, 2 and 1 split the free width into quarters. For
                    // example, 200dp of free width gives 50dp, 100dp and 50dp, so the buttons sit
                    // symmetrically.
                    Spacer(modifier = Modifier.weight(1f))
                    ActionIconButton(onClick = controller::onAcceptCall)

                    Spacer(modifier = Modifier.weight(2f))
                    PlainActionButton(onClick = controller::onRejectCall)

                    Spacer(modifier = Modifier.weight(1f))
                }
                SpacerComposables.heightSpacer16()
                // Opening the sheet is the only way visibleState becomes true here.
                TextButton(onClick = { visibleState = true }) {
                    DeclineComposables.sendMessageLambda(this)
                }
                Spacer(modifier = Modifier.height(80.dp))
            }
        },
    )
}
