/*
 * Builds the single analytics event stream for the activity manager. It looks up the store in the
 * running Koin application, feeds the store's event flow into nine per-event-type wrappers, and
 * merges them into one ActionFlow.
 */
package app.ephone.libs.activity_manager

import analytics.EventFlowSource
import navigation2.KoinHolder
import flow.collect.ActionFlow
import activityevents.CreatedEventFlow
import activityevents.CreatedFilter
import activityevents.CreateRequestedEventFlow
import activityevents.CreateRequestedFilter
import activityevents.DestroyRequestedEventFlow
import activityevents.DestroyRequestedFilter
import activityevents.DestroyedEventFlow
import activityevents.DestroyedEventLogFlow
import activityevents.NewIntentEventFlow
import activityevents.NewIntentFilter
import activityevents.PausedEventFlow
import activityevents.PausedFilter
import activityevents.ResumedEventFlow
import activityevents.ResumedFilter
import activityevents.StartedEventFlow
import activityevents.StartedFilter
import activityevents.StoppedEventFlow
import activityevents.StoppedEventLogFlow
import kotlinx.coroutines.flow.merge

object ActivityManagerFlows: EventFlowSource {
	override fun getEventFlow(): ActionFlow{
		// Throws IllegalStateException when called before Koin has started, because the store can
		// only be reached through it.
		val koinApplication = KoinHolder.koinApplication
			?: throw IllegalStateException("KoinApplication has not been started")

		// Koin's get throws if no ActivityManagerStore definition is registered.
		val activityManagerStore = koinApplication.koin.get<ActivityManagerStore>()

		// Every wrapper reads the same source flow. Merge collects all nine concurrently and emits
		// items in arrival order, not in list order.
		return activityManagerStore.getEventFlow().let { eventFlow ->
			listOf(
				CreateRequestedEventFlow(CreateRequestedFilter(eventFlow)),
				DestroyRequestedEventFlow(DestroyRequestedFilter(eventFlow)),
				CreatedEventFlow(CreatedFilter(eventFlow)),
				StartedEventFlow(StartedFilter(eventFlow)),
				ResumedEventFlow(ResumedFilter(eventFlow)),
				NewIntentEventFlow(NewIntentFilter(eventFlow)),
				PausedEventFlow(PausedFilter(eventFlow)),
				StoppedEventLogFlow(StoppedEventFlow(eventFlow)),
				DestroyedEventLogFlow(DestroyedEventFlow(eventFlow)),
			)
		}.let { actionFlows ->
			return merge(*actionFlows.toTypedArray())
		}
	}
}
