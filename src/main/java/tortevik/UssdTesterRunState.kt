/*
 * Tracks one tester run: the graph action, its inputs and an optional session.
 */
package tortevik

import optional.Optional
import app.ussd.UssdInputs
import app.ussd.UssdSession

data class UssdTesterRunState(
    val graphId: String,
    val actionId: String,
    val inputs: UssdInputs,
    val session: Optional<UssdSession>,
)
