package app.zalroren

import kotlinx.coroutines.flow.FlowCollector

class SmsPreferenceNameCollector(
    private val downstream: FlowCollector<String?>
) : FlowCollector<ZalroRenState> {
    override suspend fun emit(value: ZalroRenState) {
        // Null is forwarded rather than skipped; filtering happens further downstream.
        downstream.emit(
            value.zalroRenPreference.orNull()?.name
        )
    }
}
