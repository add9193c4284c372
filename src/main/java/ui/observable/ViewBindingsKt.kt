/*
 * Creates a delegate that redraws this View via invalidate whenever it is assigned a different
 * value.
 */
package ui.observable

import android.view.View

fun View.invalidatingProperty(initialValue: Any?) = ObservableProperty(initialValue) {
    invalidate()
}
