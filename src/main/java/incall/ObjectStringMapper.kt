package incall

import app.call.state.PhoneCall

/**
 * Maps a PhoneCall to its toString.
 * */
object ObjectStringMapper : (PhoneCall) -> String {
    /**
     * The output is whatever PhoneCall's toString produces.
     */
    override fun invoke(call: PhoneCall): String = call.toString()
}
