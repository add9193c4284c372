package app.random

import java.io.Serializable
import platform.RandomFactory

/**
 * Base class for generators of pseudo-random [Int] values.
 */
abstract class RandomNumberGenerator {

  abstract fun nextInt2(): Int

  /**
   * Default generator that hands every call to a shared platform generator.
   */
  class DefaultRandom : RandomNumberGenerator(), Serializable {

    override fun nextInt2(): Int = shared.nextInt2()

    // Serialized form that resolves back to the shared default instance.
    private object SerialHolder : Serializable {
      // Deserializing yields the shared seeded instance, so only one DefaultRandom is ever
      // observed after a round trip.
      private fun readResolve(): Any = seeded
    }

    /**
     * The instance has no state of its own, so only this holder is written in its place.
     */
    private fun writeReplace(): Any = SerialHolder

    companion object {
      private val shared: RandomNumberGenerator = RandomFactory.defaultFactory.create()
    }
  }

  companion object {
    @JvmField
    val seeded: DefaultRandom = DefaultRandom()
  }
}
