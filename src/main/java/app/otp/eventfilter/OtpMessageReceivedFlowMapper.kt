/*
 * Turns a flow of received-OTP events into analytics log commands, one command per event, each
 * carrying the sender as a parameter. Collecting the mapper collects the upstream and hands each
 * event to an inner collector, which builds the command and emits it downstream in the same
 * coroutine.
 */
package app.otp.eventfilter

import analytics2.LogEventCommand
import kotlinx.serialization.json.encodeToJsonElement
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.smartnotification.otp.store.OTPEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

fun toOtpMessageReceivedFlow(flow: OtpMessageReceivedFlow): Flow<LogEventCommand> {
	return OtpMessageReceivedFlowMapper(flow)
}

internal class OtpMessageReceivedFlowMapper(
	private val upstream: OtpMessageReceivedFlow,
): Flow<LogEventCommand> {
	/**
	 * Each collect call runs a fresh collection of the upstream, and an exception thrown
	 * downstream comes back up through this call.
	 */
	override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
		(upstream as Flow<OTPEvents.OTPMessageReceived>).collect(OtpMessageReceivedCollector(collector))
	}

	private class OtpMessageReceivedCollector(
		private val upstream: FlowCollector<LogEventCommand>,
	) : FlowCollector<OTPEvents.OTPMessageReceived> {

		override suspend fun emit(value: OTPEvents.OTPMessageReceived) {
			val event = value

			val eventInfo = EventInfo(
				"OTPMessageReceived",
				"/OTPEvents",
				"UNKNOWN",
				1,
				listOf("otp", "sms"),
				listOf(
					// the sender is stored JSON-encoded
					EventParam("from", Json.encodeToJsonElement(event.otp.fromAddress)),
				)
			)
			val command = LogEventCommand(
				eventInfo = eventInfo,
				logToFirebase = true,
				firebaseEventName = null,
			)
			// Suspends until the downstream collector has handled the command, so the next
			// upstream event waits for it.
			upstream.emit(command)
		}
	}
}
