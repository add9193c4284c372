package app.ephone.ui

import app.quickaction.notification.QuickActionsNotificationStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Stores the switch's new value; the notification service then opens or closes the quick-actions
 * notification, and the stored flag moves the switch.
 */
internal class QuickSettingToggleHandler(
    private val scope: CoroutineScope,
    private val settingsRepository: QuickActionsNotificationStore
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        // sync suspends until the flag is written, so it runs in a launched coroutine.
        scope.launch { settingsRepository.service.sync(enabled) }
    }
}
