/*
 * Holds the composable content for the settings route, which ignores its optional route parameter
 * and shows the account section filling the available width and height.
 */
package settings

import account.AccountSection
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ephone.navigation.models.RouteParam
import optional.Optional

object SettingsScreens {
    val settingsContent: @Composable (Optional<RouteParam>) -> Unit = {
        AccountSection(
            modifier = Modifier
                .fillMaxWidth(1f)
                .fillMaxHeight(1f)
        )
    }
}
