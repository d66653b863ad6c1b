/*
 * Lists the customers found for the current user name and lets the user bind one if none is bound
 * yet. initView creates the ViewModel and requests the data. A successful result inflates one
 * stub: the header list for a bound account or for unbound customers, or the footer when there are
 * none. Binding needs a selected row and a confirmation; on success the header switches to the
 * bound view showing only that customer. hasBind is set from the result and again after binding,
 * and onBackPressed uses it to ask before leaving while customers remain unbound.
 */
package com.ixvoro.android.southeast.core.view.fragment.contact

import com.ixvoro.android.southeast.core.R

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.ui.BaseBindingFragment
import app.core.UserSession
import app.core.setDebouncedClickListener
import app.model.ContractItem
import app.ui.binding.GroupRecyclerBinding
import app.ui.binding.StubBinding

/**
 * 未绑定电话显示所有客户列表-点击确定绑定-绑定成功，列表内容刷新为已绑定的，添加和确定按钮不显示
 *
 * */
@Suppress("ForgotToShowFragment")
class ContractCustomerFragment : BaseBindingFragment<StubBinding>() {
    /**
     * Assigned in initView, so reading it before initView runs throws.
     */
    lateinit var viewModel: ContractCustomerViewModel

    /** 此处记录是否已绑定，返回时据此决定是否提示*/
    private var hasBind: Boolean? = null

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.contractCustomerPage)
    }

    @SuppressLint("MissingSuperCall")
    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): StubBinding {
        return StubBinding.inflate(inflater,container,false)
    }

    override fun initView() {
        super.initView()
        setTitle(R.string.contractCustomer)

        // A null factory makes ViewModelProviders fall back to its default factory.
        viewModel = ViewModelProviders.of(this, null).get(ContractCustomerViewModel::class.java)
        showDefaultLoadingView()


        // A missing user name is sent as an empty string instead of skipping the request.
        viewModel.getContactCustomerData(UserSession.getCurrentUserName()?:"").observe(this) {

            dismissLoadingView()
            val data = it.data
            // On failure or missing data, no stub is inflated and hasBind stays null, so back is
            // not intercepted.
            if (!it.isSuccess || data == null) {
                return@observe
            }
            // Three states: true when bound, false when unbound with customers to pick from, null
            // when unbound with none. For example, isBind false with 3 items gives false.
            hasBind = if (data.isBind) {
                true
            } else if (!data.isBind && data.items?.isNotEmpty() == true) {
                false
            } else {
                null
            }

            if (data.isBind) {
                // The bound view hides the button, and its adapter gets false as the last
                // argument, where the unbound list passes true.
                val bind = GroupRecyclerBinding.bind(mBinding.headerStub.inflate())
                bind.txtName.setText(R.string.bindRelationShip)
                bind.button.visibility = View.GONE
                bind.list.layoutManager = LinearLayoutManager(this.context)
                bind.list.adapter = CustomerAdapter(context!!, data.items ?: ArrayList<ContractItem>(), false)

            } else {
                // The footer stub is shown only when nothing is bound and the list is null or
                // empty.
                if (data.items == null || data.items!!.isEmpty()) {
                    mBinding.footerStub.inflate()
                } else {
                    val bind = GroupRecyclerBinding.bind(mBinding.headerStub.inflate())
                    // The title is formatted with the customer count, so 3 items fill the
                    // placeholder with 3.
                    bind.txtName.text = String.format(getString(R.string.contractCustomerTitleTip), data.items?.size)
                    bind.list.layoutManager = LinearLayoutManager(this.context)
                    val adapter = CustomerAdapter(context!!, data.items
                            ?: ArrayList<ContractItem>(), true)
                    bind.list.adapter = adapter
                    bind.btnAdd.setDebouncedClickListener {
                        // selectPosition -1 means no row is chosen, so a toast appears instead of
                        // the dialog.
                        if (adapter.selectPosition == -1) {
                            toast(getString(R.string.pleaseSelect))
                            return@setDebouncedClickListener
                        }
                        AlertDialog.Builder(this.context)
                                .setTitle(R.string.tip)
                                .setMessage(getString(R.string.contractConfirmBinderMessage))
                                .setPositiveButton(R.string.confirm) { dialog, _ ->
                                    val item = adapter.dataList[adapter.selectPosition]
                                    showDefaultLoadingView()
                                    // Binds with the chosen item's phone and customer id.
                                    viewModel.binderCustomer(item.phone, item.cusId).observe(this) { r ->
                                        dismissLoadingView()
                                        // On success the list is rebuilt with only the bound item,
                                        // and hasBind becomes true, so back no longer asks for
                                        // confirmation.
                                        if (r.isSuccess == true) {
                                            val adapter1 = CustomerAdapter(context!!, arrayListOf(item), false)
                                            bind.txtName.text = getString(R.string.bindRelationShip)
                                            bind.button.visibility = View.GONE
                                            bind.list.adapter = adapter1
                                            hasBind = true
                                            toast(R.string.bindSuccessTip)
                                        }
                                    }
                                }
                                .setNegativeButton(R.string.cancel) { dialog, _ -> }
                                .create().show()
                    }
                }
            }
        }
    }

    override fun onBackPressed(): Boolean {
        // 有可绑定客户但未绑定时，确认后才退出
        if (hasBind != null && !hasBind!!) {
            AlertDialog.Builder(this.context)
                    .setMessage(getString(R.string.relationShipTip))
                    .setPositiveButton(R.string.confirm) { dialog, _ -> finish() }
                    .setNegativeButton(R.string.cancel) { dialog, _ -> }
                    .create().show()
            // Returning true consumes the back press; the page closes only through the dialog's
            // confirm button, which calls finish().
            return true
        }
        // Bound accounts, accounts with no customers, and failed loads fall through to default
        // back handling.
        return super.onBackPressed()
    }
}
