package effects

import el.ThemeEventContinuation
import el.ThemeMode

/**
 * Each method takes its continuation explicitly and returns Any?, so a result may be a suspension
 * marker instead of a value.
 */
public interface UssdEffects {
	public fun fetchUssd(simSlot: String, result: ThemeEventContinuation): Any?
	public fun load(forEvent: ThemeEventContinuation): Any?
	public fun refresh(result: ThemeEventContinuation): Any?
	public fun dispatch(mode: ThemeMode, result: ThemeEventContinuation): Any?
}
