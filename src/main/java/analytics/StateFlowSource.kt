package analytics

import flow.collect.j_2

interface StateFlowSource {
    /**
     * Returns the state stream, typed only as j_2 like EventFlowSource.
     */
    fun getStateFlow(): j_2
}
