/*
 * Holds a single composable lambda that renders the call drawable at 14dp with the description
 * "Call Button", built in a private nested object and exposed through an internal property.
 */
package app.telsario

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.jalvelio.ephone.R

internal object CallButtonIconPreviewHolder {

    internal val callButtonIcon: @Composable () -> Unit =
        CallButtonIconPreviewContent.instance

    private object CallButtonIconPreviewContent {

        /**
         * It takes no parameters, so callers cannot change its size or description.
         */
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
