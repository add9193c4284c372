/*
 * Account-level failures with fixed labels; the empty companion allows extensions to be declared
 * on UserError itself.
 */
package airtime.services

sealed interface UserError {
    fun describe(): String

    object UserNotFound: UserError {
        override fun describe(): String = "UserNotFound"
    }

    object UserBanned: UserError {
        override fun describe(): String = "UserBanned"
    }

    companion object
}
