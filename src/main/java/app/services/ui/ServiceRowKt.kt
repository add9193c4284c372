/*
 * Draws one service entry as a centered column. The top is a 48dp circular badge filled with the
 * item's background color and holding its icon. The localized name sits underneath. How the icon
 * is drawn depends on which kind of ServiceIcon the model carries.
 */
package app.services.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.prinevik.ImageSource
import app.prinevik.MyImageView
import app.ui.localizeComposable
import ui.ServiceIcon

@Composable
fun ServiceRow(
    model: ServiceRowItemViewModel,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first, so a click handler passed in covers the whole column,
    // horizontal padding included.
    Column(
        modifier = modifier
            .padding(horizontal = 24.dp)
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Box(
            modifier = Modifier
                .size(48.dp)
                .clip(CircleShape)
                .background(model.backgroundColor),
            contentAlignment = Alignment.Center
        ) {
            when (val icon = model.icon) {
                is ServiceIcon.Remote -> {
                    // Remote icons load from a URL and get no tint. A null url becomes an empty
                    // string instead of skipping the image.
                    MyImageView(image = ImageSource.UrlSource(icon.url.orEmpty()))
                }
                is ServiceIcon.Resource -> Icon(
                    painter = painterResource(icon.resourceId),
                    contentDescription = null,
                    modifier = Modifier.size(icon.size),
                    tint = model.iconColor
                )
                is ServiceIcon.Vector -> Icon(
                    imageVector = icon.image,
                    contentDescription = null,
                    modifier = Modifier.size(icon.size),
                    tint = model.iconColor
                )
            }

        }

        Spacer(Modifier.height(8.dp))

        // The name passes through localizeComposable before it is displayed.
        Text(
            text = model.name.localizeComposable(), color = MaterialTheme.colors.onSurface,
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
        )
    }
}
