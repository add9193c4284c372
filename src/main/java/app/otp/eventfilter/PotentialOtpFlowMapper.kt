/*
 * Maps a flow of potential-OTP message events to analytics log commands, one per event. Collecting
 * the mapper collects the upstream through an inner collector that builds each command and emits
 * it downstream in the caller's coroutine.
 */
package app.otp.eventfilter

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.smartnotification.otp.store.OTPEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

fun toPotentialOtpFlow(flow: PotentialOtpMessageFlow): Flow<LogEventCommand> {
	return PotentialOtpFlowMapper(flow)
}

internal class PotentialOtpFlowMapper(
	private val upstream: PotentialOtpMessageFlow,
): Flow<LogEventCommand> {
	override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
		(upstream as Flow<OTPEvents.PotentialOTPMessageReceived>).collect(PotentialOtpCollector(collector))
	}

	private class PotentialOtpCollector(
		private val upstream: FlowCollector<LogEventCommand>,
	) : FlowCollector<OTPEvents.PotentialOTPMessageReceived> {

		/**
		 * The event's contents are ignored, so each command carries only fixed values and an empty
		 * parameter list, and any exception from the downstream emit stops the upstream
		 * collection.
		 */
		override suspend fun emit(value: OTPEvents.PotentialOTPMessageReceived) {
			val eventInfo = EventInfo(
				"PotentialOTPMessageReceived",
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
