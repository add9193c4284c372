/*
 * Holds the display data for one call's profile header and meets CallModel through callId.
 */
package app.call.profile

import androidx.compose.ui.graphics.Color

data class SingleCallProfileViewModel(
    override val callId: String,
    val imageUrl: String?,
    val callerName: String?,
    val callerNumber: String,
    val isActive: Boolean,
    val simSlotId: Int?,
    val simTint: Color?
): CallModel {
    /**
     * This constructor leaves out isActive and always sets it to true, so only the primary
     * constructor can build an inactive model.
     */
    constructor(
        callId: String,
        imageUrl: String?,
        callerName: String?,
        callerNumber: String,
        simSlotId: Int?,
        simTint: Color?
    ) : this(
        callId = callId,
        imageUrl = imageUrl,
        callerName = callerName,
        callerNumber = callerNumber,
        simSlotId = simSlotId,
        simTint = simTint,
        isActive = true
    )
}
