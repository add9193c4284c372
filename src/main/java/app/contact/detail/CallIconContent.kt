/*
 * Draws the call drawable as a plain Icon with no click handling of its own. It is sized to
 * iconSize dp and uses the shared icon style.
 */
package app.contact.detail

import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.dp
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.ui.modifier.applyStyle
import app.ui.theme.iconStyle
import com.jalvelio.ephone.R

class CallIconContent(
    private val iconSize: Float
) {
    @Composable
    operator fun invoke() {
        Icon(
            painter = painterResource(id = R.drawable.call_icon),
            contentDescription = "Call",
            modifier = Modifier.size(iconSize.dp).applyStyle(iconStyle()),
        )
    }
}
