/*
 * Exposes one composable lambda that draws the call drawable as a 14dp icon with a spoken label;
 * the lambda is created once in a private nested object.
 */
package app.telsario

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.jalvelio.ephone.R

internal object CallButtonIconHolder {

    /**
     * Reads always return that same lambda reference.
     */
    internal val callButtonIcon: @Composable () -> Unit =
        CallButtonIconContent.instance

    private object CallButtonIconContent {

        val instance: @Composable () -> Unit = {

            Icon(
                painter = painterResource(
                    R.drawable.call_icon
                ),
                contentDescription = "Call Button",
                modifier = Modifier.size(14.dp),
            )
        }
    }
}
