/*
 * A click callback that flips one thread's selection. It dispatches Deselected to the SmsStore if
 * the thread id is already in the selected set, and Selected otherwise. The check reads the state
 * captured when the callback was built.
 */
package app.lock.ui2

import app.message.state.SmsThread
import app.sms.flow.SmsState
import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import com.jalvelio.ephone.modules.sms.application.sms.SmsStore

class SmsSelectionToggle(val state: SmsState, val viewModel: SmsStore, val item: SmsThread) : () -> Unit {
    override fun invoke() {
        val isSelected = item.id in state.threadsState.selectedThreadIds
        viewModel.dispatch(
            if (isSelected) {
                SmsEvents.ThreadEvents.SelectionEvents.Deselected(item.id)
            } else {
                SmsEvents.ThreadEvents.SelectionEvents.Selected(item.id)
            }
        )
    }
}
