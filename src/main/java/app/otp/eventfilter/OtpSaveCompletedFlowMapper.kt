/*
 * Maps a flow of save-completed OTP events to analytics log commands, one command per event.
 * Collecting the mapper collects the upstream through an inner collector that builds each command
 * and emits it downstream in the caller's coroutine.
 */
package app.otp.eventfilter

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.smartnotification.otp.store.OTPEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

fun toOtpSaveCompletedFlow(flow: OtpSaveCompletedFlow): Flow<LogEventCommand> {
	return OtpSaveCompletedFlowMapper(flow)
}

internal class OtpSaveCompletedFlowMapper(
	private val upstream: OtpSaveCompletedFlow,
): Flow<LogEventCommand> {
	override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
		(upstream as Flow<OTPEvents.OTPSaveCompleted>).collect(OtpSaveCompletedCollector(collector))
	}

	private class OtpSaveCompletedCollector(
		private val upstream: FlowCollector<LogEventCommand>,
	) : FlowCollector<OTPEvents.OTPSaveCompleted> {

		/**
		 * The event's contents are never read, so every event yields an identical command whose
		 * parameter list is empty.
		 */
		override suspend fun emit(value: OTPEvents.OTPSaveCompleted) {
			val eventInfo = EventInfo(
				"OTPSaveCompleted",
				"/OTPEvents",
				"UNKNOWN",
				1,
				listOf("otp", "sms"),
				listOf(),
			)
			val command = LogEventCommand(

				eventInfo = eventInfo,

				logToFirebase = true,
				firebaseEventName = null,
			)
			upstream.emit(command)
		}
	}
}
