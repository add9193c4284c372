/*
 * Pairs a user property with the identity it belongs to, so both can be serialized together as one
 * value.
 */
package app.ephone.libs.analytics.core.domain.services

import app.ephone.libs.analytics.core.domain.models.Identity
import app.ephone.libs.analytics.core.domain.models.UserProperty
import kotlinx.serialization.Serializable

/**
 * The generated serializer needs both UserProperty and Identity to be serializable as well.
 */
@Serializable
data class PublishableUserProperty(
	  val property: UserProperty,
	  val identity: Identity,
)
