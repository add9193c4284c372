package app.call.profile

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import android.net.Uri
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.ui.avatar.Avatar
import app.ui.avatar.AvatarImage
import app.image.widget.ImageSource

@Composable
fun showCallRow(model: SingleCallProfileViewModel, controller: ConferenceCallActions) {
    // A caller without a name is titled by number.
    val title = model.callerName ?: model.callerNumber
    // Only held calls get a subtitle.
    val subtitle = if (model.isActive) null else "On hold"

    // Merge and swap controls appear only on the held call's row.
    CallRowView(
        title = title,
        subtitle = subtitle,
        leading = {
            Avatar(
                size = 42.dp,
                backgroundColor = MaterialTheme.colors.surface,
                image = if (model.imageUrl != null) {
                    // The image URL is parsed as a Uri; without one, a half-transparent icon is
                    // shown.
                    AvatarImage.ImageContent(ImageSource.UriImage(Uri.parse(model.imageUrl)))
                } else AvatarImage.IconContent(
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
