/*
 * Provides two parameterless composable lambdas, one drawing a drawable-resource icon for
 * emergency contacts and one drawing the Material filled close vector for the dialer pad, each
 * created once in its own private nested object and exposed through an internal property.
 */
package app.telsario

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.jalvelio.ephone.R
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close

internal object EmergencyAndCloseIconHolder {

    internal val emergencyContactsIcon: @Composable () -> Unit =
        EmergencyContactsIconContent.instance

    internal val closeIcon: @Composable () -> Unit =
        CloseDialerPadIconContent.instance

    private object EmergencyContactsIconContent {
        /**
         * Neither icon sets a modifier, so both use Icon's default size.
         */
        val instance: @Composable () -> Unit = {
            Icon(
                painter = painterResource(id = R.drawable.ic_zap),
                contentDescription = "Emergency contacts",
            )
        }
    }

    private object CloseDialerPadIconContent {
        val instance: @Composable () -> Unit = {
            Icon(
                imageVector = Icons.Filled.Close,
                contentDescription = "Close dialer pad",
            )
        }
    }
}
