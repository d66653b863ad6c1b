/*
 * Lists Bluetooth devices found by a scan and lets the user choose one as the saved device.
 * initView starts a scan once ACCESS_FINE_LOCATION is granted, and the retry button starts
 * another. Each list emitted by startScan reaches mObserver, which puts it into the adapter.
 * Choosing a row saves it to AppPrefs, clears the current connection, and 50 ms later passes the
 * device to view callback 0 and closes. Callback 1 fires when the settings screen opened from the
 * title reports back, and the shared manager's receiver is unregistered on destroy.
 */
package com.ixvoro.android.southeast.core.view.fragment.print

import android.Manifest
import android.bluetooth.BluetoothDevice
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.ui.BaseBindingFragment
import app.base.ui.BaseLoadMoreAdapter
import app.base.ui.BaseViewHolder
import app.bluetooth.BluetoothManager
import com.ixvoro.android.southeast.core.R
import app.ui.binding.LabelBinding
import app.ui.binding.ProgressListBinding
import app.core.AppPrefs
import app.view.event.BestFragment.ViewCallback
import app.bank.select.SpacingItemDecoration

/**
 * 蓝牙连接界面
 */
class BluethDeviceFragment : BaseBindingFragment<ProgressListBinding>() {

    /**
     * 设备列表的观察者
     */
    lateinit var mObserver: Observer<List<BluetoothDevice>>

    /**
     * 初始化适配器
     */
    private val bindingAdapter: BaseLoadMoreAdapter<BluetoothDevice, BaseViewHolder> by lazy {
        // Built lazily, so it first exists when initView assigns it. By then mBinding is ready,
        // which the row binding below also writes into.
        object : BaseLoadMoreAdapter<BluetoothDevice, BaseViewHolder>(R.layout.bluetooth_device_item) {
            override fun onBindView(holder: BaseViewHolder, position: Int) {
                val binding = holder.getViewBinding<LabelBinding>()
                val item = dataList[position]
                // When a row's address matches the saved address, the header shows the saved name
                // and address and the title becomes visible. This happens on every bind of that
                // row.
                if (item.address == AppPrefs.deviceAddress) {
                    mBinding.messageText.text = AppPrefs.deviceName + "\n" + AppPrefs.deviceAddress
                    mBinding.titleText.visibility = View.VISIBLE
                }
                // Bonded devices get the localized bonded label appended after the name.
                if (item.bondState == BluetoothDevice.BOND_BONDED) {
                    binding.labelText.text =
                        item.name + getString(R.string.bonded) + "\n" + item.address
                } else {
                    binding.labelText.text = item.name + "\n" + item.address
                }
            }

            override fun onItemClick(holder: BaseViewHolder, position: Int) {
                super.onItemClick(holder, position)
                // A position with no item returns without saving anything or closing.
                val item = getItem(position) ?: return
                AppPrefs.saveDevice(item)
                mBinding.messageText.text = item.name + "\n" + item.address
                mBinding.titleText.visibility = View.VISIBLE
                // The existing connection is cleared before callback 0 hands on the new device.
                BluetoothManager.getInstance(context).clearConnection()
                //切换线程延时
                runOnUiThread(Runnable {
                    // This runs after a 50 ms delay. getItem is read again at that point, so the
                    // device comes from the list as it stands then.
                    onViewCallback(0, getItem(position))
                    finish()
                }, 50)
            }
        }
    }

    override fun initView() {
        super.initView()
        mBinding.listView.layoutManager = LinearLayoutManager(context)
        mBinding.listView.addItemDecoration(
            SpacingItemDecoration(
                context!!,
                R.drawable.list_line_gray_bg
            ).setEndEnable(
                false
            )
        )
        mBinding.listView.adapter = bindingAdapter

        // The first list replaces the adapter data through setDataList. Later lists are appended
        // and announced from the old size, so 3 rows plus 2 devices inserts positions 3 and 4.
        // Nothing here checks for devices already in the list.
        mObserver = Observer { bluetoothDevices ->
            if (bindingAdapter.dataList.size > 0) {
                val start = bindingAdapter.dataList.size
                bindingAdapter.dataList.addAll(bluetoothDevices)
                bindingAdapter.notifyItemRangeInserted(start, bluetoothDevices.size)
            } else {
                bindingAdapter.setDataList(bluetoothDevices)
            }
        }

        //点击标题跳转到蓝牙设置界面
        mBinding.titleText.setOnClickListener {
            // When the settings screen reports its result, the header goes back to the selection
            // hint, the title is hidden, and callback 1 receives true.
            BluetoothDeviceSettingViewFragment().setFragmentResult(object : ViewCallback<Any> {
                override fun onViewCallback(o: Any) {
                    mBinding.messageText.setText(R.string.hint_bluetooth_select)
                    mBinding.titleText.visibility = View.GONE
                    this@BluethDeviceFragment.onViewCallback(1, true)
                }
            }).show(activity)
        }

        //点击重试重新查找设备
        mBinding.retryButton.setOnClickListener {
            // The size is read before clear so that notifyItemRangeRemoved covers every old row.
            // Observers on devicesData are then removed before the new scan result is observed.
            val index = bindingAdapter.dataList.size
            bindingAdapter.dataList.clear()
            bindingAdapter.notifyItemRangeRemoved(0, index)
            BluetoothManager.getInstance(context).devicesData.removeObservers(this)
            this.hasPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)) {
                BluetoothManager.getInstance(context).startScan().observe(this, mObserver)
            }
        }

        // 扫描状态：1 扫描中，2 扫描结束
        BluetoothManager.getInstance(context).stateData.observe(this) { state ->
            when (state) {
                // Any state other than 1 or 2 leaves the progress bar unchanged.
                1 -> mBinding.progressBar.visibility = View.VISIBLE
                2 -> mBinding.progressBar.visibility = View.GONE
            }
        }

        // The first scan runs only once location permission is granted through hasPermissions. Its
        // result is observed for the lifecycle of this fragment.
        hasPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)) {
            BluetoothManager.getInstance(context).startScan().observe(this, mObserver)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setTitle(R.string.bluetooth_select)
        this.setContentView(R.layout.progress_list)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The receiver held by the shared BluetoothManager is unregistered when this screen is
        // destroyed.
        BluetoothManager.getInstance(context).unregisterReceiver()
    }

    /**
     * 选择的回调
     */
    fun setChoseCallBack(callback: ViewCallback<BluetoothDevice>): BluethDeviceFragment {
        // Callback 0 receives the device chosen in onItemClick. Returns this so the calls can be
        // chained.
        this.addViewCallback(0, callback)
        return this
    }

    /**
     * 蓝牙被断开的回调
     */
    fun setOnDisconnectCallBack(callback: ViewCallback<Boolean>): BluethDeviceFragment {
        // Callback 1 receives true after the settings screen reports back.
        this.addViewCallback(1, callback)
        return this
    }

    /**
     * attachToRoot is false, so the root is not added to the container here.
     */
    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): ProgressListBinding {
        return ProgressListBinding.inflate(inflater, container, false)
    }
}
