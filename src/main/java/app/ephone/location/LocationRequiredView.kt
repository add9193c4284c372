/*
 * Shows one of three states taken from the view model: location permission missing, permission
 * granted but location service off, or everything ready. Each of the first two states shows an
 * animation, a title, a scrollable explanation and a button that calls the controller.
 * `return@Column` stops the rest of the column from being composed. A launched effect also opens
 * settings on its own when permission is held but the service is off.
 */
package app.ephone.location

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.prinevik.RemoteAnimation
import app.ui.LocalLocalizer
import com.jalvelio.ephone.R

@Composable
fun LocationServiceStatusView(
    model: LocationServiceStatusViewModel,
    controller: LocationRequiredActions,
) {
    // The cast throws ClassCastException unless the composition is hosted directly in a
    // ComponentActivity.
    val context = LocalContext.current as ComponentActivity

    // The effect is keyed on the model, a data class compared by equality. It restarts only when a
    // flag changes, so recomposing with an equal model does not reopen settings.
    LaunchedEffect(model) {
        if (!model.isLocationServiceAvailable && model.hasLocationPermission) {
            controller.openLocationSettings(context)
        }
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Permission is checked first, so without permission the service flag is ignored entirely.
        if (!model.hasLocationPermission) {
            RemoteAnimation(R.raw.location, modifier = Modifier.size(150.dp))

            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = LocalLocalizer.current.translate("app.location.permission_required"),
                fontSize = 21.sp,
                fontWeight = FontWeight.W500,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = LocalLocalizer.current.translate("app.ride.permission_required"),
                modifier = Modifier.verticalScroll(rememberScrollState()),
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(24.dp))
            Button(
                onClick = { controller.requestLocationPermission(context) },
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color(0xFF303030)
                ),
                content = LocationPermissionButtons.givePermissionButton,
            )
            // Ends the column's content here, so neither the service-off branch nor the all-good
            // text is composed.
            return@Column
        }

        // Reached only when permission is granted. The button repeats the settings action that the
        // launched effect already tried.
        if (!model.isLocationServiceAvailable) {
            RemoteAnimation(R.raw.location, modifier = Modifier.size(150.dp))

            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = LocalLocalizer.current.translate("app.oops"),
                fontSize = 21.sp,
                fontWeight = FontWeight.W500,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = LocalLocalizer.current.translate("app.ride.permission_required_2"),
                modifier = Modifier.verticalScroll(rememberScrollState()),
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(24.dp))
            Button(
                onClick = { controller.openLocationSettings(context) },
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color(0xFF303030)
                ),
                content = LocationPermissionButtons.tryAgainButton,
            )
            return@Column
        }

        // Reached only when permission is granted and the location service is available.
        Text(
            text = LocalLocalizer.current.translate("app.all_good"),
            fontSize = 21.sp,
            fontWeight = FontWeight.W500
        )
    }
}
