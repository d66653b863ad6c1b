/*
 * Shows a list of items in a dialog and reports the chosen item's index through the view callback.
 * configure and selectAndListen must run before initView, which reads the title, list, flags and
 * preselected index to build the screen. A null list closes the dialog at once. Rows are drawn by
 * bindingAdapter, which also handles taps. With confirmable off, a tap reports the index and
 * closes after a short delay; with it on, the index is kept until cancelButton is pressed. When
 * searchable, typed text narrows the list, but only for lists of BankInfo.
 */
package app.bank.select

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.ui.BaseBindingFragment
import app.base.ui.BaseLoadMoreAdapter
import app.base.ui.BaseViewHolder
import app.cod.BankInfo
import app.core.setClickInterval
import app.model.NamedCode
import app.model.TextResItem
import app.ui.binding.CheckedTextBinding
import app.ui.binding.FormScreenBinding2
import app.view.event.BestFragment
import com.ixvoro.android.southeast.core.R
import java.util.Locale

class BankSelectDialog<T>() : BaseBindingFragment<FormScreenBinding2>(), View.OnClickListener {

	private var title: String? = null
	private var dataList: List<T>? = null

	private var confirmable = false

	private var searchable = false
	/**
	 * Index into the full dataList, not into the filtered rows; NO_POSITION means nothing is
	 * chosen, and onClick then ignores cancelButton.
	 */
	private var selectedIndex = RecyclerView.NO_POSITION
	/**
	 * Element at selectedIndex, compared with == against each bound row to decide its check mark.
	 */
	private var selectedItem: T? = null

	override fun initView() {
		if (selectedIndex != RecyclerView.NO_POSITION && dataList != null) {
			// Guards the lookup: with 3 items, index 2 passes (3 >= 3) while index 3 is skipped
			// and selectedItem stays null.
			if (dataList!!.size >= selectedIndex + 1) {
				selectedItem = dataList!![selectedIndex]
			}
		}

		mBinding.hintView.text = title

		setOnClickListener(this, mBinding.confirmButton)

		if (confirmable) {
			mBinding.cancelButton.visibility = View.VISIBLE
			setOnClickListener(this, mBinding.cancelButton)
		} else mBinding.cancelButton.visibility = View.GONE

		if (dataList != null) {
			if (searchable) {
				mBinding.formContainer.visibility = View.VISIBLE
				// Tapping the label resets the search: it hides the keyboard, empties the text,
				// hides the label and restores the full list.
				setClickInterval(mBinding.labelView) {
					val inputMethodManager =
						context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
					inputMethodManager.hideSoftInputFromWindow(mBinding.inputText.windowToken, 0)
					mBinding.labelView.clearFocus()
					mBinding.inputText.setText("")
					mBinding.labelView.visibility = View.GONE
					bindingAdapter.setDataList(dataList)
				}
				mBinding.inputText.addTextChangedListener(object : SimpleTextWatcher() {
					override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
						super.onTextChanged(s, start, before, count)
						// The label is only ever shown here; deleting the text by typing does not
						// hide it, only a tap on it does.
						if (s.isNotEmpty()) {
							mBinding.labelView.visibility = View.VISIBLE
						}
						// Filtering only happens when the first element is a BankInfo; it is a
						// case-insensitive substring match on toString(). Locale.ROOT keeps
						// lowercasing independent of the device locale.
						if (dataList!!.firstOrNull() is BankInfo) {
							val bankList = ArrayList<T>()
							for (bank in dataList!!) {
								if ((bank as BankInfo).toString().lowercase(Locale.ROOT)
										.contains(s.toString().lowercase(Locale.ROOT))
								) {
									bankList.add(bank)
								}
							}
							bindingAdapter.setDataList(bankList)
						}
					}
				})
			}

			val linearLayoutManager = LinearLayoutManager(
				mBinding.listView.getContext())
			mBinding.listView.layoutManager = linearLayoutManager
			val dividerItemDecoration = DividerItemDecoration(mBinding.listView.getContext(),
				linearLayoutManager.getOrientation())
			mBinding.listView.addItemDecoration(dividerItemDecoration)
			mBinding.listView.adapter = bindingAdapter
			bindingAdapter.setDataList(dataList)
			// Scrolls only when the preselected index is a valid row, so out-of-range values are
			// ignored.
			if (selectedIndex >= 0 && selectedIndex < bindingAdapter.getItemCount()) {
				mBinding.listView.scrollToPosition(selectedIndex)
			}
		} else finish()
	}

	override fun onClick(v: View) {
		// confirmButton closes without reporting; cancelButton, shown only when confirmable,
		// reports the kept index and then closes.
		if (v == mBinding.confirmButton) finish()
		else if (v == mBinding.cancelButton) {
			if (selectedIndex == RecyclerView.NO_POSITION) return
			onViewCallback(selectedIndex)
			finish()
		}
	}

	override fun onCreateViewBinding(
		inflater: LayoutInflater,
		container: ViewGroup?,
	): FormScreenBinding2 {
		return FormScreenBinding2.inflate(inflater, container, false)
	}

	/**
	 * Stores what initView reads, so call it before the dialog's view is built; searchable
	 * defaults to false.
	 */
	fun configure(
		confirmable: Boolean,
		mTitle: String,
		mDataList: List<T>,
		searchable: Boolean = false,
	): BankSelectDialog<*> {
		this.confirmable = confirmable
		this.title = mTitle
		this.dataList = mDataList
		this.searchable = searchable
		return this
	}

	/**
	 * Sets the preselected index, which must index into the list given to configure, and registers
	 * the callback that receives the chosen index.
	 */
	public fun selectAndListen(
		selectedIndex: Int,
		callback: BestFragment.ViewCallback<Int>,
	): BankSelectDialog<*> {
		this.selectedIndex = selectedIndex
		addViewCallback(callback)
		return this
	}

	public override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.form_screen_2)
	}

	public override fun onStart() {
		super.onStart()
		configDialog()
		dialog!!.window!!.setSoftInputMode(16)
	}

	internal val bindingAdapter: BaseLoadMoreAdapter<T, BaseViewHolder> =
		object : BaseLoadMoreAdapter<T, BaseViewHolder>(context, R.layout.bank_item_view) {
			override fun onBindView(
				holder: BaseViewHolder,
				position: Int,
			) {

				// 优先使用缓存在 tag 中的绑定，否则通过反射绑定并缓存
				val binding = if (holder.itemView.tag != null && holder.itemView.tag is CheckedTextBinding) {
					holder.itemView.tag as CheckedTextBinding
				} else {
					// Reached only the first time a row view is bound; later binds of the same
					// view reuse the tag.
					val bound = CheckedTextBinding::class.java.getMethod("bind", View::class.java)
						.invoke(null, holder.itemView)
					holder.itemView.tag = bound
					bound as CheckedTextBinding
				}
				val item = getItem(position)

				if (item is String) {
					binding.checkedText.text = item
				} else if (item is TextResItem) {
					binding.checkedText.text = getString(item.textRes)
				} else if (item is NamedCode) {
					binding.checkedText.text = item.name ?: ""
				} else {
					binding.checkedText.text = item.toString()
				}
				// Rows are left unchanged while nothing is selected; once an item is selected,
				// every rebound row is checked or unchecked by equality with it.
				if (selectedItem != null) binding.checkedText.isChecked = selectedItem == item
			}

			override fun onItemClick(holder: BaseViewHolder, position: Int) {
				super.onItemClick(holder, position)

				// 优先使用缓存在 tag 中的绑定，否则通过反射绑定并缓存
				val binding = if (holder.itemView.tag != null && holder.itemView.tag is CheckedTextBinding) {
					holder.itemView.tag as CheckedTextBinding
				} else {
					val bound = CheckedTextBinding::class.java.getMethod("bind", View::class.java)
						.invoke(null, holder.itemView)
					holder.itemView.tag = bound
					bound as CheckedTextBinding
				}

				if (dataList == null) return

				// indexOf maps the tapped row, which may come from a filtered list, back to its
				// index in the full dataList.
				selectedIndex = this@BankSelectDialog.dataList!!.indexOf(getItem(position))
				selectedItem = dataList!![position]
				binding.checkedText.isChecked = true
				// Rebinding all rows lets the check rule in onBindView clear the mark on the
				// previously chosen row.
				notifyDataSetChanged()
				// The 200 ms delay leaves the check visible before the dialog closes; in
				// confirmable mode nothing happens here, and cancelButton delivers the index.
				binding.checkedText.postDelayed({
					if (!confirmable) {
						onViewCallback(selectedIndex)
						finish()
					}
				}, 200)

			}
		}


}
