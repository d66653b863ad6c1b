package loadmore

/**
 * The states of a list's load-more row.
 */
object LoadMoreStatus {
    const val statusDefault = 1
    const val statusLoading = 2
    const val statusFail = 3
    const val statusEnd = 4
}
