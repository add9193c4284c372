/*
 * Holds the data for one call-log row and, when invoked as a composable, passes the call type, SIM
 * details, selection state, name, number and missed flag on to CallLogStatus.
 */
package app.calllog

import androidx.compose.runtime.Composable
import app.calllog.model.CallLogType
import calllog.SimAccount

class CallLogRowLambda(
    private val callEntry: CallLogType,
    private val details: SimAccount?,
    private val isSelected: Boolean,
    private val contactName: String,
    private val phoneNumber: String,
    private val isMissed: Boolean,
    private val index: Int,
    private val count: Int
) {
    @Composable
    operator fun invoke() {
        CallLogStatus(
            callType = callEntry,
            details = details,
            isSelected = isSelected,
            entityName = contactName,
            phone = phoneNumber,
            isMissed = isMissed
        )
    }
}
