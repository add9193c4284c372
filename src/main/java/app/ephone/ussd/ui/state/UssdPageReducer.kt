/*
 * Folds each page event into a new UssdPageState without side effects: loading and refresh flags
 * are cleared, RunStarted opens a run, RunCompleted finishes it, and InputStarted opens the input
 * dialog. RunRequested returns the state unchanged.
 */
package app.ephone.ussd.ui.state

import optional.Empty
import optional.Loaded
import redux.Reducer
import tortevik.UssdInputState
import tortevik.UssdPageState
import tortevik.UssdTesterRunState

object UssdPageReducer : Reducer<UssdPageState, UssdPageEvent> {
  /**
   * Refresh success and failure both only clear isRefreshing, so neither event changes the loaded
   * graphs.
   */
  override fun reduce(state: UssdPageState, event: UssdPageEvent): UssdPageState =
    when (event) {
      is UssdPageEvent.Loaded -> state.copy(loading = false, graphs = event.graphs)
      is UssdPageEvent.RefreshFailed -> state.copy(isRefreshing = false)
      is UssdPageEvent.RefreshSucceeded -> state.copy(isRefreshing = false)
      is UssdPageEvent.RunRequested -> state
      is UssdPageEvent.RunStarted -> {
        // A RunStarted records graph, action and inputs when no run exists or the last run has
        // completed; one arriving while a run is in progress keeps that run untouched. Pending
        // input is cleared in both cases.
        val current = state.runState
        state.copy(
          runState = if (current.isEmpty() || (current is Loaded && current.value.session is Loaded)) {
            Loaded(
              UssdTesterRunState(
                graphId = event.graph.id,
                actionId = event.actionId,
                inputs = event.inputs,
                session = Empty
              )
            )
          } else {
            current
          },
          inputDialogState = Empty
        )
      }
      is UssdPageEvent.InputStarted -> state.copy(
        inputDialogState = Loaded(
          UssdInputState(
            inputNodes = event.inputNodes,
            graphId = event.graph.id,
            actionId = event.actionId
          )
        )
      )
      is UssdPageEvent.RunCompleted -> {
        // With no recorded run the result is dropped; otherwise graph, action and inputs are kept
        // and the result fills the session, which lets a later RunStarted replace this run.
        val runState = when (val current = state.runState) {
          is Empty -> current
          is Loaded -> Loaded(
            UssdTesterRunState(
              graphId = current.value.graphId,
              actionId = current.value.actionId,
              inputs = current.value.inputs,
              session = Loaded(event.result)
            )
          )
        }
        state.copy(runState = runState)
      }
    }
}
