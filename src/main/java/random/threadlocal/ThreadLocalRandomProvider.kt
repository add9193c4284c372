/*
 * Backs random with the calling thread's ThreadLocalRandom, fetched anew on every read.
 */
package random.threadlocal

import app.random.RandomNumberSource
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomProvider : RandomNumberSource() {
    override val random: Random
        get() = ThreadLocalRandom.current()
}
