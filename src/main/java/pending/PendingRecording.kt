package pending

import app.call.state.Call2

/**
 * A stopped recording waiting to be saved: the call it recorded and the file it was written to.
 */
data class PendingRecording(val call: Call2, val fileName: String, val filePath: String)
