package incall

import app.call.state.Call2

/**
 * Maps a Call2 to its toString.
 * */
object ObjectStringMapper : (Call2) -> String {
    /**
     * The output is whatever Call2's toString produces.
     */
    override fun invoke(call: Call2): String = call.toString()
}
