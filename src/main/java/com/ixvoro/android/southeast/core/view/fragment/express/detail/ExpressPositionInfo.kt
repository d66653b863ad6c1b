/*
 * Holds a type code and a list of map points, where each point carries coordinates, a name and a
 * role code.
 */
package com.ixvoro.android.southeast.core.view.fragment.express.detail

class ExpressPositionInfo(
    var type: Int,
    var positionList: List<Position>
) {
    class Position(

        /**
         * 0: 起点
         * 1：终点
         * 2：当前
         */
        var positionType: Int = 0,
        var longitude: Double = 0.0,
        var latitude: Double = 0.0,
        var name: String = ""
    ) {
        /**
         * OTHER (-1) is not among the values listed in the positionType comment.
         */
        companion object {
            const val START = 0
            const val END = 1
            const val CURRENT = 2
            const val OTHER = -1
        }
    }

    companion object {
        const val CREATED = 0
        const val ORDER_NET = 1
        const val Dispatch = 2
        const val SIGN = 3
    }
}
