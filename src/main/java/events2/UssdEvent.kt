/*
 * Closed set of USSD events; only Message carries data, its text possibly null.
 */
package events2

public sealed interface UssdEvent {
	public object Start : UssdEvent
	public object Dismiss : UssdEvent
	public object Cancel : UssdEvent
	public class Message(val text: String?) : UssdEvent
}
