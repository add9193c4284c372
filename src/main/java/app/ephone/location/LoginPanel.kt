/*
 * Draws the login screen: one full-width button at the bottom that starts login through the
 * controller, and shows a spinner while login runs.
 */
package app.ephone.location

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import app.prinevik.LoadingIndicator
import androidx.compose.ui.Alignment
import app.ui.LocalLocalizer

@Composable
internal fun LoginPanel(model: Destination.Login, controller: LoginController) {
    // The cast throws if this is hosted in a context that is not a ComponentActivity, and
    // startLogin needs the activity itself.
    val activity = LocalContext.current as ComponentActivity
    Column(
        Modifier
            .fillMaxSize()
            .padding(vertical = 24.dp, horizontal = 16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This weighted spacer takes all free height, so the button sits at the bottom despite the
        // centered arrangement.
        Spacer(Modifier.weight(1f))
        Button(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            onClick = { controller.startLogin(activity) },
            enabled = !model.isLoggingIn,
            elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
            shape = RoundedCornerShape(4.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFF303030))
        ) {
            // While login runs, the button is disabled and shows a white spinner instead of the
            // label, so repeated taps cannot start a second login.
            if (model.isLoggingIn) {
                LoadingIndicator(color = Color.White)
            } else {
                // The label is looked up by key with no substitution arguments.
                Text(
                    text = LocalLocalizer.current.translate("app.auth.login", emptyMap()),
                    color = Color.White
                )
            }
        }
    }
}
