package app.notification.firebase

/**
 * Call-to-action attached to a remote push message.
 *
 * @param label The user-visible button/action label.
 * @param url The deep link or web URL opened when the action is invoked.
 */
data class RemoteNotificationAction(
    val label: String,
    val url: String
)
