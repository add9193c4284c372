/*
 * Renders one FieldContent centered inside a clipped, padded, colored Box, choosing the matching
 * composable for each content case.
 */
package app.balance.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.image.widget.MyImageView

@Composable
fun SearchField(
    modifier: Modifier = Modifier,
    padding: Float,
    shape: Shape = CircleShape,
    color: Color = MaterialTheme.colors.primary,
    content: FieldContent,
) {

    // Clip bounds everything; background comes after padding, so it fills only the inset area and
    // the padding ring stays uncolored.
    Box(
        modifier
            .clip(shape)
            .padding(padding.dp)
            .background(color), Alignment.Center
    ) {
        // There is no else branch, so a new FieldContent case won't compile until it is handled
        // here.
        when (content) {
            is FieldContent.Icon -> Icon(content.imageVector, contentDescription = null, tint = content.iconColor)
            is FieldContent.Image -> MyImageView(Modifier.padding(padding.dp), content.imageSource, ContentScale.Fit)
            is FieldContent.Text -> Text(text = content.text, color = content.textColor, fontSize = content.fontSize)
            is FieldContent.Custom -> content.content()
        }
    }

}
