package app.ephone.libs.activity_manager

import android.content.Context
import app.ephone.libs.activity_manager.ActivityRecord.ActiveRecord
import redux.Store
import activityevents.EventTrackingActivity

class ActivityManagerStore(
	val context: Context,
	val activityClasses: List<Class<out EventTrackingActivity>>,
) : Store<ActivityManagerState, ActivityManagerEvents>(
	initialState = ActivityManagerState(),
	reducer = ActivityManagerReducer,
	null,
) {
	init {
		// The effects need the store itself, so they are registered once it exists
		addMiddleware(ActivityManagerEffects<ActivityManagerState, ActivityManagerEvents>(this))
	}

	/**
	 * Returns the active record changed longest ago, since records are appended on each change.
	 * Null when none is active.
	 */
	fun getFirstActiveRecord(): ActiveRecord? {
		return (getCurrentState() as ActivityManagerState).let { state ->
			return state.activities
				.filterIsInstance<ActiveRecord>()
				.firstOrNull()
		}
	}

	/**
	 * Any record kind counts. Skips activities already finishing or destroyed whose Destroyed
	 * event has not arrived yet.
	 */
	fun getFirstLiveActivity(): ActivityRecord? {
		return (getCurrentState() as ActivityManagerState).let { state ->
			return state.activities
				.firstOrNull { !it.activity.isDestroyed && ! it.activity.isFinishing }
		}
	}

	// Lifecycle events of the tracked activities go through the reducer like any other event.
	fun record(event: ActivityManagerEvents) {
		dispatch(event)
	}
}
