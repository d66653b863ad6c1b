/*
 * Shows, as a bottom dialog, a list of the complete administrative divisions taken from an
 * AddressData. The caller chains setData and setChoseCallBack before showing it. When the user
 * taps a row, the division is passed to the registered view callback and the dialog closes.
 * onStart sizes the window to 40% of the screen height at full width, anchored to the bottom.
 */
package com.ixvoro.android.southeast.core.view.fragment.address

import com.ixvoro.android.southeast.core.R
import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.view.event.BestFragment
import com.ixvoro.android.southeast.core.databinding.CityItemBinding
import app.ui.binding.RecyclerLayoutBinding
import app.bank.select.SpacingItemDecoration
import R.AddressData
import R.AdministrativeDivision
import app.base.ui.BaseBindingFragment
import app.base.ui.BaseLoadMoreAdapter
import app.base.ui.BaseViewHolder

class CandidatesDialogFragment : BaseBindingFragment<RecyclerLayoutBinding>() {

    /**
     * Filled only by setData. initView gives this same list instance to the adapter.
     */
    private val cityDataList: ArrayList<AdministrativeDivision> = ArrayList<AdministrativeDivision>()

    /**
     * Each row shows the division's formatAddress text in black.
     */
    internal var viewAdapter: BaseLoadMoreAdapter<AdministrativeDivision, BaseViewHolder> = object: BaseLoadMoreAdapter<AdministrativeDivision, BaseViewHolder>(context, R.layout.city_item){
        internal override fun onBindView(holder: BaseViewHolder, position: Int) {
           val item = getItem(position)
            val builder = SpannableStringBuilder()
            kit().strings.appendColored(builder, item!!.formatAddress(), Color.BLACK)
            // Reuse the binding cached in the item view's tag, otherwise bind the view and cache it
            val binding: CityItemBinding
            // The binding is cached in the item view's tag, so recycled rows skip
            // CityItemBinding.bind.
            val tag = holder.itemView.tag
            if (tag != null && tag is CityItemBinding) {
                binding = tag
            } else {
                binding = CityItemBinding.bind(holder.itemView)
                holder.itemView.tag = binding
            }
            binding.textView.setText(builder)
        }

        // isFastEvent drops rapid repeat taps. The chosen division is sent with code 0, and then
        // the fragment finishes.
        override fun onItemClick(binding: BaseViewHolder, position: Int) {
            if (!isFastEvent){
                onViewCallback(0, getItem(position))
                finish()
            }

        }
    }

    override fun initView() {
        super.initView()
        // The adapter gets the list itself rather than a copy taken here, so entries that setData
        // added beforehand are shown.
        viewAdapter.setDataList(cityDataList)
        viewAdapter.setOnItemClickListener(object: BaseLoadMoreAdapter.OnItemClickListener{
            override fun onClick(holder: BaseViewHolder, itemType: Int) {
                // itemType is used as the index into dataList. The callback gets the division, and
                // then the dialog is dismissed.
                onViewCallback(viewAdapter.dataList[itemType])
                dismiss()
            }
        })
        val dividerItemDecoration = SpacingItemDecoration(requireContext(), R.drawable.divider).setEndEnable(false)
        mBinding.recyclerView.addItemDecoration(dividerItemDecoration)
        mBinding.recyclerView.setLayoutManager(LinearLayoutManager(context))
        mBinding.recyclerView.setAdapter(viewAdapter)
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        RecyclerLayoutBinding.inflate(inflater, container, false)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.recycler_layout)
    }

    override fun onStart() {
        super.onStart()
        val window = dialog!!.window!!
        val defaultDisplay = requireActivity().windowManager.defaultDisplay
        val point = Point()

        defaultDisplay.getSize(point)
        val attributes = window.attributes
        // For example, a display 2000 px tall gives a window 800 px tall.
        attributes.height = (point.y * 0.4).toInt()
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.gravity = Gravity.BOTTOM
        attributes.windowAnimations = R.style.dialogAnimation

        window.attributes = attributes
    }

    fun setChoseCallBack(callBack: BestFragment.ViewCallback<AdministrativeDivision>): CandidatesDialogFragment {
        addViewCallback(callBack)
        return this
    }

    fun setData(addressData: AddressData): CandidatesDialogFragment {
        // Asserts that divisions is non-null and drops incomplete entries. Calling it again
        // appends to the list and does not replace it.
        addressData.divisions!!.forEach { if (it.isComplete) cityDataList.add(it) }
        return this
    }

}
