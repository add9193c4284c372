package app.ephone.telecom.balance.state

import app.ephone.features.telecom.domain.configs.BalanceRequestConfig
import app.ephone.features.telecom.domain.configs.TelecomConfig
import app.ephone.shared.core.TextMatcher
import app.ussd.UssdGraph
import app.ussd.UssdLink
import app.ussd.model.BaseGoal
import app.ussd.model.GoalKinds
import app.ussd.model.UssdGoal
import bj.MatchMode
import telecom.CarrierLine

// The phone line of the balance tests: operator 63601 whose check-balance config names the goal below.
object BalanceLine {
    // The operator's balance graph: the goal "check" dials *804#, the answer carries the balance.
    val graph = UssdGraph(
        id = "check-balance", name = "Check balance", description = "", active = true,
        baseNode = BaseGoal("base", "804"),
        nodes = listOf(
            GoalKinds.PlainGoal(tag = "balance", id = "balance", matcher = TextMatcher(MatchMode.REGEX, "Your balance is (?<balance>[0-9.]+) Birr")),
            UssdGoal("check", "check", emptyList(), completeToResult = true, supportsDirectRun = true),
        ),
        helperNodes = emptyList(),
        links = listOf(
            UssdLink("l1", "", "base", "balance", null),
            UssdLink("l2", "", "base", "check", null),
        ),
        supportsDirectRun = true,
    )

    val config = TelecomConfig(
        operatorId = "63601", operatorName = "Operator 63601", operatorLogo = null, rechargeAirtime = null,
        checkBalance = BalanceRequestConfig("Birr", "check-balance::check"), sendAirtime = null,
        sendRenmeLix = null, fetchPhoneNumber = null, active = true,
    )

    fun line() = CarrierLine(listOf(graph), listOf(config))
}
