/*
 * Serializable state for an account detail view, pairing nullable profile fields with the
 * account's active services.
 */
package app.ephone.feature.account.presentation.ui.detail

import account.Gender
import androidx.annotation.Keep
import kotlinx.datetime.LocalDate
import kotlinx.serialization.Serializable
import app.ui.common.StateListener

/**
 * Keep stops code shrinking from removing the class; only profileCompletionProgress has a default,
 * so decoding may omit it.
 */
@Serializable
@Keep
data class AccountDetailUIModel(
    val initialized: Boolean,
    val id: String,
    val name: String?,
    val phone: String,
    val birthday: LocalDate?,
    val profilePicture: String?,
    val gender: Gender?,
    val address: String?,
    val profileCompletionProgress: Double = 0.0,
    val activeServices: List<ServiceDetailUIModel>
) : StateListener
