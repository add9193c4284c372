/*
 * Binds one tab to a callback as a no-argument click function.
 */
package app.home.ui

import app.home.HomeTab

class TabClickHandler(
    val onClick: (HomeTab) -> Unit,
    val tab: HomeTab
) : () -> Unit {
    override fun invoke() {
        onClick.invoke(tab)
    }
}
