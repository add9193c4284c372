/*
 * Renders one credit offer from a CreditDetailViewModel as a vertical block: a headline for the
 * credit amount, a localized description, the cost and an action row. The CreditValue subtype
 * (airtime, data or voice) is matched twice, once for the headline with its duration label and
 * once for the shorter amount placed into the description template. Every string passes through
 * the localizer, and model.description itself serves as the template key. The action row pairs the
 * get-credit button, driven by onGetCredit and isGettingCredit, with the SIM subscription
 * switcher.
 */
package app.credit.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import app.constants.ResourceKeys
import app.prinevik.LoadingIndicator
import app.sim.switcher.SimSubscriptionSwitcherView
import app.ui.LocalLocalizer
import androidx.compose.ui.draw.alpha
import app.ui.localizeComposable
import app.ui.theme.secondaryTextAlpha as secondaryAlpha
import com.jalvelio.ephone.modules.telecom.credit.domain.entities.CreditValue
import kotlin.time.DurationUnit

@Composable
fun CreditItem(model: CreditDetailViewModel) {
    Column(
        Modifier.padding(horizontal = 16.dp, vertical = 24.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(Modifier.height(24.dp))
        // The headline differs by subtype: airtime shows only the amount, while data and voice
        // read as "<duration> - <value> <unit>", so a value of 2 becomes "<duration> - 2 <unit>".
        val creditText = when (model.creditValue) {
            is CreditValue.AirtimeCreditValue ->
                localizeComposable(
                    ResourceKeys.xBirr, mapOf("amount" to model.creditValue.value.toString())
                )

            is CreditValue.DataCreditValue -> {
                // The duration label is looked up by the enum constant's name; an unmapped
                // duration falls back to an empty string.
                val duration = ResourceKeys.creditDurations[model.creditValue.duration.name]
                    ?.let { localizeComposable(it) } ?: ""
                // The data unit comes from the package type's enum name.
                val unit = ResourceKeys.dataTypes[model.creditValue.type.name]
                    ?.let { localizeComposable(it) }
                "$duration - ${model.creditValue.value} $unit"
            }

            is CreditValue.VoiceCreditValue -> {
                val duration = ResourceKeys.creditDurations[model.creditValue.duration.name]
                    ?.let { localizeComposable(it) } ?: ""
                // Voice packages are always labelled in minutes, whatever the credit's own
                // duration.
                val unit = ResourceKeys.timeUnits[DurationUnit.MINUTES]
                    ?.let { localizeComposable(it) }
                "$duration - ${model.creditValue.value} $unit"
            }
        }

        Text(
            text = creditText,
            fontSize = 24.sp,
            fontWeight = FontWeight.W500,
        )
        Spacer(Modifier.height(8.dp))


        // The payback amount is formatted from costFloat using Float.toString, so 10f becomes
        // "10.0".
        val cost = localizeComposable("app.birr.x", mapOf("amount" to model.costFloat.toString()))


        // This shorter form has no duration label and fills the amount slot of the package
        // template, e.g. "2 <unit>".
        val creditValue = when (model.creditValue) {
            is CreditValue.AirtimeCreditValue -> localizeComposable(
                ResourceKeys.xBirr, mapOf("amount" to model.creditValue.value.toString())
            )

            is CreditValue.DataCreditValue -> {
                val unit =
                    ResourceKeys.dataTypes[model.creditValue.type.name]?.let { localizeComposable(it) }
                localizeComposable(
                    ResourceKeys.xOfDataPackage, mapOf("amount" to "${model.creditValue.value} $unit")
                )
            }

            is CreditValue.VoiceCreditValue -> {
                val unit = ResourceKeys.timeUnits[DurationUnit.MINUTES]?.let { localizeComposable(it) }
                localizeComposable(
                    ResourceKeys.xOfVoicePackage, mapOf("amount" to "${model.creditValue.value} $unit")
                )
            }
        }

        // The description template receives two placeholders: payback is the formatted cost and
        // credit is the amount from the branch above.
        val description = localizeComposable(
            model.description, mapOf("payback" to cost, "credit" to creditValue)
        )

        Text(
            text = description, modifier = Modifier.alpha(secondaryAlpha())
        )

        Spacer(Modifier.height(16.dp))
        Text(
            text = LocalLocalizer.current.translate("app.cost", emptyMap()),
            modifier = Modifier.alpha(secondaryAlpha()),
            fontSize = 14.sp,
        )

        Spacer(Modifier.height(4.dp))
        // The cost line shows the model's preformatted cost string as it is, not costFloat.
        Text(
            text = model.cost, fontSize = 18.sp, fontWeight = FontWeight.W500
        )
        Spacer(Modifier.height(24.dp))

        Row(
            horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the button all the row width left beside the 52 dp switcher, and
            // its 52 dp height matches the switcher.
            Button(
                onClick = model.onGetCredit,
                modifier = Modifier
                    .weight(1f)
                    .height(52.dp),
                elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                shape = RoundedCornerShape(8.dp)
            ) {

                // While a request is in progress, a spinner replaces the label.
                if (model.isGettingCredit) {
                    LoadingIndicator(
                        color = MaterialTheme.colors.onPrimary
                    )
                } else {
                    Text(LocalLocalizer.current.translate("app.tele.get_credit", emptyMap()))
                }
            }
            // The switcher is drawn as a 52 dp rounded square tinted with 10% onSurface, sized to
            // line up with the button.
            SimSubscriptionSwitcherView.Content(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .size(52.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(MaterialTheme.colors.onSurface.copy(alpha = 0.1f))
            )
        }
    }
}
