/*
 * Holds one call log row: number, type, preformatted date and duration strings, optional contact
 * and SIM, selection flag and merged count.
 */
package calllog3

import app.calllog.model.CallLogType

internal data class CallLogViewModel(
    val id: String,
    val phoneNumber: String,
    val type: CallLogType,
    val contact: CallLogContactViewModel?,
    val dateTime: String,
    val duration: String?,
    val simAccount: SimAccountViewModel?,
    val isSelected: Boolean,
    val mergedAmount: Int
)
