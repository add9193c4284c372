/*
 * Draws the leading avatar of one call-log row and, when the entry has a SIM account, overlays a
 * numbered SIM badge at the bottom-right corner. Everything shown comes from the entry given to
 * the constructor, and the state argument of invoke is never read.
 */
package app.calllog

import app.balance.ui.renderAvatar
import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.Color
import calllog.CallLogEntry
import app.image.widget.ImageSource
import com.jalvelio.ephone.R

class CallLogItemContent(
    private val item : CallLogEntry
) {
    @Composable
    operator fun invoke(@Suppress("UNUSED_PARAMETER") state: Boolean) {
        // One value sizes both the avatar and the photo request, so the two stay matched.
        val size = 52f

        Box(
            contentAlignment = Alignment.TopStart
        ) {
            // With no contact, the phone number stands in as the name, and with no photo URL the
            // image source is null. A selected entry gets the selected label as content and the
            // theme colour.
            renderAvatar(
                name = item.contact?.name ?: item.phoneNumber,
                size = size,
                imageSource = item.contact?.photoURL?.let {
                    ImageSource.UriImage(Uri.parse(it), size)
                },
                content = if (item.isSelected) CallButtonComposables.selectedLabelComposable else null,
                useThemeColor = item.isSelected
            )

            // Entries without a SIM account get no badge.
            item.simAccount?.let {
                Box(
                    modifier = Modifier.align(Alignment.BottomEnd),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_sim),
                        contentDescription = "SimCard",
                        modifier = Modifier.size(20.dp),
                        tint = it.color
                    )
                    // The slot is shown one-based, so slot index 0 reads "1", centred over the 20
                    // dp icon tinted in the account's colour.
                    Text(
                        text = "${it.slotIndex + 1}",
                        color = Color.White,
                        fontSize = 11.sp,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }

}
