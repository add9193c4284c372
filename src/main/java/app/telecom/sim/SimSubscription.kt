package app.telecom.sim

/**
 * Minimal, stable representation of a SIM subscription.
 *
 * - Only the id and operatorId are required. The rest are optional.
 */
data class SimSubscription(
    val subscriptionId: Int,
    val phoneNumber: String?,
    val operatorId: String,  // Carrier identity
    val carrierName: String?,  // Carrier name (nullable)
    val displayName: String?,  // Display name (nullable)
    val isoCountryCode: String?,  // ISO country code (nullable)
    val dataRoaming: Boolean,
    val iconTint: Int,
    val simSlotIndex: Int,
    val iccId: String?,  // Integrated Circuit Card Identifier
    val cardId: String? = null,  // Card identifier
    val carrierId: String? = null // Carrier Identifier
)
