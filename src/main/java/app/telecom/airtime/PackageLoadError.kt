/*
 * Package load errors; fromException wraps any exception as Unknown, falling back to toString when
 * its message is null.
 */
package app.telecom.airtime

sealed class PackageLoadError {
    data class Unknown(val message: String) : PackageLoadError()

    companion object {
        fun fromException(e: Exception): Unknown {
            return Unknown(e.message ?: e.toString())
        }

    }
}
