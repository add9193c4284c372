/*
 * Sealed family of load events over data type D, whose toString gives a label, with the new data
 * for DataChanged.
 */
package app.data.state

sealed class LoadEvent<out D> {

    class ObserveRequested<D> : LoadEvent<D>()
    class Refreshed<D> : LoadEvent<D>()
    data class DataChanged<D>(val data: D) : LoadEvent<D>()

    override fun toString(): String {
        return when (this) {

            is Refreshed -> "REFRESHED"


            is DataChanged -> "DATA CHANGED $data"

            is ObserveRequested -> "OBSERVE REQUESTED"

        }
    }
}
