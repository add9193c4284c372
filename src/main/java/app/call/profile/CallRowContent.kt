/*
 * Draws one single call as a row. The title is the caller's name or number, and a held call gets
 * an "On hold" subtitle. The leading slot shows a 42dp avatar from the image URL or a dimmed
 * person icon. The trailing slot shows merge and swap buttons only while the call is on hold, and
 * these forward to the controller.
 */
package app.call.profile

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import android.net.Uri
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import app.balance.ui.FieldContent
import app.balance.ui.SearchField
import app.image.widget.ImageSource

@Composable
fun showCallRow(model: SingleCallProfileViewModel, controller: ConferenceCallActions) {
    // The number is used only when callerName is null.
    val title = model.callerName ?: model.callerNumber
    // An active call has no subtitle and no merge/swap buttons.
    val subtitle = if (model.isActive) null else "On hold"

    CallRowView(
        title = title,
        subtitle = subtitle,
        leading = {
            SearchField(
                Modifier.size(42.dp), padding = 0f,
                color = MaterialTheme.colors.surface,
                content = if (model.imageUrl != null) {
                    // A null imageUrl takes the icon branch instead.
                    FieldContent.Image(ImageSource.UriImage(Uri.parse(model.imageUrl)))
                } else FieldContent.Icon(
                    Icons.Filled.Person,
                    MaterialTheme.colors.onSurface.copy(alpha = 0.5f)
                )
            )
        },
        trailing = {
            if (model.isActive.not()) showMergeSwapRow(
                MaterialTheme.colors.onPrimary,
                controller::onMerge,
                controller::onSwap
            )
        },
        isActive = model.isActive
    )

}
