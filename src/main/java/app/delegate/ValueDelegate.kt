/*
 * Property delegate holding one value that starts at initialValue; it ignores thisRef and
 * property, so properties sharing an instance share the value.
 */
package app.delegate

import kotlin.reflect.KProperty

class ValueDelegate(
    private val initialValue: Any?
) {
    private var value: Any? = initialValue

    operator fun getValue(thisRef: Any, property: KProperty<*>): Any? {
        return value
    }

    operator fun setValue(thisRef: Any, property: KProperty<*>, value: Any?) {
        this.value = value
    }
}
