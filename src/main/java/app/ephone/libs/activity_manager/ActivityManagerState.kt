/*
 * Store state: tracked activity records, empty at first, at most one per label.
 */
package app.ephone.libs.activity_manager

import redux.State

data class ActivityManagerState(
	val activities: List<ActivityRecord> = listOf(),
) : State
