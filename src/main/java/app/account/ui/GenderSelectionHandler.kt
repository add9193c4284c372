/*
 * Sets the gender state to the Gender that Gender.valueOf returns for the given string.
 */
package app.account.ui

import account.Gender
import androidx.compose.runtime.MutableState

class GenderSelectionHandler(private val genderState: MutableState<Gender>) : Function1<String, Unit> {
    override fun invoke(g: String) {
        genderState.value = Gender.valueOf(g)
    }
}
