package power

/**
 * Whether the system's battery optimization spares the app, and asking the user to spare it.
 */
interface BatteryOptimizer {
    fun isIgnoringBatteryOptimizations(): Boolean

    fun requestIgnoreBatteryOptimizations()
}
