/*
 * Single-method interface, so a lambda can turn a u0.y_2 into a Modifier.
 */
package app.core

import androidx.compose.ui.Modifier

fun interface ModifierFactory {

    fun createModifier(modifier: u0.y_2): Modifier
}
