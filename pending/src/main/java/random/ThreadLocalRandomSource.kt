/*
 * Gives each thread its own java.util.Random, created on that thread's first random() call through
 * the ThreadLocal's initialValue.
 */
package random

import java.util.Random

class ThreadLocalRandomSource : RandomSource() {
    val randomHolder: RandomThreadLocal = RandomThreadLocal()

    class RandomThreadLocal : ThreadLocal<Random>() {
        public override fun initialValue(): Random {
            return Random()
        }
    }

    override fun random(): Random {
        return randomHolder.get()
    }

}
