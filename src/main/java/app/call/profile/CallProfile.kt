/*
 * Lays out the header for a single call: a large centred title, an optional second line with the
 * number and a SIM slot badge, and an optional 100 dp caller image. showCallProfile reads every
 * value from SingleCallProfileViewModel and calls showSimSlot only when simSlotId is not null.
 */
package app.call.profile

import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalvelio.ephone.R
import app.ui.common.Spacers
import app.balance.ui.FieldContent
import app.balance.ui.SearchField
import app.image.widget.ImageSource

/**
 * The slot is zero-based, so the overlaid Text shows slot + 1; slot 0 reads as 1, centred in the
 * 24 dp icon area and pushed 3 dp down.
 */
@Composable
fun showSimSlot(model: SingleCallProfileViewModel, slot: Int) {
    // Falls back to the theme surface colour when the model has no SIM tint.
    val color = model.simTint ?: MaterialTheme.colors.surface
    Box(contentAlignment = Alignment.TopStart) {
        Icon(
            painterResource(id = R.drawable.ic_sim),
            "SimCard",
            Modifier.size(24.dp),
            tint = color
        )
        // Slot number drawn on top of the SIM icon
        Text(
            "${slot + 1}",
            Modifier.size(24.dp, 24.dp).offset(y = 3.dp),
            color = Color.Unspecified,
            fontSize = 12.sp,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun showCallProfile(model: SingleCallProfileViewModel) {
    val callerName = model.callerName
    // The title prefers the caller name and uses the number only when the name is null, so despite
    // its name this value can hold the name.
    val callerNumber = callerName ?: model.callerNumber

    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            callerNumber,
            Modifier.fillMaxWidth(0.85f),
            fontSize = 32.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        // The number gets its own smaller line only when a name took the title, so it never
        // appears twice; the SIM badge then sits after it behind an 8 dp spacer.
        if (callerName != null) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = model.callerNumber,
                    Modifier.alpha(0.75f).padding(top = 4.dp),
                    fontSize = 16.sp
                )
                model.simSlotId?.let {
                    Spacers.spacerWidth8()
                    showSimSlot(model, it)
                }
            }

        } else {
            // With no name the number is already the title, so the SIM badge goes on a line of its
            // own beneath it.
            model.simSlotId?.let {
                showSimSlot(model, it)
            }
        }
        Spacer(Modifier.height(12.dp))
        // With a null imageUrl no image is drawn, but the 12 dp spacer above is still added.
        model.imageUrl?.let {
            val uri = Uri.parse(it)
            SearchField(
                Modifier.size(100.dp), padding = 0f,
                content = FieldContent.Image(ImageSource.UriImage(uri))
            )
        }

    }
}
