/*
 * Performs the side effects of activity manager requests. A create request starts the registered
 * activity class whose simple name equals the label. A destroy request finishes the tracked
 * activity with that label. Lifecycle events fall through untouched, so any change to the records
 * comes from the reducer alone.
 */
package app.ephone.libs.activity_manager

import android.content.Intent
import app.ephone.libs.activity_manager.ActivityRecord.ActiveRecord
import app.ephone.libs.activity_manager.ActivityRecord.PausedRecord
import app.ephone.libs.activity_manager.ActivityRecord.StoppedRecord
import redux.Event
import redux.Middleware
import redux.State

class ActivityManagerEffects<S : State, E : Event>(
	private val store: ActivityManagerStore,
) : Middleware<State, Event> {
	override suspend fun onEvent(
		dispatch: (Event) -> Unit,
		event: Event,
		prevState: State,
		nextState: State
	) {
		// These casts throw ClassCastException if this middleware is attached to a store with
		// other event or state types.
		event as ActivityManagerEvents
		prevState as ActivityManagerState
		nextState as ActivityManagerState
		// The reducer keeps at most one record per label, so at most one of the three destroy
		// lookups can find an activity.
		when (event) {
			is ActivityManagerEvents.CreateRequested -> {
				// If no class matches the label, nothing is started and nothing is reported.
				store
					.activityClasses
					.find { it.simpleName == event.activityLabel }
					?.let { activityClass ->
						val intent = Intent(store.context, activityClass)
						// FLAG_ACTIVITY_NEW_TASK is used only when flags are null; any given value
						// replaces it rather than adding to it.
						intent.flags = event.flags ?: Intent.FLAG_ACTIVITY_NEW_TASK
						store.context.startActivity(intent)
					}
			}

			is ActivityManagerEvents.DestroyRequested -> {
				(store.getCurrentState() as ActivityManagerState)
					.activities
					.filterIsInstance<ActiveRecord>()
					.find { it.activity.label == event.activityLabel }
					?.activity
					?.finishAndRemoveTask()
				(store.getCurrentState() as ActivityManagerState)
					.activities
					.filterIsInstance<PausedRecord>()
					.find { it.activity.label == event.activityLabel }
					?.activity
					?.finishAndRemoveTask()
				(store.getCurrentState() as ActivityManagerState)
					.activities
					.filterIsInstance<StoppedRecord>()
					.find { it.activity.label == event.activityLabel }
					?.activity
					?.finishAndRemoveTask()
			}

			is Created -> {
			}

			is Destroyed -> {
			}

			is NewIntent -> {
			}

			is Paused -> {
			}

			is Resumed -> {
			}

			is Started -> {
			}

			is Stopped -> {
			}
		}
	}
}
