package app.random

import java.util.Random

/**
 * A [RandomNumberSource] that keeps one [Random] instance per thread.
 */
class ThreadRandomSource : RandomNumberSource() {

  private val storage = RandomStorage()

  override fun getRandom(): Random = storage.get()

  internal class RandomStorage : ThreadLocal<Random>() {
    // Each thread gets its own Random on first use, so no instance is shared across threads.
    override fun initialValue(): Random = Random()
  }
}
