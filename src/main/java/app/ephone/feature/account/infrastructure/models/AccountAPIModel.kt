/*
 * Mirrors an account in serialized form, with each property bound to an explicit key so that
 * renaming a Kotlin property does not change the wire format.
 */
package app.ephone.feature.account.infrastructure.models

import androidx.annotation.Keep
import app.ephone.feature.account.domain.entities.Service
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * services deserializes straight into the domain Service type, so that type must itself be
 * serializable.
 */
@Serializable
@Keep
class AccountAPIModel(
    @SerialName("id")
    val id: String,
    @SerialName("phoneNumber")
    val phoneNumber: String,
    @SerialName("referralCode")
    val referralCode: String,
    @SerialName("fullName")
    val fullName: String?,
    @SerialName("birthday")
    val birthday: String?,
    @SerialName("gender")
    val gender: String?,
    @SerialName("profilePictulreFileId")
    val profilePictulreFileId: String?,
    @SerialName("address")
    val address: String?,
    @SerialName("deactivated")
    val deactivated: Boolean,
    @SerialName("services")
    val services: List<Service>
)
