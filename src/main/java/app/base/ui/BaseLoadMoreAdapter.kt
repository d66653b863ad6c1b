/*
 * Drives a RecyclerView list laid out, in order, as an optional header row, the data rows, an
 * optional footer row and an optional load-more row. Header and footer are each one LinearLayout
 * row that can hold any number of child views, and the empty view is placed inside the header.
 * Binding the last row calls autoLoadMore, which moves the LoadMoreView to loading and posts the
 * listener's request. The caller then answers with addDataList, loadMoreComplete, loadMoreEnd or
 * loadMoreFail, which set the status the next bind checks. Holders are built by reflection from
 * the subclass's holder type argument, with a plain BaseViewHolder as fallback.
 */
package app.base.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import app.bank.select.LoadMoreView
import com.ixvoro.android.southeast.core.R
import loadmore.LoadMoreStatus
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType

abstract class BaseLoadMoreAdapter<T, K : BaseViewHolder> : RecyclerView.Adapter<K> {
    private var mLayoutResId: Int = 0
    @JvmField
    protected var mContext: Context? = null
    private lateinit var mLayoutInflater: LayoutInflater

    companion object {
        /**
         * Row type ids: getItemViewType gives one per section and onCreateViewHolder switches on
         * them.
         */
        private const val TYPE_HEAD = 1
        private const val TYPE_FOOTER = TYPE_HEAD + 1
        private const val TYPE_DEFAULT = TYPE_FOOTER + 1
        private const val TYPE_LOADING = TYPE_DEFAULT + 1
    }

    constructor(context: Context?, layoutResId: Int) {
        this.mContext = context
        this.mLayoutResId = layoutResId
    }

    constructor(@LayoutRes layoutId: Int) : this(null, layoutId)


    constructor(context: Context?, layoutResId: Int, data: List<T>) : this(context, layoutResId) {
        dataList.addAll(data)
    }

    var dataList: ArrayList<T> = ArrayList()
    @JvmField
    protected var emptyView: View? = null



    //<editor-fold desc="Load More">
    private var mLoadMoreEnable = false
    private var mNextLoadEnable = false
    private var mEnableLoadMoreEndClick = false
    private var mRequestLoadMoreListener: OnLoadMoreListener? = null
    /**
     * Distance from the end that triggers loading; with 1, only binding the final row (position
     * itemCount - 1) starts a request.
     */
    private val mPreLoadNumber = 1
    private val mLoadMoreView = LoadMoreView()
    private var mLoading: Boolean = false
    private var recyclerView: Boolean = false
    /**
     * Total item count reported to the adapter; -1 means unknown and turns off the size checks in
     * autoLoadMore and addDataList.
     */
    private var mTotal: Int = -1


    private fun autoLoadMore(position: Int) {
        if (getLoadMoreViewCount() == 0) {
            return
        }
        if (position < itemCount - this.mPreLoadNumber) {
            return
        }
        // Only the idle state starts a request, so a row that is loading, failed or ended stays as
        // it is until loadMoreComplete or a tap resets it.
        if (mLoadMoreView.getLoadMoreStatus() != LoadMoreStatus.statusDefault) return

        // Example: a total of 30 with 30 items held gives the end state instead of a request. The
        // load row is always the last row here, so the bindView that follows in onBindViewHolder
        // shows it without a notify.
        if (mTotal != -1 && dataList.size >= mTotal) {
            mLoadMoreView.setLoadMoreStatus(LoadMoreStatus.statusEnd)
            return
        }
        mLoadMoreView.setLoadMoreStatus(LoadMoreStatus.statusLoading)
        if (!mLoading) {
            this.mLoading = true
            if (getRecyclerView() != null) {
                // Posting means the listener runs after the current bind instead of inside
                // onBindViewHolder.
                getRecyclerView()!!.post { mRequestLoadMoreListener!!.onLoadMoreRequested() }
            }
        }
    }

    fun getRecyclerView(): RecyclerView? {
        return mRecycleView
    }

    private var mRecycleView:RecyclerView?=null

    /**
     * Turns load-more on; the RecyclerView is kept only so autoLoadMore can post requests through
     * it.
     */
    fun setOnLoadMoreListener(requestLoadMoreListener: OnLoadMoreListener, recyclerView: RecyclerView) {
        this.mRequestLoadMoreListener = requestLoadMoreListener
        this.mNextLoadEnable = true
        this.mLoadMoreEnable = true
        this.mLoading = false
        this.mRecycleView = recyclerView
    }

    fun setTotalCounts(mTotal: Int) {
        this.mTotal = mTotal
    }


    /**
     * Called after a page arrives: back to idle, so binding the last row can fetch again.
     */
    fun loadMoreComplete() {
        if (getLoadMoreViewCount() == 0) {
            return
        }
        mLoading = false
        mNextLoadEnable = true
        mLoadMoreView.setLoadMoreStatus(LoadMoreStatus.statusDefault)
        notifyItemChanged(loadMoreViewPosition)
    }

    /**
     * With gone true the row is removed, because getLoadMoreViewCount then sees mNextLoadEnable
     * false and reads isLoadEndGone; with false it stays and shows the end state.
     */
    fun loadMoreEnd(gone: Boolean) {
        if (getLoadMoreViewCount() == 0) {
            return
        }
        mLoading = false
        mNextLoadEnable = false
        mLoadMoreView.setLoadEndGone(gone)
        if (gone) {
            notifyItemRemoved(loadMoreViewPosition)
        } else {
            mLoadMoreView.setLoadMoreStatus(LoadMoreStatus.statusEnd)
            notifyItemChanged(loadMoreViewPosition)
        }
    }


    /**
     * The row shows the failure; tapping it (see getLoadingView) resets it to idle and the rebind
     * retries.
     */
    fun loadMoreFail() {
        if (getLoadMoreViewCount() == 0) {
            return
        }
        mLoading = false
        mLoadMoreView.setLoadMoreStatus(LoadMoreStatus.statusFail)
        notifyItemChanged(loadMoreViewPosition)
    }

    /**
     * Sets idle, not loading: the rebind from notifyItemChanged runs autoLoadMore on the last row,
     * which then switches to loading and posts the request.
     */
    fun notifyLoadMoreToLoading() {
        if (mLoadMoreView.getLoadMoreStatus() == LoadMoreStatus.statusLoading) {
            return
        }
        mLoadMoreView.setLoadMoreStatus(LoadMoreStatus.statusDefault)
        notifyItemChanged(loadMoreViewPosition)
    }

    /**
     * The click handler acts only in the fail state, or in the end state when
     * mEnableLoadMoreEndClick is set.
     */
    private fun getLoadingView(parent: ViewGroup): K {
        val view = getItemView(mLoadMoreView.getLayoutId(), parent)
        val holder = createBaseViewHolder(view)
        holder.itemView.setOnClickListener {
            if (mLoadMoreView.getLoadMoreStatus() == LoadMoreStatus.statusFail) {
                notifyLoadMoreToLoading()
            }
            if (mEnableLoadMoreEndClick && mLoadMoreView.getLoadMoreStatus() == LoadMoreStatus.statusEnd) {
                notifyLoadMoreToLoading()
            }
        }
        return holder
    }

    /**
     * Returns 1 only when a listener is set and enabled, the list is non-empty and the row was not
     * ended with gone; an empty list shows no load row.
     */
    fun getLoadMoreViewCount(): Int {
        if (mRequestLoadMoreListener == null || !this.mLoadMoreEnable) {
            return 0
        }
        if (!this.mNextLoadEnable && mLoadMoreView.isLoadEndGone()) {
            return 0
        }
        return if (dataList.size != 0) 1 else 0
    }

    /**
     * The load row follows header, data and footer: one header row, 10 items and one footer put it
     * at 12.
     */
    val loadMoreViewPosition: Int
        get() = headerLayoutCount + dataList.size +
                getFooterLayoutCount()

    /**
     * Comparing the count before and after the flag change sends exactly one insert or remove;
     * showing the row again also resets it to idle.
     */
    fun setEnableLoadMore(enable: Boolean) {
        val oldLoadMoreCount = getLoadMoreViewCount()
        this.mLoadMoreEnable = enable
        val newLoadMoreCount = getLoadMoreViewCount()

        if (oldLoadMoreCount == 1) {
            if (newLoadMoreCount == 0) {
                this.notifyItemRemoved(this.loadMoreViewPosition)
            }
        } else {
            if (newLoadMoreCount == 1) {
                mLoadMoreView.setLoadMoreStatus(LoadMoreStatus.statusDefault)
                notifyItemInserted(this.loadMoreViewPosition)
            }
        }
    }


    //</editor-fold>

    fun addDataList(addedData: List<T>?) {
        // Appends a page. An empty or null page ends loading without touching the data; otherwise
        // the status is chosen first, e.g. total 25 with 20 held and 5 added gives 25 >= 25, so
        // the end state.
        if (addedData == null || addedData.size == 0) {
            loadMoreEnd(false)
        } else {
            if (mTotal != -1) {
                if (dataList.size + addedData.size >= mTotal) {
                    loadMoreEnd(false)
                } else {
                    loadMoreComplete()
                }
            } else {
                loadMoreComplete()
            }
            if (addedData.isNotEmpty())
                dataList.addAll(addedData)
            notifyDataSetChanged()
        }

    }


    /**
     * Walks up from the runtime class, asking each level's generic superclass for a BaseViewHolder
     * type argument. A found type is built by reflection, otherwise a plain BaseViewHolder wraps
     * the view; a null view throws.
     */
    fun createBaseViewHolder(view: View?): K {
        var temp: Class<*>? = javaClass
        var z: Class<*>? = null
        while (z == null && null != temp) {
            z = getInstancedGenericKClass(temp)
            temp = temp.superclass
        }
        val k: K? = if (z == null) {
            BaseViewHolder(view!!) as K
        } else {
            createGenericKInstance(z, view)
        }
        //到这里还为null，就没办法了
        return k ?: BaseViewHolder(view!!) as K
    }

    /**
     * Returns null when no matching constructor exists or the call fails, and the caller then
     * falls back. The inner-class lookup takes the adapter's runtime class as the outer type, so a
     * holder declared inside a superclass of the adapter is not matched.
     */
    private fun createGenericKInstance(z: Class<*>, view: View?): K? {
        try {
            val constructor: Constructor<*>
            // a non-static inner holder takes the adapter as its first constructor argument
            return if (z.isMemberClass && !Modifier.isStatic(z.modifiers)) {
                constructor = z.getDeclaredConstructor(javaClass, View::class.java)
                constructor.setAccessible(true)
                constructor.newInstance(this, view) as K
            } else {
                constructor = z.getDeclaredConstructor(View::class.java)
                constructor.setAccessible(true)
                constructor.newInstance(view) as K
            }
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InstantiationException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }

        return null
    }


    /**
     * Checks only the direct superclass's type arguments, in order, taking the first that is a
     * BaseViewHolder class or a parameterized BaseViewHolder type (its raw class); type variables
     * match neither.
     */
    private fun getInstancedGenericKClass(z: Class<*>): Class<*>? {
        val type = z.genericSuperclass
        if (type is ParameterizedType) {
            val types = type.actualTypeArguments
            for (temp in types) {
                if (temp is Class<*>) {
                    if (BaseViewHolder::class.java.isAssignableFrom(temp)) {
                        return temp
                    }
                } else if (temp is ParameterizedType) {
                    val rawType = temp.rawType
                    if (rawType is Class<*> && BaseViewHolder::class.java.isAssignableFrom(rawType)) {
                        return rawType
                    }
                }
            }
        }
        return null
    }


    /**
     * Null for any index outside dataList, so callers must pass a data index, not an adapter
     * position.
     */
    fun getItem(position: Int): T? {
        return if (position >= 0 && position < dataList.size) dataList[position] else null
    }

    interface OnLoadMoreListener {
        fun onLoadMoreRequested()
    }

    internal abstract fun onBindView(helper: K, position: Int)


    /**
     * Example with one header, 3 items and one footer: 0 is the header, 1 to 3 are data, 4 is the
     * footer and 5 is the load row.
     */
    override fun getItemViewType(position: Int): Int {
        val numHeaders = headerLayoutCount
        if (position < numHeaders) {
            return TYPE_HEAD
        }

        val adjPosition = position - numHeaders
        val adapterCount = dataList.size
        if (adjPosition < adapterCount) {
            return TYPE_DEFAULT
        }
        val adjPosition2 = adjPosition - adapterCount

        val numFooters = getFooterLayoutCount()
        return if (adjPosition2 < numFooters) {
            TYPE_FOOTER
        } else TYPE_LOADING
    }


    /**
     * The header container counts as one row however many views it holds, and as none when empty.
     */
    val headerLayoutCount: Int
        get() {
            return if (mHeaderLayout == null || mHeaderLayout!!.childCount == 0) {
                0
            } else 1
        }


    override fun onBindViewHolder(holder: K, position: Int) {
        // Runs for every bind, but autoLoadMore only acts on the last row.
        autoLoadMore(position)
        val viewType = holder.itemViewType
        // Header and footer rows need no binding, since their holders wrap the containers
        // themselves.
        when (viewType) {
            TYPE_DEFAULT -> {
                // Re-set on every bind. The holder's current position minus headerLayoutCount is
                // the index into dataList.
                holder.itemView.setOnClickListener {
                    val adapterPosition = holder.adapterPosition
                    if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    val dataPosition = adapterPosition - headerLayoutCount
                    if (mOnClickListener != null) {
                        mOnClickListener!!.onClick(holder, dataPosition)
                    }
                    onItemClick(holder, dataPosition)
                }
                onBindView(holder, position - headerLayoutCount)
            }

            TYPE_LOADING -> {
                mLoadMoreView.bindView(holder)
            }
        }
    }

    open fun onItemClick(holder: BaseViewHolder, i: Int) {}


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): K {
        // A context given to the constructor is kept; otherwise the parent's is taken on first
        // use.
        if (mContext == null) {
            mContext = parent.context
        }
        // The inflater is set only here, so getItemView works only once a holder is being created.
        this.mLayoutInflater = LayoutInflater.from(mContext!!)
        return when (viewType) {
            TYPE_DEFAULT -> createBaseViewHolder(mLayoutInflater.inflate(mLayoutResId, parent, false))
            // Header and footer holders wrap the shared container views instead of inflating new
            // ones.
            TYPE_HEAD -> createBaseViewHolder(mHeaderLayout)
            TYPE_FOOTER -> createBaseViewHolder(mFooterLayout)
            TYPE_LOADING -> getLoadingView(parent)
            else -> createBaseViewHolder(mLayoutInflater.inflate(mLayoutResId, parent, false))
        }
    }

    override fun getItemCount(): Int {
        // Same section order as getItemViewType; each section other than the data adds at most one
        // row.
        return this.headerLayoutCount + dataList.size + getLoadMoreViewCount() + getFooterLayoutCount()
    }


    fun getFooterLayoutCount(): Int {
        return if (mFooterLayout == null || mFooterLayout!!.childCount == 0) {
            0
        } else 1
    }


    fun getMContext(): Context? {
        return mContext
    }

    fun setMContext(mContext: Context?) {
        this.mContext = mContext
    }

    fun getMHeaderLayout(): LinearLayout? {
        return mHeaderLayout
    }

    fun setMHeaderLayout(mHeaderLayout: LinearLayout?) {
        this.mHeaderLayout = mHeaderLayout
    }

    fun getMLayoutResId(): Int {
        return mLayoutResId
    }

    fun setMLayoutResId(mLayoutResId: Int) {
        this.mLayoutResId = mLayoutResId
    }

    fun getItemView(@LayoutRes layoutResId: Int, parent: ViewGroup): View {
        return mLayoutInflater.inflate(layoutResId, parent, false)
    }


    open fun setEmptyView(emptyView: View?) {
        this.emptyView = emptyView
    }



    open fun getEmptyView(): View? {
        return this.emptyView
    }

    /**
     * The empty view goes into the header container and shows as the header row; nothing happens
     * while an attached empty view is already present.
     */
    fun addEmptyView(view: View?) {
        if (view == null || (mEmptyView != null && mEmptyView!!.parent != null)) {
            return
        }
        this.mEmptyView = view
        addHeaderView(view)
    }

    /**
     * mEmptyView is the view currently placed in the header; emptyView is only the view configured
     * by setEmptyView.
     */
    private var mEmptyView: View? = null
    private var mHeaderLayout: LinearLayout? = null
    private var mFooterLayout: LinearLayout? = null

    private fun getFooterViewPosition(): Int {
        return headerLayoutCount + dataList.size
    }

    /**
     * 0 while the header container has no parent, meaning its row is new; -1 once it is attached,
     * meaning the row exists and only changes.
     */
    private fun getHeaderViewPosition(): Int {
        return if (mHeaderLayout!!.parent == null) {
            0
        } else -1
    }

    /**
     * With an attached empty view, the new header goes at childCount - 1, e.g. 3 children give
     * index 2, ahead of the last child; otherwise -1 appends.
     */
    fun addHeaderView(header: View): Int {
        return if (mEmptyView != null && mEmptyView!!.parent != null && mHeaderLayout != null) {
            val childCount = mHeaderLayout!!.childCount - 1
            val index = if (childCount > 0) childCount else 0
            addHeaderView(header, index)
        } else {
            addHeaderView(header, -1)
        }
    }

    /**
     * Creates the header container on first use, sized for the orientation; an index below 0 or
     * past the end appends. Returns the index used.
     */
    @JvmOverloads
    fun addHeaderView(header: View?, index: Int, orientation: Int = LinearLayout.VERTICAL): Int {
        var index = index
        if (mHeaderLayout == null) {
            mHeaderLayout = LayoutInflater.from(header!!.context).inflate(R.layout.header_layout, null) as LinearLayout
            if (LinearLayout.VERTICAL == orientation) {
                mHeaderLayout!!.orientation = LinearLayout.VERTICAL
                mHeaderLayout!!.layoutParams = RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            } else {
                mHeaderLayout!!.orientation = LinearLayout.HORIZONTAL
                mHeaderLayout!!.layoutParams = RecyclerView.LayoutParams(WRAP_CONTENT, MATCH_PARENT)
            }
        }
        val childCount = mHeaderLayout!!.childCount
        if (index < 0 || index > childCount) {
            index = childCount
        }
        mHeaderLayout!!.addView(header, index)
        // Only the first child changes the row count from 0 to 1; later children only change the
        // container's contents, with no adapter notify.
        if (mHeaderLayout!!.childCount == 1) {
            val position = getHeaderViewPosition()
            if (position != -1) {
                notifyItemInserted(position)
            } else {
                notifyItemChanged(0, TYPE_HEAD)
            }
        }
        return index
    }


    /**
     * Works like addHeaderView, but the container is built in code, and the insert always happens
     * because getFooterViewPosition never returns -1.
     */
    fun addFooterView(footer: View, index: Int, orientation: Int): Int {
        var index = index
        if (mFooterLayout == null) {
            mFooterLayout = LinearLayout(footer.context)
            if (orientation == LinearLayout.VERTICAL) {
                mFooterLayout!!.orientation = LinearLayout.VERTICAL
                mFooterLayout!!.layoutParams = RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            } else {
                mFooterLayout!!.orientation = LinearLayout.HORIZONTAL
                mFooterLayout!!.layoutParams = RecyclerView.LayoutParams(WRAP_CONTENT, MATCH_PARENT)
            }
        }
        val childCount = mFooterLayout!!.childCount
        if (index < 0 || index > childCount) {
            index = childCount
        }
        mFooterLayout!!.addView(footer, index)
        if (mFooterLayout!!.childCount == 1) {
            val position = getFooterViewPosition()
            if (position != -1) {
                notifyItemInserted(position)
            }
        }
        return index
    }

    /**
     * position is a data index. Example: with one header and 5 items, removing index 2 notifies a
     * removal at 3, then a change of 4 - 2 = 2 rows from 3, so the shifted rows rebind.
     */
    fun remove(position: Int) {
        dataList.removeAt(position)
        val internalPosition = position + headerLayoutCount
        notifyItemRemoved(internalPosition)
        compatibilityDataSizeChanged(0)
        notifyItemRangeChanged(internalPosition, dataList.size - position)
    }


    /**
     * When the list has reached size (0 from remove), the configured empty view is added and
     * everything is refreshed.
     */
    private fun compatibilityDataSizeChanged(size: Int) {
        val dataSize = dataList.size
        if (dataSize == size) {
            addEmptyView(getEmptyView())
            notifyDataSetChanged()
        }
    }



    private var mOnClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.mOnClickListener = listener
    }


    /**
     * Replaces the whole list. With a listener set, load-more is first reset to enabled and idle,
     * which also undoes a setEnableLoadMore(false) from an earlier empty list.
     */
    open fun setDataList(data: List<T>?) {
        if (mRequestLoadMoreListener != null) {
            mNextLoadEnable = true
            mLoadMoreEnable = true
            mLoading = false
            mLoadMoreView.setLoadMoreStatus(LoadMoreStatus.statusDefault)
        }

        if (data == null || data.size <= 0) {
            // The empty view is added only once, and only when a context is known and setEmptyView
            // has supplied a view.
            if (mContext != null && getEmptyView() != null && mEmptyView == null) {
                addEmptyView(getEmptyView())
            }
            // Runs before dataList is cleared, so the row count compared is still the old one;
            // notifyDataSetChanged below then refreshes everything.
            setEnableLoadMore(false)
        } else {
            if (mEmptyView != null) {
                removeEmptyView()
            }
        }

        dataList.clear()
        data?.let { dataList.addAll(it) }
        notifyDataSetChanged()
    }

    /**
     * The empty view always sits in the header container; if removing it empties the container,
     * the header row at position 0 goes too.
     */
    fun removeEmptyView() {
        if (mEmptyView == null) return
        mHeaderLayout!!.removeView(mEmptyView)
        mEmptyView = null
        if (mHeaderLayout!!.childCount == 0) {
            notifyItemRemoved(0)
        } else {
            notifyItemChanged(0, TYPE_HEAD)
        }
    }

    interface OnItemClickListener {
        fun onClick(holder: BaseViewHolder, position: Int)
    }
}
