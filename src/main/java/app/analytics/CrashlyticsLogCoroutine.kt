/*
 * Tags the crash-reporting session with the event's identity, then logs the event. The account id
 * is set on both the session store and the Amplitude client. Custom keys link the session, account
 * and device ids, and the event info is written as one log line.
 */
package app.analytics

import app.analytics.event.Event

class CrashlyticsLogCoroutine(
    private val event: Event,
    private val service: AnalyticsServiceImpl,
    private val eventName: String
) {

    suspend operator fun invoke() {
        val identifier = event.identity.accountId
        // Without an account id, the session store gets the text "none" while the Amplitude client
        // gets null.
        if (identifier != null) {
            service.getSessionStore().setUserId(identifier)
            val client = service.getAmplitudeClient()
            client.setUserId(identifier)
        } else {
            service.getSessionStore().setUserId("none")
            val client = service.getAmplitudeClient()
            client.setUserId(null)
        }
        val provider = service.getSessionStore()
        provider.apply {
            setCustomKey("ephone_session_id", eventName)
            setCustomKey("account_id", event.identity.accountId ?: "none")
            setCustomKey("device_id", event.identity.deviceId)
            setCustomKey(
                "amplitude_device_id",
                service.getAmplitudeClient().deviceId ?: "---"
            )
        }
        val crashlytics = service.getSessionStore()
        val message = "Analytics Event: ${event.info}"
        // Crashlytics stamps the message with the time elapsed since it started and writes it on its worker
        crashlytics.log(message)
    }
}
