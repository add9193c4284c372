/*
 * One call log row ready for display, with optional contact, duration and SIM account.
 */
package calllog

import app.calllog.model.CallLogType

data class CallLogViewModel(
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
