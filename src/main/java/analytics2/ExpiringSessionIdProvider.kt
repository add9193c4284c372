package analytics2

import java.util.UUID

/**
 * Default implementation that stores a UUID in memory and replaces it when it has not been used for 10 minutes.
 */
class ExpiringSessionIdProvider : SessionIdProvider {
    private val ttlMs = 10 * 60 * 1000L // 10 minutes

    private var sessionId: String? = null
    private var lastAccessTime: Long = 0

    override fun getSessionId(): String {
        val current = sessionId
        // Idle time counts from the previous call, and every call resets it, so steady use keeps
        // one id indefinitely.
        val expired = System.currentTimeMillis() - lastAccessTime > ttlMs

        return (if (current == null || expired) {
            val newId = UUID.randomUUID().toString()
            sessionId = newId
            newId
        } else {
            current
        }).also { lastAccessTime = System.currentTimeMillis() }
    }
}
