package activity.backhandler

/**
 * A null recurringMode hides the auto-buy switch, and packageFor picks the buy label.
 */
data class TelePackageDetailViewModel(
    val title: String,
    val description: String,
    val priceLabel: String,
    val durationName: String,
    val durationDescription: String,
    val isBuyRunning: Boolean,
    val isGiftAvailable: Boolean,
    val recurringMode: RecurringModeViewModel?,
    val packageFor: GiftMode,
    val onBuy: () -> Unit,
)
