/*
 * Declares access to the current user: observing state, saving and reading the id, the token,
 * settings and a data sync.
 */
package app.user.repository

import app.localization.flow.SaveUserContinuation
import app.localization.translation.TranslationBundle
import optional.Optional
import result.Result
import kotlinx.coroutines.flow.h0_2

interface UserRepository {
  fun observeState(): h0_2<*>

  fun saveUser(userId: String, type: SaveUserContinuation): Any?

  suspend fun getUserId(): String

  /**
   * The Optional is empty when there is no token.
   */
  suspend fun getToken(): Optional<String>

  fun getSettings(): TranslationBundle

  /**
   * Failures arrive as an Exception inside the Result instead of being thrown.
   */
  suspend fun syncData(): Result<Exception, Unit>
}
