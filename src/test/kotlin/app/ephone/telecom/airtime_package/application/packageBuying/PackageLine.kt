package app.ephone.telecom.airtime_package.application.packageBuying

import telecom.CarrierLine
import telecom.CarrierLine.Companion.requestGraph

// The line of the package tests: the bundled catalog's graph and goal of the one-birr voice package
// ("63d26c0c63c37831e214bd4e::d8872408-..."): *999#, the goal ends on the carrier's answer.
object PackageLine {
    private const val goalId = "d8872408-fc25-4a05-89b9-5ea6b8702e57"
    private val packagesGraph = requestGraph(
        "63d26c0c63c37831e214bd4e", "Packages", code = "999",
        answered = "bought", answer = "You have bought .*", goal = goalId,
    )

    fun line() = CarrierLine(listOf(packagesGraph), emptyList())
}
