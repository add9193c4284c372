/*
 * Requests to start or finish an activity by label; null flags mean the default.
 */
package app.ephone.libs.activity_manager

import redux.Event

sealed interface ActivityManagerEvents: Event {
	class CreateRequested(val activityLabel: String, val flags: Int?): ActivityManagerEvents
	class DestroyRequested(val activityLabel: String): ActivityManagerEvents
}
