/*
 * Callbacks a call menu host implements; the dropdown calls one per clicked item.
 */
package app.call.ui

interface CallMenuController {
    fun onCallMenuOptionSelected()
    fun onCallMenuDismissed()
}
