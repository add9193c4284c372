package app.dialog.model

/**
 * Configuration for how often a dialog should be shown.
 */
sealed interface AppOpenFrequency {
    /**
     * Show the dialog every given number of days.
     *
     * @param days The number of days between displays
     * @param maxTimes The maximum number of displays
     */
    data class EveryXDays(val days: Int, val maxTimes: Int): AppOpenFrequency

    /**
     * Show the dialog on every app open.
     * 
     * @param maxTimes The maximum number of displays
     */
    data class EveryAppOpen(val maxTimes: Int = 100): AppOpenFrequency

    /**
     * Show the dialog repeatedly with exponentially increasing intervals.
     * 
     * @param maxDays The maximum interval between displays in days
     */
    data class ExponentialDays(val maxDays: Int): AppOpenFrequency

    /**
     * Never show the dialog.
     */
    object Never : AppOpenFrequency
}
