/*
 * Lets the user pick a Bluetooth device and a print template, then fetches print data for a stored
 * set of order numbers and sends it to the printer. The caller should call setDataSource before
 * the fragment is shown, because it fills orderList. initView builds the template list and
 * preselects the entry whose type matches the last saved print type. addClickEvent handles two
 * views: the device row opens a device chooser, and the action button queries the orders, maps
 * each one through printData2OrderInfo, prints them and reports the counts. The adapter and the
 * button share the selection through mSelectedPrinterTemp and mSelectedPrinterCb.
 */
package com.ixvoro.android.southeast.core.view.fragment.print

import com.ixvoro.android.southeast.core.R
import android.bluetooth.BluetoothDevice
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.ui.BaseBindingFragment
import app.base.ui.BaseLoadMoreAdapter
import app.base.ui.BaseViewHolder
import app.bluetooth.BluetoothManager
import app.bluetooth.DeviceInfo
import app.bluetooth.ReceiptHeader
import app.bluetooth.Resource
import app.core.BaseRequest
import app.core.AppPrefs
import app.core.BaseApplication
import app.core.formatNumber
import app.ui.binding.ListPageBinding
import app.ui.binding.CheckBoxRowBinding
import app.view.event.BestFragment
import order.OrderInfo

class PrintOptionFragment : BaseBindingFragment<ListPageBinding>() {

    /**
     * Holds the value read from AppPrefs.lastPrint in initView; it is compared with each
     * Printer.type to choose the preselected entry.
     */
    private var mLastPrintValue: Int = 0
    /**
     * Set in initView when an entry's type matches the saved type, and replaced whenever a row's
     * checkbox becomes checked; the action button reads its type to decide how to print.
     */
    private var mSelectedPrinterTemp: Printer? = null//将上次打印类型标识为选择状态
    /**
     * The checkbox currently drawn as checked; the change listener unchecks it before pointing
     * this field at the newly checked box.
     */
    private var mSelectedPrinterCb: CheckBox? = null
    private var printerDatas: List<Printer>? = null
    /**
     * Order numbers filled by setDataSource and passed to queryPrintOrders when the action button
     * is pressed.
     */
    private val orderList = arrayListOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.list_page)
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): ListPageBinding {
        return ListPageBinding.inflate(inflater, container,false)
    }

    /**
     * bindingAdapter must exist before the list is bound, so initAdapter runs first.
     */
    override fun initView() {
        super.initView()
        setTitle(R.string.printOptionTitle)
        initAdapter()

        val printerDatas: MutableList<Printer> = mutableListOf()
        // The Vietnam check runs after the Cambodia check, so if both return true the tertiary
        // icon is used.
        var drawable = R.drawable.ic_printer
        if (BaseApplication.instance.isCambodiaUser()) {
            drawable = R.drawable.ic_printer_secondary
        }
        if (BaseApplication.instance.isVietnamUser()) {
            drawable = R.drawable.ic_printer_tertiary
        }
        printerDatas.add(Printer(getString(R.string.defaultPrinterName), drawable, false, 1))
        this.printerDatas = printerDatas


        mBinding.itemList.layoutManager = LinearLayoutManager(context)
        mBinding.itemList.adapter = bindingAdapter
        // The saved name is shown only when both the name and the address are non-empty; later,
        // the text in nameText alone decides whether printing may start.
        if (!kit().isEmpty(AppPrefs.deviceName) &&
            !kit().isEmpty(AppPrefs.deviceAddress)) {
            mBinding.nameText.text = AppPrefs.deviceName
        }
        bindingAdapter.setDataList(this.printerDatas)
        mLastPrintValue = AppPrefs.lastPrint

        // The last matching entry wins. With the single entry of type 1, a saved value of 1
        // selects it, and any other value leaves mSelectedPrinterTemp null.
        for(printer in printerDatas) {
            if (printer.type == mLastPrintValue) {
                mSelectedPrinterTemp = printer
            }
        }

        addClickEvent()
    }

    private fun addClickEvent() {
        // The callback's viewType is compared with 0 and 1; contentLayout and actionButton are
        // passed in that order.
        setOnClickListener(listOf(mBinding.contentLayout, mBinding.actionButton), object: BestFragment.ViewCallback<Int> {
            override fun onViewCallback(viewType: Int?) {
                if (viewType == 0) {
                    // On Android 12 (API S) and higher, the Bluetooth runtime permission is
                    // requested first and the chooser opens only when the result is true. On older
                    // versions it opens directly. In both cases the chosen device's name is
                    // written to nameText, and a disconnect clears it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        blueToothPermission {
                            if (it == true) {
                                BluethDeviceFragment().setChoseCallBack(object: BestFragment.ViewCallback<BluetoothDevice> {
                                    override fun onViewCallback(bluetoothDevice: BluetoothDevice) {
                                        mBinding.nameText.text = bluetoothDevice.name
                                    }
                                }).setOnDisconnectCallBack(object: BestFragment.ViewCallback<Boolean> {
                                    override fun onViewCallback(data: Boolean) {
                                        mBinding.nameText.text = ""
                                    }
                                }).show(activity)
                            }
                        }
                    } else {
                        BluethDeviceFragment().setChoseCallBack(object: BestFragment.ViewCallback<BluetoothDevice> {
                            override fun onViewCallback(bluetoothDevice: BluetoothDevice) {
                                mBinding.nameText.text = bluetoothDevice.name
                            }
                        }).setOnDisconnectCallBack(object: BestFragment.ViewCallback<Boolean> {
                            override fun onViewCallback(data: Boolean) {
                                mBinding.nameText.text = ""
                            }
                        }).show(activity)
                    }
                } else if (viewType == 1) {
                    // The text shown in nameText is the only check that a device is chosen; the
                    // connection itself uses the name and address stored in AppPrefs.
                    if (kit().isEmpty(mBinding.nameText.text.toString())) {
                        toast(R.string.selectDevicePrompt)
                        return
                    }
                    // Only type 1 has a print path; any other type makes the button do nothing.
                    when (mSelectedPrinterTemp!!.type) {
                        1 -> {
                            showLoadingView(R.string.printingLoading)
                            // If connect returns null, the loading view is hidden and the click
                            // ends without a message.
                            val printerService = BluetoothManager.getInstance(context).connect(
                                AppPrefs.deviceName, AppPrefs.deviceAddress, mSelectedPrinterTemp!!.type, null
                            ) ?: run {
                                dismissLoadingView()
                                return
                            }
                            // The query result is observed on this fragment's lifecycle. A failed
                            // response or null data only hides the loading view, with no toast.
                            BaseRequest.queryPrintOrders(orderList, 1).toLiveDataResult().observe(fragment, { p ->
                                if (p!!.isSuccess && p.data != null) {
                                    val deviceDatas = p.data!!.map {
                                        printData2OrderInfo(it)
                                    }
                                    printerService.print(Resource(deviceDatas))
                                    .observe(fragment, { printResult ->
                                        dismissLoadingView()
                                        if (printResult != null) {
                                            val printedDatas = printResult.data
                                            if (printedDatas != null) {
                                                // 统计打印结果：成功单数与标签总数
                                                var successCount = 0
                                                var totalCount = 0
                                                printedDatas.forEach { printedOrder ->
                                                    val succeeded = printResult.statusMap[printedOrder.orderNo]
                                                    if (succeeded == null) {
                                                        return@forEach
                                                    }
                                                    if (succeeded) {
                                                        successCount++
                                                    }
                                                    if (printedOrder.items.isNullOrEmpty()) {
                                                        totalCount++
                                                    } else {
                                                        printedOrder.items.forEach {
                                                            totalCount++
                                                        }
                                                    }
                                                }
                                                // A single successful order is enough to save the
                                                // print type, show totalCount and successCount in
                                                // the format string, report true and close the
                                                // fragment.
                                                if (successCount > 0) {
                                                    AppPrefs.lastPrint = mSelectedPrinterTemp!!.type
                                                    val message = String.format(getString(R.string.printSuccessFormat), totalCount, successCount)
                                                    toast(message)
                                                    onFragmentResult(true)
                                                    finish()
                                                    return@observe
                                                }
                                                // An empty statusMap means the printer returned no
                                                // status at all; otherwise every reported order
                                                // failed.
                                                if (printResult.statusMap.isEmpty()) {
                                                    toast(R.string.printNoResponse)
                                                } else {
                                                    toast(R.string.printFailed)
                                                }
                                            }
                                        }
                                        // Reached on every path except success, including a null
                                        // print result or null printed data, and reports Any()
                                        // instead of true.
                                        onFragmentResult(Any())
                                    })
                                } else {
                                    dismissLoadingView()
                                }
                            })
                        }
                        else -> {}
                    }
                }
            }
        })
    }

    /**
     * Copies only identity, party, service, count, barcode, weight, volume and cost fields. Items,
     * amounts and flags stay unset on the new DeviceInfo.
     */
    private fun normalData2OrderInfo(orderInfo: OrderInfo): DeviceInfo {
        val info = DeviceInfo()
        info.orderNo = orderInfo.orderNo
        info.waybillNo = orderInfo.waybillNo
        info.customerName = orderInfo.customerName
        info.senderName = orderInfo.senderName
        info.receiverName = orderInfo.receiverName
        info.serviceType = orderInfo.serviceType
        info.payType = orderInfo.payType
        info.count = orderInfo.count
        info.barcode = orderInfo.barcode
        info.totalWeight = orderInfo.totalWeight
        info.volume = orderInfo.volume
        info.cost = orderInfo.cost
        return info
    }

    /**
     * Builds the DeviceInfo used for printing. Amounts go through formatNumber, nullable flags
     * default to false, and subject defaults to an empty string. role becomes true only for the
     * exact string "receiver". The title is copied both as is and as titleOrEmpty.
     */
    private fun printData2OrderInfo(orderInfo: OrderInfo): DeviceInfo {
        val info = DeviceInfo()
        info.waybillNo = orderInfo.waybillNo
        info.senderName = orderInfo.senderName
        info.serviceType = orderInfo.serviceType
        info.payType = orderInfo.payType
        info.count = orderInfo.count
        info.barcode = orderInfo.barcode
        info.totalWeight = orderInfo.totalWeight
        info.volume = orderInfo.volume
        info.customerName = orderInfo.customerName
        info.amount = orderInfo.amount.formatNumber()
        info.paidAmount = orderInfo.paidAmount.formatNumber()
        info.titleOrEmpty = orderInfo.title.orEmpty()
        info.cost = orderInfo.cost
        info.printTime = orderInfo.printTime
        info.source = orderInfo.source
        info.templateId = orderInfo.templateId
        info.title = orderInfo.title
        info.userName = orderInfo.userName
        info.orderNo = orderInfo.orderNo
        // items stays unset when the order has no items. Each item maps billCode to title,
        // itemName to code, itemWeight to amount and itemNo to note.
        if (orderInfo.items != null && orderInfo.items!!.size > 0) {
            val headers = ArrayList<ReceiptHeader>()
            for (it in orderInfo.items!!) {
                val item = ReceiptHeader()
                item.title = it.billCode
                item.code = it.itemName
                item.amount = it.itemWeight
                item.note = it.itemNo
                headers.add(item)
            }
            info.items = headers
        }
        info.remarkExtra = orderInfo.remarkExtra
        info.labelCode = orderInfo.labelCode
        info.printable = orderInfo.printable ?: false
        info.signature = orderInfo.signature
        info.subject = orderInfo.subject ?: ""
        info.printed = orderInfo.printed ?: false
        info.destination = orderInfo.destination
        info.role = "receiver" == orderInfo.role
        info.status = orderInfo.status
        info.pages = orderInfo.pages
        return info
    }

    /**
     * Assigned in initAdapter and bound to itemList in initView; reading it earlier throws because
     * it is lateinit.
     */
    lateinit var bindingAdapter: BaseLoadMoreAdapter<Printer, BaseViewHolder>


    private fun initAdapter() {
        bindingAdapter = object: BaseLoadMoreAdapter<Printer, BaseViewHolder>(context, R.layout.print_template_item_view) {
            override fun onBindView(holder: BaseViewHolder, position: Int) {
                val itemBinding = holder.getViewBinding<CheckBoxRowBinding>()
                val itemData = getItem(position)
                itemBinding.iconStart.setImageDrawable(resources.getDrawable(itemData!!.image))
                itemBinding.labelText.text = itemData.name


                // Printer is a plain class, so == compares references. Only the exact instance
                // stored in mSelectedPrinterTemp shows as checked.
                val isChecked = itemData == mSelectedPrinterTemp
                itemBinding.checkBox.isChecked = isChecked
                if (isChecked) {
                    // Rebinding the selected row makes mSelectedPrinterCb point at the checkbox
                    // view currently showing it.
                    mSelectedPrinterCb = itemBinding.checkBox
                }

                // 给image添加点击事件
                itemBinding.iconStart.setOnClickListener { v: View? ->
                    PrintDialogImageFragment.getInstance(itemData.image, itemData.name)
                        .showAsDialog(activity)
                }

                // 已选中的复选框消费触摸事件，不能被取消选中
                itemBinding.checkBox.setOnTouchListener { view, motionEvent ->
                    mSelectedPrinterCb == itemBinding.checkBox
                }

                // When a box becomes checked, the previous box is unchecked. Its own listener then
                // gets false and does nothing, so one row stays selected.
                itemBinding.checkBox.setOnCheckedChangeListener { compoundButton, isChecked ->
                    if (isChecked) {
                        // 前面的checkbox去掉
                        // 选择的mSelectedPrinter赋值
                        mSelectedPrinterCb!!.isChecked = false
                        mSelectedPrinterCb = itemBinding.checkBox
                        mSelectedPrinterTemp = getItem(position)
                    }
                }
            }

            // Tapping anywhere on the row checks its box, and that runs the change listener above
            // to switch the selection.
            override fun onItemClick(holder: BaseViewHolder, position: Int) {
                val viewBinding = holder.getViewBinding<CheckBoxRowBinding>()
                viewBinding.checkBox.isChecked = true
            }
        }
    }

    /**
     * type is the value matched against AppPrefs.lastPrint and switched on by the action button;
     * image is a drawable resource id shown in the row and in the preview dialog.
     */
    class Printer(var name: String,
                  @DrawableRes var image: Int,
                  var hasChose: Boolean,
                  var type: Int)

    @Retention(AnnotationRetention.SOURCE)
    annotation class PrinterType

    /**
     * 初始化数据源
     *
     * @param selectedList 選択したアイテム
     */
    fun setDataSource(selectedList: List<String>): PrintOptionFragment {
        // Replaces any earlier order numbers instead of appending to them, and returns this so the
        // call can be chained before showing the fragment.
        orderList.clear()
        orderList.addAll(selectedList)
        return this
    }

}
