package network

/**
 * The app-wide switch of network status tracking. MainActivity turns it off at start; nothing else in the app reads
 * or sets it.
 */
class NetworkStatusTracker private constructor() {
    var enabled: Boolean = true

    companion object {
        private val tracker by lazy { NetworkStatusTracker() }

        @JvmStatic
        fun getInstance(): NetworkStatusTracker = tracker
    }
}
