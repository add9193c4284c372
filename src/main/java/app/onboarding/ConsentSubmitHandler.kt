/*
 * Submit callback for the disclosure view: it launches a coroutine that saves the consent choices
 * and then calls onFinish.
 */
package app.onboarding

import app.permissions.SourceType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ConsentSubmitHandler(
    private val scope: CoroutineScope,
    private val disclosure: ProminentDisclosurePage,
    private val onFinish: () -> Unit,
) : (
        Map<SourceType, Boolean>,
        Boolean,
        Boolean,
    ) -> Unit {

    override fun invoke(
        bp: Map<SourceType, Boolean>,
        simCardConfirmed: Boolean,
        autoLoginWithPhoneNumber: Boolean,
    ) {
        // invoke returns at once; the writes and onFinish happen later in the coroutine, so they
        // stop if scope is cancelled first.
        scope.launch {
            SaveConsentsJob(disclosure, simCardConfirmed, autoLoginWithPhoneNumber, bp, onFinish)()
        }
    }
}
