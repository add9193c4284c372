package app.ephone.core.state.ussdRunner

import android.app.Application
import app.ephone.shared.core.TextMatcher
import app.ussd.Interaction
import app.ussd.RunMethod
import app.ussd.RunUssdCommand
import app.ussd.RunUssdSuccess
import app.ussd.SearchResult
import app.ussd.UssdGraph
import app.ussd.UssdLink
import app.ussd.UssdSmsResponseMatch
import app.ussd.flow.UssdRunnerState
import app.ussd.model.BaseGoal
import app.ussd.model.GoalKinds
import app.ussd.model.UssdGoal
import app.ussd.run.CompleteRun
import bj.MatchMode
import optional.Loaded
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import result.Result

// Runs on a plain Application: EPhoneApplication's onCreate starts the whole app and keeps process-wide state, so only the start tests run it.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UssdRunnerStateReducerTest {
    // A balance check: dial *804#, and the carrier's result dialog carries the balance.
    private val balance = GoalKinds.PlainGoal(
        tag = "balance",
        id = "balance",
        matcher = TextMatcher(MatchMode.REGEX, "Your balance is (?<amount>[0-9.]+) Birr"),
    )
    private val graph = UssdGraph(
        id = "check-balance",
        name = "Check balance",
        description = "",
        active = true,
        baseNode = BaseGoal("base", "*804#"),
        nodes = listOf(balance),
        helperNodes = emptyList(),
        links = listOf(UssdLink("l1", "", "base", "balance", null)),
        supportsDirectRun = true,
    )
    private val command = RunUssdCommand(
        graph = graph,
        goal = UssdGoal("balance", "balance", emptyList(), completeToResult = true, supportsDirectRun = true),
        showSuccess = true,
    )

    private fun run(response: String): UssdRunnerState = listOf(
        UssdRunnerEvents.RunningEvents.Started(command, RunMethod.SILENT),
        UssdRunnerEvents.RunningEvents.OnCalled("*804#"),
        // 2: the carrier answered with a result dialog.
        UssdRunnerEvents.RunningEvents.OnResponse(Interaction.ResponseInteraction(response, 2)),
    ).fold(UssdRunnerState()) { state, event -> UssdRunnerStateReducer.reduce(state, event) }

    @Test
    fun aResultDialogThatMatchesTheGoalCompletesTheRunWithItsValues() {
        val complete = (run("Your balance is 25.50 Birr").runningState as Loaded).value as CompleteRun

        assertEquals(
            Result.Success(
                RunUssdSuccess(
                    "Your balance is 25.50 Birr",
                    Loaded(UssdSmsResponseMatch("Your balance is 25.50 Birr", "balance", mapOf("amount" to "25.50"))),
                )
            ),
            complete.result,
        )
        assertEquals(2, complete.interactions.size)
    }

    @Test
    fun anUnknownAnswerEndsTheRunAsAFailure() {
        val complete = (run("Service unavailable").runningState as Loaded).value as CompleteRun

        val failure = (complete.result as Result.Failure).error
        assertTrue(failure is SearchResult.UnknownResponse)
    }
}
