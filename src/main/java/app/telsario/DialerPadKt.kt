package app.telsario

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Warning
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ephone.navigation.routes.EmergencyContactRouteParam
import app.ephone.navigation.state.NavigationStoreLauncher
import j10.DialerAction
import app.dialer2.KeyPadPanel as KeyPadTextField
import app.dialer2.SimCallList
import app.ephone.keypad.Keypad as KeyPad
import app.ephone.keypad.KeyPadState
import localization.LocalLocalizer
import routes.EmergencyContactPageRoute
import sim.SimSubscription

/**
 * Dial pad with an action row, the typed number, the keys and a bottom row of emergency contact,
 * SIM call buttons and close.
 */
@Composable
fun DialerPad(
    keyPadState: KeyPadState,
    actions: List<DialerAction>,
    onDialerPadAction: (DialerAction) -> Unit,
    simSubscriptions: List<SimSubscription>,
    addCallMode: Boolean,
    values: PaddingValues = PaddingValues(0.dp),
    onKeyPadStateChanged: (KeyPadState) -> Unit,
    onBackspaceClicked: () -> Unit,
    onBackspaceLongClicked: () -> Unit,
    onDialerPadKeyClicked: (String) -> Unit,
    onDialerPadKeyLongClicked: (String) -> Unit,
    onCall: (Int?) -> Unit,
    onCallLongClick: (Int?) -> Unit,
    onClose: () -> Unit,
) {
    // Runs on every recomposition, so the soft keyboard stays hidden while the pad is shown and
    // digits come only from KeyPad.
    LocalSoftwareKeyboardController.current?.hide()
    Column(
        modifier =
            Modifier
                .background(MaterialTheme.colors.background, RectangleShape)
                .pointerInput(Unit) {
                    // swallows taps so they do not reach what lies beneath the pad
                    detectTapGestures { }
                },
    ) {
        showActions(
            actions,
            onDialerPadAction,
        )
        // The hint shows only in add-call mode before the first digit. It disappears as soon as
        // the text is non-empty.
        if (addCallMode && keyPadState.input.isEmpty()) {
            val text = LocalLocalizer.current.getString("app.call.dial_to_add", emptyList())
            Text(
                text = text,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                fontSize = 21.sp,
            )
        }
        KeyPadTextField(
            keyPadState,
            onKeyPadStateChanged,
            onBackspaceClicked,
            onBackspaceLongClicked,
        )
        // The caller's padding narrows only the key grid; the action row, text field and bottom
        // row keep full width.
        KeyPad(
            modifier = Modifier.padding(values),
            onKeyClicked = onDialerPadKeyClicked,
            onKeyLongClicked = onDialerPadKeyLongClicked,
        )
        Spacer(modifier = Modifier.height(16.dp))
        // SpaceBetween places the emergency button at the start and close at the end, with the SIM
        // call list between them, all inset 64dp.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 64.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Goes straight to the navigation store rather than through a callback, so the caller
            // cannot intercept it.
            IconButton(
                onClick = {
                    NavigationStoreLauncher.pushRoute(EmergencyContactPageRoute.route, EmergencyContactRouteParam)
                },
                modifier = Modifier.size(64.dp),
            ) {
                Icon(Icons.Filled.Warning, contentDescription = null)
            }
            SimCallList(
                simSubscriptions,
                onCall,
                onCallLongClick,
            )
            IconButton(
                onClick = onClose,
                modifier = Modifier.size(64.dp),
            ) {
                Icon(Icons.Filled.Close, contentDescription = null)
            }
        }
        Spacer(modifier = Modifier.height(32.dp))
    }
}
