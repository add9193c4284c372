/*
 * Shares one composable that draws the call drawable as a 14 dp icon with an accessibility label.
 */
package app.calllog4

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.jalvelio.ephone.R

object CallButtonIcons {
    /**
     * Stored as a lambda so it can be passed straight into a composable slot.
     */
    val callButtonIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.call_icon),
            contentDescription = "Call Button",
            modifier = Modifier.size(14.dp)
        )
    }
}
