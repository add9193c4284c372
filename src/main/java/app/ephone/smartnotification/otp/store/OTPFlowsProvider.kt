/*
 * Exposes the OTP store's events as one flow for analytics. It merges four wrapper-and-mapper
 * pairs, each built over the same store event flow.
 */
package app.ephone.smartnotification.otp.store

import analytics.EventFlowSource
import app.otp.eventfilter.OtpMessageReceivedFlow
import app.otp.eventfilter.OtpMessageReceivedFlowMapper
import app.otp.eventfilter.OtpSaveCompletedFlow
import app.otp.eventfilter.OtpSaveCompletedFlowMapper
import app.otp.eventfilter.OtpSaveRequestedFlow
import app.otp.eventfilter.OtpSaveRequestedFlowMapper
import app.otp.eventfilter.PotentialOtpFlowMapper
import app.otp.eventfilter.PotentialOtpMessageFlow
import navigation2.KoinHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.merge

object OTPFlowsProvider : EventFlowSource {
    override fun getEventFlow(): Flow<*> {
            // The store is looked up from the global Koin instance on each call, so Koin must
            // already be started, and each call builds a fresh merged flow.
            val store = KoinHolder.requireKoin().get<OTPStore>()
            val events = store.eventFlow
            return merge(
                PotentialOtpFlowMapper(PotentialOtpMessageFlow(events)),
                OtpMessageReceivedFlowMapper(OtpMessageReceivedFlow(events)),
                OtpSaveRequestedFlowMapper(OtpSaveRequestedFlow(events)),
                OtpSaveCompletedFlowMapper(OtpSaveCompletedFlow(events)),
            )
        }
}
