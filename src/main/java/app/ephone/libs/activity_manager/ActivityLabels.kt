package app.ephone.libs.activity_manager

import androidx.fragment.app.w0_2
import app.analytics.event.EventInfo

object ActivityLabels {
	@JvmStatic
	fun withEventLabel(event: ActivityManagerEvents, info: EventInfo): EventInfo {
		// The when has no else branch, so a new event type will not compile until it gets a name
		// here. NewIntent alone uses a fixed name without the label.
		return EventInfo.withName(
			eventInfo = info,
			name = when(event) {
				is ActivityManagerEvents.CreateRequested -> w0_2.i(event.activityLabel, "CreateRequested")
				is Created -> w0_2.i(event.activity.label, "Created")
				is ActivityManagerEvents.DestroyRequested -> w0_2.i(event.activityLabel, "DestroyRequested")
				is Destroyed -> w0_2.i(event.activity.label, "Destroyed")
				is NewIntent -> "NewIntent"
				is Paused -> w0_2.i(event.activity.label, "Paused")
				is Resumed -> w0_2.i(event.activity.label, "Resumed")
				is Started -> w0_2.i(event.activity.label, "Started")
				is Stopped -> w0_2.i(event.activity.label, "Stopped")
			}
		)
	}
}
