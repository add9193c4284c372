package app.telsario

import androidx.compose.ui.text.TextRange
import app.calllog.model.CallLogType

/**
 * The name can match in several ranges; the phone number has at most one range.
 */
data class DialerPadCallLogMatchUIModel(
    val id: String,
    val profileURI: String?,
    val nameMatchRanges: List<TextRange>,
    val phoneMatchRange: TextRange?,
    val contactName: String?,
    val contactId: String?,
    val phoneNumber: String?,
    val type: CallLogType,
    val dateTime: String


) : DialerItem
