/*
 * Exposes the call store's event stream as one merged flow through EventFlowSource. Each event
 * type that should come out has its own entry: a filter over the store's event flow, wrapped by a
 * second flow. All entries are merged into the result. getEventFlow returns Flow<*>, so collectors
 * receive items of mixed types and must check each one. Building the chain only touches the store
 * instance; nothing is read from the store until the returned flow is collected.
 */
package com.jalvelio.ephone.modules.call.application.callStore

import analytics.EventFlowSource
import app.callstore.flow.ActiveCallFlow
import app.callstore.flow.ActiveStatusFlow
import app.callstore.flow.AddCallRequestFlow
import app.callstore.flow.AddCallRequestLogFlow
import app.callstore.flow.AppNotificationFlow
import app.callstore.flow.AppNotificationStateMapFlow
import app.callstore.flow.AudioRouteFlow
import app.callstore.flow.AudioRouteRequestFilterFlow
import app.callstore.flow.AudioRouteRequestFlow
import app.callstore.flow.BluetoothAudioRouteFlow
import app.callstore.flow.BluetoothEnabledFilterFlow
import app.callstore.flow.BluetoothEnabledMapFlow
import app.callstore.flow.BluetoothNotSupportedFlow
import app.callstore.flow.BluetoothNotSupportedMapFlow
import app.callstore.flow.CallAcceptFilterFlow
import app.callstore.flow.CallAcceptMapper
import app.callstore.flow.CallDisconnectedFlow
import app.callstore.flow.CallEndFilter
import app.callstore.flow.CallEndRequestFlow
import app.callstore.flow.CallMergeFilterFlow
import app.callstore.flow.CallRejectSmsEventFlow
import app.callstore.flow.CallSplitRequestedMapFlow
import app.callstore.flow.CallSwapCompletedMapper
import app.callstore.flow.CallSwapEventFlow
import app.callstore.flow.CallSwapFilterFlow
import app.callstore.flow.CallSwapFilterFilterFlow
import app.callstore.flow.CloseEventFlow
import app.callstore.flow.CloseEventFilterFlow
import app.callstore.flow.CollapsedDialerPadFlow
import app.callstore.flow.ConferenceCollapsedFlow
import app.callstore.flow.ConferenceExpandedFlow
import app.callstore.flow.ConferenceViewCollapsedFilter
import app.callstore.flow.ConferenceViewExpandedFilter
import app.callstore.flow.DialerPadCollapsedFilterFlow
import app.callstore.flow.DialerPadExpandedFilterFlow
import app.callstore.flow.DisconnectedStatusFlow
import app.callstore.flow.ExpandedFlow
import app.callstore.flow.HoldToggleMapFlow
import app.callstore.flow.HoldToggleRequestFilterFlow
import app.callstore.flow.HoldingStatusFlow
import app.callstore.flow.HoldingStatusLogFlow
import app.callstore.flow.KeyPressedFilterFlow
import app.callstore.flow.KeyPressedFlow
import app.callstore.flow.MergeRequestedFlow
import app.callstore.flow.MissedCallDismissFilterFlow
import app.callstore.flow.MissedCallDismissMapper
import app.callstore.flow.MissedCallFilterFlow
import app.callstore.flow.MissedCallRequestedMapFlow
import app.callstore.flow.MuteRequestFlow
import app.callstore.flow.MuteToggleMapper
import app.callstore.flow.NewCallAddedFlow
import app.callstore.flow.NewCallFlow
import app.callstore.flow.RejectFilterFlow
import app.callstore.flow.RejectRequestedFlow
import app.callstore.flow.RejectWithSmsFilter
import app.callstore.flow.RingerSilencedFlow
import app.callstore.flow.RingerSilencedFilterFlow
import app.callstore.flow.RingingStatusFlow
import app.callstore.flow.SplitRequestedFlow
import app.callstore.flow.ToDialingEventFlow
import app.callstore.flow.ToDialingFlow
import app.callstore.flow.ToRingingFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.merge

/**
 * Has no state of its own, so separate getEventFlow results share nothing but CallStore2.instance.
 * Each collection of a returned flow starts all 31 entries, and each entry opens its own collector
 * on the store's event flow.
 */
object CallStoreEventFlowProvider : EventFlowSource {

	/**
	 * The suppression covers the four explicit casts. Generic types are erased at runtime, so a
	 * cast to the wrong element type would not fail here; it would fail where a wrapper first uses
	 * an item as that type. merge is cold, so upstream collection starts only when the result is
	 * collected. If any entry fails, merge cancels the others and the whole flow fails with that
	 * error.
	 */
	@Suppress("UNCHECKED_CAST")
	override fun getEventFlow(): Flow<*> {
			// Every call builds a fresh merged chain. The first call also
			// creates CallStore2.instance.
			val sourceFlow = CallStore2.instance.eventFlow
			// Each entry wraps the same sourceFlow in an inner flow and then an outer flow. merge
			// collects all entries concurrently, so sourceFlow is collected once per entry, not
			// shared. Items from different entries come out in no guaranteed relative order; only
			// order within one entry is kept. A new entry must be added here, or its events never
			// reach this flow. The filters are typed Any; each emits only its one event type, so
			// the casts below hold.
			return merge(
				NewCallAddedFlow(NewCallFlow(sourceFlow)),
				ToRingingFlow(RingingStatusFlow(sourceFlow)),
				ToDialingEventFlow(ToDialingFlow(sourceFlow)),
				ActiveStatusFlow(ActiveCallFlow(sourceFlow)),
				HoldingStatusLogFlow(HoldingStatusFlow(sourceFlow)),
				DisconnectedStatusFlow(CallDisconnectedFlow(sourceFlow)),
				AddCallRequestLogFlow(AddCallRequestFlow(sourceFlow)),
				HoldToggleMapFlow(HoldToggleRequestFilterFlow(sourceFlow)),
				MuteToggleMapper(MuteRequestFlow(sourceFlow)),
				AudioRouteFlow(AudioRouteRequestFlow(sourceFlow)),
				BluetoothAudioRouteFlow(AudioRouteRequestFilterFlow(sourceFlow)),
				BluetoothEnabledMapFlow(BluetoothEnabledFilterFlow(sourceFlow)),
				BluetoothNotSupportedMapFlow(BluetoothNotSupportedFlow(sourceFlow)),
				CallAcceptMapper(CallAcceptFilterFlow(sourceFlow)),
				RejectRequestedFlow(RejectFilterFlow(sourceFlow)),
				MergeRequestedFlow(CallMergeFilterFlow(sourceFlow)),
				CallSwapEventFlow(CallSwapFilterFlow(sourceFlow)),
				CallRejectSmsEventFlow(RejectWithSmsFilter(sourceFlow)),
				CallEndRequestFlow(CallEndFilter(sourceFlow)),
				CallSplitRequestedMapFlow(SplitRequestedFlow(sourceFlow)),
				MissedCallRequestedMapFlow(MissedCallFilterFlow(sourceFlow) as Flow<CallStoreEvents.Requests.MissedCallRequested>),
				MissedCallDismissMapper(MissedCallDismissFilterFlow(sourceFlow) as Flow<CallStoreEvents.Requests.MissedCallDismissRequested>),
				CallSwapCompletedMapper(CallSwapFilterFilterFlow(sourceFlow) as Flow<CallStoreEvents.CallSwapCompleted>),
				KeyPressedFlow(KeyPressedFilterFlow(sourceFlow)),
				ExpandedFlow(DialerPadExpandedFilterFlow(sourceFlow)),
				CollapsedDialerPadFlow(DialerPadCollapsedFilterFlow(sourceFlow)),
				ConferenceExpandedFlow(ConferenceViewExpandedFilter(sourceFlow)),
				ConferenceCollapsedFlow(ConferenceViewCollapsedFilter(sourceFlow)),
				RingerSilencedFlow(RingerSilencedFilterFlow(sourceFlow) as Flow<Any>),
				CloseEventFlow(CloseEventFilterFlow(sourceFlow)),
				AppNotificationStateMapFlow(AppNotificationFlow(sourceFlow))
			)
		}
}
