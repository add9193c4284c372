/*
 * Marker event type; the refill reducer and the airtime middleware cast every incoming event to
 * it.
 */
package mellanex

import redux.Event

public interface AirtimeEvent : Event
