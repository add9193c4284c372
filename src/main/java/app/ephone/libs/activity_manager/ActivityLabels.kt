/*
 * Turns an activity manager event into an analytics event name by appending the event kind to the
 * activity label; for example, label Home with Paused gives HomePaused.
 */
package app.ephone.libs.activity_manager

import app.analytics.event.EventInfo

object ActivityLabels {
	@JvmStatic
	fun withEventLabel(event: ActivityManagerEvents, info: EventInfo): EventInfo {
		// NewIntent names carry no label, and this when has no else branch, so every new event
		// type needs its own case here.
		return info.withName(
			name = when(event) {
				is ActivityManagerEvents.CreateRequested -> event.activityLabel + "CreateRequested"
				is Created -> event.activity.label + "Created"
				is ActivityManagerEvents.DestroyRequested -> event.activityLabel + "DestroyRequested"
				is Destroyed -> event.activity.label + "Destroyed"
				is NewIntent -> "NewIntent"
				is Paused -> event.activity.label + "Paused"
				is Resumed -> event.activity.label + "Resumed"
				is Started -> event.activity.label + "Started"
				is Stopped -> event.activity.label + "Stopped"
			}
		)
	}
}
