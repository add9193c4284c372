package d9

/**
 * Port to the overlay drawn over the system's USSD dialogs while an accessibility run is going.
 */
interface UssdSyncSource {
    fun showOverlay()
    fun hideOverlay()
}
