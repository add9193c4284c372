/*
 * Turns a flow of flash SMS states into nullable preference names, wrapping each collector in a
 * SmsPreferenceNameCollector.
 */
package app.zalroren

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SmsPreferenceNameFlow(
    private val upstream: Flow<FlashSmsState>
) : Flow<String?> {
    override suspend fun collect(
        collector: FlowCollector<String?>
    ) = upstream.collect(SmsPreferenceNameCollector(collector))
}
