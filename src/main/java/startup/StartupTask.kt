package startup

/**
 * Work bound in Koin that EPhoneApplication.onCreate runs once, in order, right after Koin starts.
 */
interface StartupTask {
    fun run()
}
