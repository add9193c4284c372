/*
 * Maps each flash SMS state to its preference's name, emitting null when orNull() yields no
 * preference.
 */
package app.zalroren

import kotlinx.coroutines.flow.FlowCollector

class SmsPreferenceNameCollector(
    private val downstream: FlowCollector<String?>
) : FlowCollector<FlashSmsState> {
    override suspend fun emit(value: FlashSmsState) {
        downstream.emit(
            value.flashSmsPreference.orNull()?.name
        )
    }
}
