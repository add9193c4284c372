/*
 * Holds a device's identifier, hardware and build details and SDK level as one value that
 * kotlinx.serialization can encode and decode.
 */
package app.ephone.libs.analytics.core.domain.models

import kotlinx.serialization.Serializable

@Serializable
data class DeviceInfo(
    val deviceId: String,
    val deviceBoard: String,
    val deviceBootloader: String,
    val deviceBrand: String,
    val buildFingerprint: String,
    val deviceHardware: String,
    val deviceSdk: Int,
    val deviceSecurityPatch: String,
    val deviceModel: String
)
