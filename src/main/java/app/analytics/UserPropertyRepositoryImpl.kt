/*
 * Sends user properties to the analytics REST datasource as API models. Properties flagged
 * skipServer are dropped first. Duplicates by key are then removed, keeping the first, so of two
 * entries keyed "plan" only the earlier one is sent. Exceptions are logged at debug level and not
 * passed to the caller.
 */
package app.analytics

import android.util.Log
import analytics.UserPropertyPublisher
import app.ephone.libs.analytics.core.domain.services.PublishableUserProperty
import app.ephone.libs.analytics.infrastructure.datasources.apiDatasources.AnalyticsRestAPIDatasource
import app.ephone.libs.analytics.infrastructure.models.apiModels.UserPropertyAPIModel

class UserPropertyRepositoryImpl(
    private val remoteAPIDatasource: AnalyticsRestAPIDatasource
) : UserPropertyPublisher {

    override suspend fun publishUserProperties(properties: List<PublishableUserProperty>) {
        if (properties.isEmpty()) return
        try {
            // If every property is skipped, the datasource is still called with an empty list.
            val allowedUserProperties = properties.filter { !it.property.skipServer }
            val uniqueUserProperties = allowedUserProperties.distinctBy { it.property.key }
            val userProperties = uniqueUserProperties.map { UserPropertyAPIModel.fromPublishable(it) }

            remoteAPIDatasource.publishUserProperties(userProperties)
            Log.d("Acme Analytics:", "publishUserPropertiesSucceeded")
        } catch (e: Exception) {
            Log.d("Acme Analytics:", "publishUserPropertiesFailed: $e")
        }
    }

}
