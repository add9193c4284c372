/*
 * Implements a composable AnimatedVisibilityScope content lambda as a class. It renders a
 * LazyColumn whose content is an AccountListContent built from the same state, selection and
 * callbacks.
 */
package app.auth2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

internal class AnimatedAccountListContent(
    private val state: AccountPageState.SignedIn,
    private val onItemSelected: (String) -> Unit,
    private val selectedIndex: Int,
    private val onAddClick: () -> Unit,
) : @Composable AnimatedVisibilityScope.(Composer, Int) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        // A fresh AccountListContent is built on every invocation from the captured fields.
        LazyColumn(
            content = AccountListContent(state, onItemSelected, selectedIndex, onAddClick),
        )
    }
}
