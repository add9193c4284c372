package d9

/**
 * Port to the app's accessibility service: its status, the actions it performs on screen and its
 * connection.
 */
interface AccessibilityServiceConnector {
    suspend fun getPermissionStatus(): Status
    suspend fun sendText(text: String)
    suspend fun enableService()
    suspend fun checkPermission()
    suspend fun disconnect()
    suspend fun connectIfNeeded()

    /**
     * Suspends until the service is connected.
     */
    suspend fun awaitConnection()
    suspend fun reset()

    data class Status(val isServiceConnected: Boolean)
}
