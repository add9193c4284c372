package app.random

import java.util.Random

/**
 * A [RandomNumberGenerator] that takes its values from a [Random] instance.
 */
abstract class RandomNumberSource : RandomNumberGenerator() {

  abstract fun getRandom(): Random
  /**
   * Final, so subclasses vary only the Random source, which is asked for anew on every call.
   */
  final override fun nextInt2(): Int = getRandom().nextInt()
}
