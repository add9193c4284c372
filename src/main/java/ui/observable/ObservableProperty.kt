/*
 * A property delegate that stores a value and calls onChanged after each assignment of a value
 * that differs from the stored one by equals.
 */
package ui.observable

import kotlin.reflect.KProperty

class ObservableProperty<T>(var value: T, val onChanged: () -> Unit) {

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return value
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        if (this.value != value) {
            this.value = value
            onChanged()
        }
    }
}
