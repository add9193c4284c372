package account.editaccount.events

import app.ephone.feature.account.state.editAccount.EditAccountEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the profile image's ChangeRequested events from an untyped upstream; every other value is
 * dropped, as FilterRemovedFlow does for Removed.
 */
class ProfileImageChangeRequestedFlow(
    private val upstream: Flow<*>,
) : Flow<EditAccountEvents.ProfileImageEvents.ChangeRequested> {
    override suspend fun collect(
        collector: FlowCollector<EditAccountEvents.ProfileImageEvents.ChangeRequested>,
    ) = upstream.collect { value ->
        if (value is EditAccountEvents.ProfileImageEvents.ChangeRequested) collector.emit(value)
    }
}
