/*
 * Renders one credit offer as a rounded card whose headline is built from the offer's CreditValue
 * and whose single button calls the offer's onSelect callback. The headline branches on the
 * value's type and builds localized labels through localizeComposable and the ResourceKeys lookup
 * tables. The button's inner label comes from SelectButtonContent.
 */
package app.credit.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalvelio.ephone.modules.telecom.credit.domain.entities.CreditValue
import app.constants.ResourceKeys
import kotlin.time.DurationUnit
import localization.localizeComposable

/**
 * Modifier order matters here. The first padding is an outer margin, and aspectRatio sets the
 * height from the width, so a 360dp-wide card is 162dp tall. Clipping before the background makes
 * the surface colour follow the 16dp corners, and the last padding insets the content.
 */
@Composable
fun CreditItem(model: CreditViewModel) = Column(
    modifier = Modifier
        .padding(horizontal = 16.dp)
        .fillMaxWidth()
        .aspectRatio(2.2222223f)
        .clip(RoundedCornerShape(16.dp))
        .background(MaterialTheme.colors.surface)
        .padding(horizontal = 16.dp, vertical = 16.dp),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
) {
    // Data and voice labels are the duration label, then " - ", then the amount, then a unit
    // label. A duration name missing from creditDurations gives an empty prefix. Voice labels
    // always use the MINUTES unit key, and airtime passes the amount as the "amount" argument of
    // xBirr.
    Text(
        text = when (val value = model.creditValue) {
            is CreditValue.AirtimeCreditValue -> localizeComposable(
                key = ResourceKeys.xBirr,
                args = mapOf("amount" to value.value.toString())
            )

            is CreditValue.DataCreditValue -> {
                (ResourceKeys.creditDurations[value.duration.name]?.let {
                    localizeComposable(it, )
                }
                    ?: "") + " - ${value.value} " + ResourceKeys.dataTypes[value.type.name]?.let {
                    localizeComposable(it, )
                }
            }

            is CreditValue.VoiceCreditValue -> {
                (ResourceKeys.creditDurations[value.duration.name]?.let {
                    localizeComposable(it, )
                }
                    ?: "") + " - ${value.value} " + ResourceKeys.timeUnits[DurationUnit.MINUTES]?.let {
                    localizeComposable(it, )
                }
            }
        },
        fontSize = 24.sp,
        fontWeight = FontWeight.Bold,
    )
    Spacer(modifier = Modifier.height(1.dp))
    // Arrangement.End pushes the button to the right edge of the card.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top,
    ) {
        // RoundedCornerShape(50) is a percentage, so the button is pill-shaped.
        Button(
            onClick = model.onSelect,
            elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
            shape = RoundedCornerShape(50),
            colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.primary),
            content = SelectButtonContent.selectButton,
        )
    }
}
