/*
 * Handles taps on notification action buttons that carry a phone number. A "call" action starts a
 * call as a task in the service's scope, while "sendPackage" and "transferBalance" open
 * MainActivity with a matching action and the number. Each handled action is tracked first, and
 * any other action is ignored.
 */
package com.jalvelio.ephone.modules.telecom.renmeLix.infrastructure.notification

import tasks.launchTask

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder

import com.jalvelio.ephone.modules._main.presentation.MainActivity

import events.EventTracker
import events.NotificationEvent

import calls.CallLauncher
import calls.CallOrigin

import concurrency.TaskScope

class RenmeLixNotificationActionsService: Service() {

    /**
     * ScopeFactory builds this lazily, so the scope is created only when a "call" action first
     * needs it.
     */
    private val scope: TaskScope by lazy(ScopeFactory)

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent, as on a sticky restart, or a missing number ends here and nothing is
        // tracked.
        val number = intent?.extras?.getString("number") ?: return START_STICKY

        when(intent.action){
            "call" -> {
                EventTracker.track(NotificationEvent.ActionSelected)
                scope.launchTask { CallLauncher.call(CallOrigin.Notification, number) }
            }
            "sendPackage" -> {
                EventTracker.track(NotificationEvent.ActionSelected)
                Intent(this, MainActivity::class.java).apply {
                    action = "ephone.action.sendPackage"
                    putExtra("number",number)
                    // A Service is not an activity context, so startActivity from here throws
                    // without this flag.
                    this.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(this)
                }
            }
            "transferBalance" -> {
                EventTracker.track(NotificationEvent.ActionSelected)
                Intent(this, MainActivity::class.java).apply {
                    action = "ephone.action.transferBalance"
                    putExtra("number",number)
                    this.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(this)
                }
            }
        }

        return START_STICKY

    }
    override fun onBind(intent: Intent?): IBinder {
        return Binder()
    }
}
