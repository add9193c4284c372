/*
 * Holds the set of registered interceptors as store state, with equality and hashing defined by
 * that set alone.
 */
package sms.receive.interceptor

import interceptors.Interceptor
import redux.State

class SmsReceiveState(
    val interceptors: Set<Interceptor> = emptySet(),
) : State {
    override fun toString(): String {
        val description = "SmsReceiveState(interceptors=$interceptors)"
        return description
    }

    override fun hashCode(): Int {
        return interceptors.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SmsReceiveState) return false

        // Set equality ignores order, so two states holding the same interceptors compare equal
        // whatever order they were added in.
        if (interceptors != other.interceptors) return false
        return true
    }
}
