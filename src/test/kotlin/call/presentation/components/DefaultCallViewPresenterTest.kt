package call.presentation.components

import android.app.Application
import app.call.profile.ConferenceCallProfileViewModel
import app.call.state.CallProfile
import app.call.state.CallStatus
import app.call.state.ConferenceCall
import app.call.state.SingleCall
import app.common.StableList
import optional.Empty
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The ongoing call screen's model of a conference call: each of its calls keeps its own id, which its row's split and
// end buttons send to the call store.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DefaultCallViewPresenterTest {
    private fun call(id: String, number: String) =
        SingleCall(id, StableList(listOf(CallStatus.DialingStatus, CallStatus.ActiveStatus(1_000L))), CallProfile(number, null), emptyList(), Empty)

    @Test
    fun eachCallOfAConferenceKeepsItsOwnId() {
        val conference = ConferenceCall(
            "conference", StableList(listOf<CallStatus>(CallStatus.ActiveStatus(1_000L))), CallProfile("", null), emptyList(), Empty,
            listOf(call("1", "+251911000001"), call("2", "+251911000002")),
        )
        val model = DefaultCallViewPresenter.mapCallInfo(conference, isConferenceExpanded = true, isPrimary = true)
        assertEquals(listOf("1", "2"), (model as ConferenceCallProfileViewModel).childCalls.map { it.callId })
    }
}
