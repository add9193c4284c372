/*
 * Wraps the arrangement toggle action as a click callback, launching it on the supplied scope.
 */
package app.ephone.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ArrangementDialogToggleHandler(
    private val scope: CoroutineScope
) : () -> Unit {
    override fun invoke() {
        scope.launch { ArrangementDialogToggleAction()() }
    }
}
