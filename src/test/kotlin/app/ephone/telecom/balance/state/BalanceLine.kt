package app.ephone.telecom.balance.state

import app.ephone.features.telecom.domain.configs.BalanceRequestConfig
import app.ephone.features.telecom.domain.configs.TelecomConfig
import telecom.CarrierLine
import telecom.CarrierLine.Companion.requestGraph

// The phone line of the balance tests: operator 63601 whose check-balance config names the goal below.
object BalanceLine {
    // The operator's balance graph: the goal "check" dials *804#, the answer carries the balance.
    val graph = requestGraph(
        "check-balance", "Check balance", code = "804",
        answered = "balance", answer = "Your balance is (?<balance>[0-9.]+) Birr", goal = "check",
    )

    val config = TelecomConfig(
        operatorId = "63601", operatorName = "Operator 63601", operatorLogo = null, rechargeAirtime = null,
        checkBalance = BalanceRequestConfig("Birr", "check-balance::check"), sendAirtime = null,
        sendRenmeLix = null, fetchPhoneNumber = null, active = true,
    )

    fun line() = CarrierLine(listOf(graph), listOf(config))
}
