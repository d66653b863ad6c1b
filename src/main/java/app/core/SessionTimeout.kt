package app.core

/**
 * How long the current session lasts, set when the main screen opens.
 */
object SessionTimeout {
    val tracker = Tracker()

    class Tracker {
        var duration: Long = 1L
            private set

        fun setDuration(duration: Number) {
            this.duration = duration.toLong()
        }
    }
}
