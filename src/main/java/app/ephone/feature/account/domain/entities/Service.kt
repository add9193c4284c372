/*
 * Serializable record pairing a service id with an arbitrary JSON payload; the class is open, but
 * equality ignores the runtime subclass.
 */
package app.ephone.feature.account.domain.entities

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
@Keep
open class Service(val serviceId: String, val data: JsonElement) {
    override fun equals(other: Any?): Boolean =
        other is Service && other.serviceId == serviceId && other.data == data

    /**
     * Hash combines both fields that equals compares.
     */
    override fun hashCode(): Int = 31 * serviceId.hashCode() + data.hashCode()
}
