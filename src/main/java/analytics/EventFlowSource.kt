package analytics

import flow.collect.j_2

interface EventFlowSource {
    /**
     * Returns the event stream; the type declares no element type.
     */
    fun getEventFlow(): j_2
}
