/*
 * Builds the theme store from a default ThemeState, ThemeReducer and the effect handler.
 */
package app.ephone.theme.application.state

import el.ThemeState
import redux.Store

class ThemeStore(effect: ThemeEffectHandler) : Store<ThemeState, ThemeEvents>(
    initialState = ThemeState(),
    reducer = ThemeReducer,
    middleware = effect
) {
    companion object
}
