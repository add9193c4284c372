package account.editaccount.events

import app.ephone.feature.account.state.editAccount.EditAccountEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the profile image's UploadComplete events from an untyped upstream; every other value is
 * dropped, as FilterRemovedFlow does for Removed.
 */
class ProfileImageUploadCompleteFlow(
    private val upstream: Flow<*>,
) : Flow<EditAccountEvents.ProfileImageEvents.UploadComplete> {
    override suspend fun collect(
        collector: FlowCollector<EditAccountEvents.ProfileImageEvents.UploadComplete>,
    ) = upstream.collect { value ->
        if (value is EditAccountEvents.ProfileImageEvents.UploadComplete) collector.emit(value)
    }
}
