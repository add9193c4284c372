package app.otp.eventfilter

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.smartnotification.otp.store.OTPEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

fun EventMapper.toOtpSaveRequestedFlow(flow: OtpSaveRequestedFlow): Flow<LogEventCommand> {
	return OtpSaveRequestedFlowMapper(flow)
}

private class OtpSaveRequestedFlowMapper(
	private val upstream: OtpSaveRequestedFlow,
): Flow<LogEventCommand> {
	override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
		upstream.collect(OtpSaveRequestedCollector(collector))
	}

	private class OtpSaveRequestedCollector(
		private val upstream: FlowCollector<LogEventCommand>,
	) : FlowCollector<OTPEvents.OTPSaveRequested> {

		override suspend fun emit(value: OTPEvents.OTPSaveRequested) {
			val eventInfo = EventInfo(
				name = "OTPSaveRequested",
				category = "/OTPEvents",
				team = "UNKNOWN",
				schemaVersion = 1,
				tags = listOf("otp", "sms", "request"),
				eventParams = listOf(),
			)
			val command = LogEventCommand(

				eventInfo = eventInfo,

				fullLog = true,
				null,
			)
			upstream.emit(command)
		}
	}
}
