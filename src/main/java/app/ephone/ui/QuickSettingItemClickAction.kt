package app.ephone.ui

import androidx.compose.runtime.State
import app.quickaction.notification.QuickActionsNotificationStore
import kotlinx.coroutines.CoroutineScope

/** A tap on the row flips the quick setting, as the switch at its end would. */
internal class QuickSettingItemClickAction(
    private val quickSettingEnabled: State<Boolean>,
    private val settingsRepository: QuickActionsNotificationStore,
    private val scope: CoroutineScope
) : () -> Unit {
    override fun invoke() {
        QuickSettingToggleHandler(scope, settingsRepository)(!quickSettingEnabled.value)
    }
}
