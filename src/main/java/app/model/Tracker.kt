package app.model

class Tracker(
    var count: Int,
    var owner: SenderAddress? = null
) {
    /**
     * Reads defaultCount at each call, so changing it affects only trackers built afterwards.
     */
    constructor(owner: SenderAddress?) : this(defaultCount, owner)

    companion object {
        var defaultCount = 1
        var globalCount = 0

        /**
         * The placeholder sender that stands for "not loaded yet".
         */
        fun empty(): SenderAddress = SenderAddress()
    }

}
