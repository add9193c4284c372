/*
 * Holds the current destination and location-service status that PageContent renders from.
 */
package app.ephone.location

import app.ui.common.StateListener

internal data class CybeNoModel (
    val currentPageModel: Destination,
    val locationServiceStatusViewModel: LocationServiceStatusViewModel
): StateListener
