/*
 * Lays out the permission rationale dialog as one centered column inside a rounded surface: an
 * illustration, a localized title, the caller's description and a row of two text buttons. The
 * composable keeps no state of its own and only forwards the dismiss and continue callbacks it
 * receives, so the caller decides what each action does. Button labels come from the shared
 * composable lambdas.
 */
package app.accessibility.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.LocalLocalizer
import app.ui.common.ModalDialog
import com.jalvelio.ephone.R

/**
 * Dialog that displays the rationale for the permission request.
 */
@Composable
fun PermissionRationale(
    description: String, onDismiss: () -> Unit, onContinue: () -> Unit
) {
    // The same onDismiss goes to the dialog and to the cancel button, so closing the dialog either
    // way reaches one handler.
    ModalDialog(onDismiss = onDismiss) {
        // Clip comes before background so the surface colour is cut to the 16 dp rounded corners
        // instead of filling a square.
        val modifier1 =
            Modifier.clip(RoundedCornerShape(16.dp)).background(MaterialTheme.colors.surface)
        // Padding is added after clip and background, so it insets the content inside the rounded
        // surface rather than around it.
        val modifier = modifier1.padding(horizontal = 12.dp, vertical = 8.dp)
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.height(8.dp))
            Image(
                painter = painterResource(id = R.drawable.enable_accessibility),
                contentDescription = "Permission Required",
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.Fit
            )
            Spacer(Modifier.height(16.dp))
            Text(
                LocalLocalizer.current.localize("app.accessibility.permission_required", emptyMap()),
                fontSize = 21.sp,
                fontWeight = FontWeight.W500,
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(8.dp))
            // The description is caller text of any length, so it gets its own scroll state and
            // can scroll within the column.
            Text(
                description,
                modifier = Modifier.verticalScroll(rememberScrollState()),
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(24.dp))
            // Start arrangement puts the cancel button first on the left, with a fixed 24 dp gap
            // before the settings button.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                TextButton(
                    onClick = onDismiss,
                    modifier = Modifier.verticalScroll(rememberScrollState()),
                    content = CancelButton
                )
                Spacer(Modifier.width(24.dp))
                TextButton(
                    onClick = onContinue, content = OpenSettingsButton
                )
            }
        }
    }
}
