package app.bank.select

import app.base.ui.BaseViewHolder
import com.ixvoro.android.southeast.core.R
import loadmore.LoadMoreStatus

/**
 * The row at the end of a paged list: a spinner while the next page loads, a retry hint after a
 * failure, and an end mark once every page is in.
 */
class LoadMoreView {
    private var loadMoreStatus = LoadMoreStatus.statusDefault
    private var loadEndGone = false

    fun getLoadMoreStatus(): Int = loadMoreStatus

    fun setLoadMoreStatus(status: Int) {
        loadMoreStatus = status
    }

    fun isLoadEndGone(): Boolean = loadEndGone

    fun setLoadEndGone(gone: Boolean) {
        loadEndGone = gone
    }

    fun getLayoutId(): Int = R.layout.load_more

    fun bindView(holder: BaseViewHolder) {
        holder.setViewVisible(R.id.loadMoreLoading, loadMoreStatus == LoadMoreStatus.statusLoading)
            .setViewVisible(R.id.loadMoreFail, loadMoreStatus == LoadMoreStatus.statusFail)
            .setViewVisible(R.id.loadMoreEnd, loadMoreStatus == LoadMoreStatus.statusEnd && !loadEndGone)
    }
}
