/*
 * Room row in table query_history that records an order number, which is the primary key, and a
 * query time.
 */
package app.model

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = "query_history")
class QueryHistory() {
    @PrimaryKey
    var orderNumber: String = ""
    var queryTime: Long = 0

    @Ignore
    constructor(queryOrderNumber: String, queryTime: Long) : this() {
        this.orderNumber = queryOrderNumber
        this.queryTime = queryTime
    }
}
