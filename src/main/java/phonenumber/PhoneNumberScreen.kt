/*
 * Draws the phone number dialog and the row for each SIM. PhoneNumberScreen wraps a header and a
 * lazy list in a modal dialog and hands the list contents to PhoneNumberLazyContent, which renders
 * SimSubscriptionRow through SimSubscriptionItem. onClose goes both to ModalDialog and to the
 * header's close icon, while onReload reaches only the reload button. Each row shows either a
 * loading indicator or the number, and its copy button puts a non-blank number on the system
 * clipboard.
 */
package phonenumber

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SimCard
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ephone.features.telecom.fetch_phone_number.domain.usecases.FetchPhoneNumberFailure
import app.ephone.libs.localization.state.LocalizationStore
import app.ui.common.ModalDialog
import modifiers.withStyle
import app.prinevik.LoadingIndicator
import app.telecom.sim.SimSubscription
import styles.captionStyle
import styles.titleStyle
import translation.localize

@Composable
fun PhoneNumberScreen(
    requesting: Map<String, Boolean>,
    simSubscriptions: List<SimSubscription>,
    failure: FetchPhoneNumberFailure?,
    onClose: () -> Unit,
    onReload: () -> Unit
) {
    ModalDialog(onClose) {
        // Clip comes before background, so the surface colour is drawn with rounded corners.
        // Padding comes after, so the 16dp inset lies inside the coloured area.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .clip(RoundedCornerShape(16.dp))
                .background(MaterialTheme.colors.surface)
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = localize("app.phone_number"),
                    modifier = Modifier.withStyle(titleStyle()),
                    color = MaterialTheme.colors.onSurface,
                    fontSize = 21.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                )

                // The weighted spacer takes all leftover width, which pushes the close button to
                // the row's end while the title keeps its natural width.
                Spacer(
                    modifier = Modifier.weight(1f)
                )

                IconButton(
                    onClick = onClose,
                    content = FetchPhoneNumberComposables.closeButtonLambda,
                )
            }

            Spacer(modifier = Modifier.height(16.dp))

            // The content lambda is a PhoneNumberLazyContent built from the current arguments, so
            // each recomposition with new state describes the list afresh.
            LazyColumn(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
                content = PhoneNumberLazyContent(
                    failure = failure,
                    subscriptions = simSubscriptions,
                    requesting = requesting,
                    onReload = onReload,
                ),
            )
        }
    }
}

@Composable
fun SimSubscriptionRow(
    simSubscription: SimSubscription,
    requesting: Boolean = false,
) {
    // Read here during composition, because CompositionLocals cannot be read inside the click
    // callback; the copy handler uses this captured context.
    val context = LocalContext.current

    // The border and the icon both take the subscription's tint, so rows for different SIMs are
    // told apart by colour.
    Column(
        modifier = Modifier
            .background(MaterialTheme.colors.background, RoundedCornerShape(8.dp))
            .border(1.dp, Color(simSubscription.iconTint), RoundedCornerShape(8.dp))
            .padding(16.dp)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                imageVector = Icons.Filled.SimCard,
                contentDescription = null,
                modifier = Modifier.height(18.dp),
                tint = Color(simSubscription.iconTint),
            )

            Spacer(modifier = Modifier.width(8.dp))

            Column {
                // Slot indices are shown one-based: a simSlotIndex of 0 displays as 1.
                val slot = (simSubscription.simSlotIndex + 1).toString()

                // The localized SIM label is joined with the display name in parentheses; a
                // display name of Work yields the label followed by "(Work)".
                Text(
                    text = localize("app.sim.x", mapOf("sim" to slot)) + " (" + simSubscription.displayName + ")",
                    modifier = Modifier.withStyle(captionStyle()),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        }

        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // While a request for this subscription is pending, the indicator replaces the number
            // text; the copy button stays visible either way.
            if (requesting) {
                LoadingIndicator()
            } else {
                // Null and blank numbers are both treated as unknown, so a number of "  " shows
                // the localized unknown text.
                val number = simSubscription.phoneNumber?.takeIf { it.isNotBlank() }

                Text(
                    text = number ?: localize("app.unknown"),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                )
            }

            // Pushes the copy button to the row's right edge.
            Spacer(
                modifier = Modifier.weight(1f)
            )

            // The number is recomputed at click time with the same blank check, so clicking while
            // it is unknown does nothing.
            IconButton(
                onClick = {
                    val number = simSubscription.phoneNumber?.takeIf { it.isNotBlank() }

                    // Copies the known phone number to the system clipboard
                    if (number != null) {
                        // The service lookup is cast as nullable, so a null clipboard service
                        // skips the copy instead of throwing.
                        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                        val clip = ClipData.newPlainText(LocalizationStore.translate("app.name", emptyMap()), number)

                        clipboard?.setPrimaryClip(clip)
                    }
                },
                content = FetchPhoneNumberComposables.copyIconLambda,
            )
        }
    }
}
