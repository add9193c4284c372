package routes

// Koin names of the app's action performers (the ...Action values of EPhoneApplication), one for each.

object PrimaryServiceRoute {
    const val route = "walletSendMoneyAction"
}

object SecondaryServiceRoute {
    const val route = "phoneCallAction"
}

object TertiaryServiceRoute {
    const val route = "bankSendMoneyAction"
}

object QuaternaryServiceRoute {
    const val route = "batteryOptimizationIgnoreAction"
}

object QuinaryServiceRoute {
    const val route = "accessibilityRequestAction"
}
