/*
 * Bundles the compose header's state (chosen recipients, the destination being typed and its
 * optional error) with the callbacks that change it, as a top-bar model.
 */
package app.dialer

import topbar.TopBarViewModel
import app.ephone.defaultsms.store.pelviVio.ComposeDestination
import optional.Optional

/**
 * As a data class, its equality also compares the lambda fields, which is by reference, so copies
 * built with new lambdas are unequal.
 */
data class SmsMessageComposeHeaderModel(
    val onAddPerson: () -> Unit,

    val recipients: List<ComposeDestination>,
    val onBack: () -> Unit,

    val onRemoveDestination: (ComposeDestination) -> Unit,
    val onRemoveDestinationById: (String) -> Unit,
    val onAddContactDestinationById: (String) -> Unit,

    val currentDestination: String,
    val onCurrentDestinationChanged: (String) -> Unit,
    val destinationEditFieldError: Optional<String>,
    val onAddCurrentDestinationRequested: () -> Unit,

    ) : TopBarViewModel()
