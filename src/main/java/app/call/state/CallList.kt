/*
 * Wraps the current calls in a StableList so they can be held as state.
 */
package app.call.state

import app.common.StableList

data class CallList(val calls: StableList<PhoneCall>)
