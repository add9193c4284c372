package app.ephone.telecom.airtime_package.application.packageBuying

import app.ephone.shared.core.TextMatcher
import app.ussd.UssdGraph
import app.ussd.UssdLink
import app.ussd.model.BaseGoal
import app.ussd.model.GoalKinds
import app.ussd.model.UssdGoal
import bj.MatchMode
import telecom.CarrierLine

// The line of the package tests: the bundled catalog's graph and goal of the one-birr voice package
// ("63d26c0c63c37831e214bd4e::d8872408-..."): *999#, the goal ends on the carrier's answer.
object PackageLine {
    private const val goalId = "d8872408-fc25-4a05-89b9-5ea6b8702e57"
    private val packagesGraph = UssdGraph(
        id = "63d26c0c63c37831e214bd4e", name = "Packages", description = "", active = true,
        baseNode = BaseGoal("base", "999"),
        nodes = listOf(
            GoalKinds.PlainGoal(tag = "bought", id = "bought", matcher = TextMatcher(MatchMode.REGEX, "You have bought .*")),
            UssdGoal(goalId, goalId, emptyList(), completeToResult = true, supportsDirectRun = true),
        ),
        helperNodes = emptyList(),
        links = listOf(UssdLink("l1", "", "base", "bought", null), UssdLink("l2", "", "base", goalId, null)),
        supportsDirectRun = true,
    )

    fun line() = CarrierLine(listOf(packagesGraph), emptyList())
}
