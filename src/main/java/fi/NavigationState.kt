package fi

import navgraph.GraphDestination
import redux.State

/**
 * The destination the nav controller shows now; null until its first change is reported.
 */
data class NavigationState(
    val currentCommand: GraphDestination?,
) : State
