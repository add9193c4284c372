package pending

import app.call.state.PhoneCall

/**
 * A stopped recording waiting to be saved: the call it recorded and the file it was written to.
 */
data class PendingRecording(val call: PhoneCall, val fileName: String, val filePath: String)
