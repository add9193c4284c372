/*
 * Maps a flow of save-requested OTP events to analytics log commands, one per event. Collecting
 * the mapper collects the upstream through an inner collector that builds each command and emits
 * it downstream in the same coroutine.
 */
package app.otp.eventfilter

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.smartnotification.otp.store.OTPEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

fun toOtpSaveRequestedFlow(flow: OtpSaveRequestedFlow): Flow<LogEventCommand> {
	return OtpSaveRequestedFlowMapper(flow)
}

internal class OtpSaveRequestedFlowMapper(
	private val upstream: OtpSaveRequestedFlow,
): Flow<LogEventCommand> {
	override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
		(upstream as Flow<OTPEvents.OTPSaveRequested>).collect(OtpSaveRequestedCollector(collector))
	}

	private class OtpSaveRequestedCollector(
		private val upstream: FlowCollector<LogEventCommand>,
	) : FlowCollector<OTPEvents.OTPSaveRequested> {

		override suspend fun emit(value: OTPEvents.OTPSaveRequested) {
			// The event is not read, so every command is identical; its tags add "request" to the
			// "otp" and "sms" tags that the other mappers use.
			val eventInfo = EventInfo(
				"OTPSaveRequested",
				"/OTPEvents",
				"UNKNOWN",
				1,
				listOf("otp", "sms", "request"),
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
