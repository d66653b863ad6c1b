/*
 * Random integers come from one shared generator made by the platform factory: the companion
 * builds defaultInstance once, and IntRandomDefault forwards both calls to it each time they are
 * made.
 */
package random

import platform.PlatformRandomFactory
import java.io.Serializable

abstract class IntRandom {
    companion object {
        val defaultRandom: IntRandomDefault = IntRandomDefault()
        val defaultInstance: IntRandom = PlatformRandomFactory.instance.createRandom()
    }

    class IntRandomDefault : IntRandom(), Serializable {
        override fun nextInt(): Int = defaultInstance.nextInt()

        override fun nextIntUntil(until: Int): Int = defaultInstance.nextIntUntil(until)

    }

    abstract fun nextInt(): Int

    abstract fun nextIntUntil(until: Int): Int
}
