/*
 * Contract for supplying the current user properties as an EventContext.
 */
package analytics

import app.analytics.event.EventContext

interface UserPropertySource {
    fun getUserProperties(): EventContext
}
