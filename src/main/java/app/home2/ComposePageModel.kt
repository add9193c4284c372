package app.home2

import app.ephone.defaultsms.store.pelviVio.ComposeDestination
import app.ui.common.StateListener
import optional.Optional

/**
 * The new-conversation page's model, built by ComposePagePresenter from the compose store's state:
 * the typed text of the "To" field, the chosen destinations and the keyboard the field uses. The
 * presenter leaves inputValidation Empty.
 */
data class ComposePageModel(
    val inputValidation: Optional<String>,
    val currentDestination: String,
    val destinations: Set<ComposeDestination>,
    val usePhoneKeyboard: Boolean,
) : StateListener
