/*
 * Declares one source for the current session's network status.
 */
package app.analytics

import app.analytics.event.NetworkStatus

interface SessionProvider {
    fun getSession(): NetworkStatus
}
