/*
 * Holds one push notification's title, body, optional click and image URLs, and action buttons.
 */
package com.jalvelio.ephone.external.firebase

import app.notification.firebase.RemoteNotificationAction

data class RemoteNotificationData(
    val title: String,
    val content: String,
    val clickURL: String?,
    val imageURL: String?,
    val actions: List<RemoteNotificationAction>
) {
    companion object
}
