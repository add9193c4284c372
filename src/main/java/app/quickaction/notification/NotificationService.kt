/*
 * Declares a startable, stoppable service that syncs an enabled flag; getEvents may return null.
 */
package app.quickaction.notification

import app.quickactions.notification.EnabledStateFlow

interface NotificationService {
    fun getEvents() : EnabledStateFlow?
    suspend fun sync(enabled: Boolean)
    suspend fun onEvent(): Boolean
    fun start()
    fun stop()
}
