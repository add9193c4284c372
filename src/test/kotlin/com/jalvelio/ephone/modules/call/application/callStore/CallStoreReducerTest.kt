package com.jalvelio.ephone.modules.call.application.callStore

import android.app.Application
import app.call.state.AudioRoute
import app.call.state.CallAudioState
import app.call.state.CallProfile
import app.call.state.CallStatus
import app.call.state.SingleCall
import app.common.StableList
import optional.Empty
import optional.Loaded
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The in-call state as calls come and go: CallStoreReducer over CallStoreState.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CallStoreReducerTest {
    private val audio = CallAudioState(AudioRoute.EARPIECE, listOf(AudioRoute.EARPIECE, AudioRoute.SPEAKER), false, null)

    private fun call(id: String, number: String, vararg history: CallStatus) =
        SingleCall(id, StableList(history.toList()), CallProfile(number, null), emptyList(), Empty)

    private fun reduce(state: CallStoreState, vararg events: CallStoreEvents) =
        events.fold(state) { s, e -> CallStoreReducer.reduce(s, e) }

    @Test
    fun anIncomingCallWhileInACallBecomesThePrimaryCallAndTheEndedOneLeavesJustEnded() {
        val first = call("1", "+251911000001", CallStatus.DialingStatus, CallStatus.ActiveStatus(1_000L))
        val incoming = call("2", "+251911000002", CallStatus.RingingStatus)

        val oneCall = reduce(CallStoreState.Idle, CallStoreEvents.NewCallAdded(StableList(listOf(first)), true, audio))
        assertEquals("1", (oneCall as CallStoreState.InCall).primaryCall.id)

        // A second call rings in: it is what the call screen is about until it is answered.
        val twoCalls = reduce(oneCall, CallStoreEvents.NewCallAdded(StableList(listOf(first, incoming)), true, audio))
        assertEquals("2", (twoCalls as CallStoreState.InCall).primaryCall.id)

        // Answered: the first call goes on hold, the second is active and stays primary.
        val answered = reduce(
            twoCalls,
            CallStoreEvents.CallStatusChanged.ToHolding("1", 1_000L),
            CallStoreEvents.CallStatusChanged.ToActive("2", 2_000L),
        ) as CallStoreState.InCall
        assertEquals("2", answered.primaryCall.id)
        assertTrue(answered.callList.first { it.id == "1" }.status is CallStatus.OnHoldStatus)

        // The first caller hangs up: one call is left.
        val left = reduce(answered, CallStoreEvents.CallListChanged(Loaded(StableList(listOf(answered.callList.last()))), answered.callList.first()))
        assertEquals(listOf("2"), (left as CallStoreState.InCall).callList.map { it.id })

        // The last call is removed: the screen shows it as just ended, then closes.
        val ended = reduce(left, CallStoreEvents.CallListChanged(Empty, left.primaryCall))
        assertEquals("2", (ended as CallStoreState.JustEnded).endedCall.id)
        assertEquals(CallStoreState.Idle, reduce(ended, CallStoreEvents.Close))
    }
}
