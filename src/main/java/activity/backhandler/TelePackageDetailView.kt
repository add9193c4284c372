package activity.backhandler

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ephone.telecom.airtime_package.application.packageBuying.PackageBuyingEvents
import app.ephone.telecom.airtime_package.application.packageBuying.PackageBuyingStore
import androidx.compose.material.ContentAlpha
import androidx.compose.ui.draw.alpha
import app.state.localizedText
import airtime.UssdResult
import app.ui.common.DoToastEffect
import app.prinevik.LoadingIndicator
import app.ui.localizeComposable
import app.sim.switcher.SimSubscriptionSwitcherView
import app.redux.flow.DisposableEntityEffect

@Composable
fun TelePackageDetailView(model: TelePackageDetailViewModel) {
    // Only BuyFailed events from the package-buying store raise a toast; every other event from
    // the store is ignored here.
    PackageBuyingStore.DisposableEntityEffect {
        if (it is PackageBuyingEvents.BuyFailed) {
            // Each UssdResult case maps to one toast: a UssdFailure shows its own described
            // message, and the other cases show a fixed English text.
            when (it.failure) {
                is UssdResult.USSDFailure -> {
                    val failMsg = it.failure.value.describe()
                    // The flag is true only for messages under 20 characters, e.g. true for a
                    // 15-character text and false at 20 or more.
                    DoToastEffect(failMsg, failMsg.length < 20)
                }

                UssdResult.UssdCancelled -> {
                    DoToastEffect("Insufficient Balance", false)
                }

                UssdResult.UssdTimeout -> {
                    DoToastEffect("Invalid Phone Number", false)
                }

                UssdResult.UssdUnknown -> {
                    DoToastEffect("Internal error occured", false)
                }

                UssdResult.UssdInvalid -> {
                    DoToastEffect("Current package doesn't support this operation", false)
                }
            }
        }
    }
    Column(
        Modifier.padding(horizontal = 16.dp, vertical = 24.dp),
        Arrangement.Top,
        Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(24.dp))
        Text(model.title.localizeComposable(), fontSize = 24.sp, fontWeight = FontWeight.W500)
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            model.description.localizeComposable(),
            modifier = Modifier.alpha(ContentAlpha.medium)
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The localized heading is upper-cased after the duration name has been substituted into
        // it.
        Text(
            localizedText(
                "app.tele.x.package",
                mapOf("duration" to model.durationName.localizeComposable())
            ).uppercase(),
            modifier = Modifier.alpha(ContentAlpha.medium),
            fontSize = 14.sp
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            model.durationDescription.localizeComposable(),
            fontSize = 18.sp,
            fontWeight = FontWeight.W500
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            localizedText("app.price"),
            modifier = Modifier.alpha(ContentAlpha.medium),
            fontSize = 14.sp
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(model.priceLabel.localizeComposable(), fontSize = 18.sp, fontWeight = FontWeight.W500)
        // The gift switcher appears only when gifting is available, but packageFor still picks the
        // button label either way.
        if (model.isGiftAvailable) {
            GiftRecipientSection(model.packageFor)
        }
        if (model.recurringMode != null) {
            // The toggle shows the model's checked value and reports changes through onToggle.
            val recurringMode = model.recurringMode!!
            Spacer(modifier = Modifier.height(16.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                Switch(
                    checked = recurringMode.isChecked,
                    onCheckedChange = { recurringMode.onToggle(it) },
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(localizedText("app.tele.recurring_mode"))
            }
            // The auto-buy warning shows only while the toggle is on.
            if (recurringMode.isChecked) {
                val warningColor = Color(0xFFFFAA00)
                // The same amber fills the background at 7% opacity while the text keeps it fully
                // opaque.
                val themedWarningColor = warningColor.copy(alpha = 0.07f)
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    modifier = Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .background(themedWarningColor)
                        .padding(horizontal = 16.dp, vertical = 16.dp),
                    color = warningColor,
                    text = localizedText("app.tele.auto_buys_warning")
                )
            }
        }
        Spacer(modifier = Modifier.height(24.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            Button(
                model.onBuy,
                Modifier.weight(1f).height(52.dp),
                shape = RoundedCornerShape(8.dp),
                elevation = ButtonDefaults.elevation(defaultElevation = 0.dp)
            ) {
                when {
                    // While a purchase runs, the spinner replaces the label inside the button.
                    model.isBuyRunning -> LoadingIndicator(color = MaterialTheme.colors.surface)
                    else -> {
                        // This when is an expression, so ForGift and ForSelf must cover every
                        // GiftMode case for it to compile.
                        val buyLabel = when (model.packageFor) {
                            is GiftMode.ForGift -> "app.tele.send_package".localizeComposable()
                            is GiftMode.ForMySelf -> "app.tele.buy_package".localizeComposable()
                        }
                        Text(buyLabel)
                    }
                }
            }
            // It is 52dp square to match the buy button's height.
            SimSubscriptionSwitcherView.Content(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .size(52.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(MaterialTheme.colors.onPrimary.copy(alpha = 0.1f))
            )
        }
    }
}
