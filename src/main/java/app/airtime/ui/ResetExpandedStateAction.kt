/*
 * Action that sets a shared expanded state to false, which closes whatever dropdown reads that
 * state.
 */
package app.airtime.ui

import androidx.compose.runtime.MutableState

class ResetExpandedStateAction(val expandedState: MutableState<Boolean>): () -> Unit  {
    override fun invoke() {
      expandedState.value = false
    }
  }
