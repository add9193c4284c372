/*
 * Serializable payload for one user property sent to the analytics API, flattening the caller's
 * identity fields and the property's key, value, type and update strategy into a single record.
 * The companion factory builds it from a PublishableUserProperty, so the send path converts each
 * publishable item before batching.
 */
package app.ephone.libs.analytics.infrastructure.models.apiModels

import androidx.annotation.Keep
import app.ephone.libs.analytics.core.annotations.UpdateStrategy
import app.ephone.libs.analytics.core.domain.models.DataType
import app.ephone.libs.analytics.core.domain.services.PublishableUserProperty
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Keep
@Serializable
data class UserPropertyAPIModel(
    val deviceId: String,
    val accountId: String?,
    val adId: String?,
    val adIdProvider: String?,
    val appSetId: String?,
    val appSetScope: String?,
    val key: String,
    val value: JsonElement,
    val type: DataType,
    val updateStrategy: UpdateStrategy = UpdateStrategy.REPLACE
) {
    companion object {
        /**
         * Copies each identity and property field one to one; since updateStrategy is passed
         * explicitly here, the REPLACE default applies only when the constructor is called
         * directly, not through this factory.
         */
        fun fromPublishable(publishableUserProperty: PublishableUserProperty) = UserPropertyAPIModel(
            deviceId = publishableUserProperty.identity.deviceId,
            accountId = publishableUserProperty.identity.accountId,
            adId = publishableUserProperty.identity.adId,
            adIdProvider = publishableUserProperty.identity.adIdProvider,
            appSetId = publishableUserProperty.identity.appSetId,
            appSetScope = publishableUserProperty.identity.appSetScope,
            key = publishableUserProperty.property.key,
            value = publishableUserProperty.property.value,
            type = publishableUserProperty.property.type,
            updateStrategy = publishableUserProperty.property.updateStrategy
        )
    }
}
