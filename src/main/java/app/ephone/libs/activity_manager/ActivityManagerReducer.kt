/*
 * Folds lifecycle events into the activity record list. Each lifecycle event drops any record with
 * the same label and appends a fresh one. Created, Started and Resumed give an active record,
 * Paused a paused one and Stopped a stopped one. Destroyed only removes. Requests and new intents
 * return the state unchanged.
 */
package app.ephone.libs.activity_manager

import app.ephone.libs.activity_manager.ActivityRecord.ActiveRecord
import app.ephone.libs.activity_manager.ActivityRecord.PausedRecord
import app.ephone.libs.activity_manager.ActivityRecord.StoppedRecord
import redux.Event
import redux.Reducer
import redux.State

object ActivityManagerReducer : Reducer<State, Event> {
	override fun reduce(state: State, event: Event): State {
		state as ActivityManagerState
		event as ActivityManagerEvents
		val activityRecords = state.activities
		// Replacing by label keeps one record per label and moves the latest changed activity to
		// the end; for example, [A active, B paused] followed by Paused(A) gives [B paused, A
		// paused].
		return when (event) {
			is Created -> state.copy(activityRecords.filter { it.activity.label != event.activity.label } + ActiveRecord(event.activity))
			is Started -> state.copy(activityRecords.filter { it.activity.label != event.activity.label } + ActiveRecord(event.activity))
			is Resumed -> state.copy(activityRecords.filter { it.activity.label != event.activity.label } + ActiveRecord(event.activity))
			is Paused -> state.copy(activityRecords.filter { it.activity.label != event.activity.label } + PausedRecord(event.activity))
			is Stopped -> state.copy(activityRecords.filter { it.activity.label != event.activity.label } + StoppedRecord(event.activity))
			is Destroyed -> state.copy(activityRecords.filter { it.activity.label != event.activity.label })
			is ActivityManagerEvents.CreateRequested -> state
			is ActivityManagerEvents.DestroyRequested -> state
			is NewIntent -> state
		}
	}
}
