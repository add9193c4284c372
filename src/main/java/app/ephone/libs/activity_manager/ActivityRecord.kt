/*
 * Pairs a tracked activity with its last known phase: active after create, start or resume,
 * paused, or stopped.
 */
package app.ephone.libs.activity_manager

import activityevents.EventTrackingActivity

sealed interface ActivityRecord {
	val activity: EventTrackingActivity

	class ActiveRecord(
		override val activity: EventTrackingActivity
	): ActivityRecord

	class PausedRecord(
		override val activity: EventTrackingActivity
	): ActivityRecord

	class StoppedRecord(
		override val activity: EventTrackingActivity
	): ActivityRecord
}
