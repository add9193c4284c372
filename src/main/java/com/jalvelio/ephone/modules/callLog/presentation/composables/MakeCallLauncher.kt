/*
 * Starts a call to a number from a plain, non-suspending callback by launching dialLogNumber with
 * the given store in the supplied scope. invoke returns at once.
 */
package com.jalvelio.ephone.modules.callLog.presentation.composables

import app.ephone.call.core.state.makeCallStore.MakeCallStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MakeCallLauncher(
    private val scope: CoroutineScope,
    private val store: MakeCallStore,
):(String)->Unit{
    override fun invoke(number: String) {
        scope.launch{
            dialLogNumber(
                phoneNumber = number,
                makeCallStore = store,
            )
        }
    }
}
