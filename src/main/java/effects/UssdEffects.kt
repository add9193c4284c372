package effects

import el.ThemeMode
import optional.Optional

/**
 * Each method suspends; load and refresh give Empty when nothing is stored.
 */
public interface UssdEffects {
	public suspend fun fetchUssd(simSlot: String)
	public suspend fun load(): Optional<String>
	public suspend fun refresh(): Optional<ThemeMode>
	public suspend fun dispatch(mode: ThemeMode)
}
