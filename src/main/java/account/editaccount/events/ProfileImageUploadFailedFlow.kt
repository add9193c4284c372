package account.editaccount.events

import app.ephone.feature.account.state.editAccount.EditAccountEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the profile image's UploadFailed events from an untyped upstream; every other value is
 * dropped, as FilterRemovedFlow does for Removed.
 */
class ProfileImageUploadFailedFlow(
    private val upstream: Flow<*>,
) : Flow<EditAccountEvents.ProfileImageEvents.UploadFailed> {
    override suspend fun collect(
        collector: FlowCollector<EditAccountEvents.ProfileImageEvents.UploadFailed>,
    ) = upstream.collect { value ->
        if (value is EditAccountEvents.ProfileImageEvents.UploadFailed) collector.emit(value)
    }
}
