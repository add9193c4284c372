/*
 * Narrows an event stream to schedule time-picker visibility toggles and passes each one on
 * unchanged to the wrapped collector.
 */
package app.sms.flow2

import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import kotlinx.coroutines.flow.FlowCollector

/**
 * This collector filters ToggleTimePickerDialogVisibility events and forwards them downstream.
 */
class ToggleTimePickerCollector(
    private val collector: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The check is false for null, so null values are dropped along with every other event
        // type.
        if (value is SmsMessageEvents.ScheduleEvents.ToggleTimePickerDialogVisibility) {
            collector.emit(value)
        }
    }
}
