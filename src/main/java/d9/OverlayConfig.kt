package d9

import com.jalvelio.ephone.R

/**
 * What the USSD overlay shows for one running state: a title, a raw animation resource, a
 * subtitle, and whether the progress indicator is drawn.
 */
data class OverlayConfig(
    val title: String,
    val icon: Int,
    val subtitle: String,
    val showIndicator: Boolean,
) {
    /**
     * Title and message only; the overlay keeps its running animation and indicator.
     */
    constructor(title: String, message: String) : this(title, R.raw.ussd_overlay_dance, message, true)

    companion object
}
