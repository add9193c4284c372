/*
 * Contract for sending a batch of publishable user properties, suspending meanwhile.
 */
package analytics

import app.ephone.libs.analytics.core.domain.services.PublishableUserProperty

interface UserPropertyPublisher {
    suspend fun publishUserProperties(userProperties: List<PublishableUserProperty>)
}
