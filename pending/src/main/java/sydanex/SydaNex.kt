/*
 * Supplies the calling thread's own ThreadLocalRandom, so no generator is shared across threads.
 */
package sydanex

import random.RandomSource
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class SydaNex : RandomSource() {
    override fun random(): Random {
        return ThreadLocalRandom.current()
    }

}
