/*
 * Shows a sub-account's name and phone and, when isEdit is true, lets the name and role be changed
 * and saved. initView observes data, and each SubAccount it receives fills the name and phone rows
 * and the role text. For Malaysia or Vietnam users it also builds a role picker seeded with that
 * account, then sets a submit listener tied to it. The listener checks the trimmed name and phone,
 * resolves the role id and sends an update with the account id, role id and name. On success it
 * reports a true result and closes.
 */
package com.ixvoro.android.southeast.core.view.fragment.subaccount

import com.ixvoro.android.southeast.core.R

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import binding.SubAccountEditBinding
import app.core.BaseApplication
import app.core.BaseRequest
import model.SubAccount
import app.base.ui.BaseBindingFragment

/**
 * 编辑子账号
 */
class SubAccountEditFragment : BaseBindingFragment<SubAccountEditBinding>() {

    /**
     * Read again each time data delivers an account, so it must be set before then. When false,
     * the info area and the rows' left backgrounds are hidden, and for Malaysia or Vietnam users
     * the role text is shown instead.
     */
    var isEdit: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sub_account_edit)
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): SubAccountEditBinding {
        return SubAccountEditBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        setTitle(R.string.sub_account_edit_title)
        // Values that are not a SubAccount are ignored, and each SubAccount rebuilds the rows, the
        // picker and the submit listener from scratch.
        data.observe(fragment) {
            if (it is SubAccount) {
                mBinding.apply {
                    val isEdit = this@SubAccountEditFragment.isEdit
                    mBinding.nameInput.apply {
                        setLeftText("${getString(R.string.name_label)}:", isEdit, isEdit)
                        setEditText(it.userName.orEmpty(), isEdit)
                    }
                    mBinding.passwordInput.apply {
                        setLeftText("${getString(R.string.phone_label)}:", isEdit, isEdit)
                        // The phone is set non-editable and drawn in read_only_text whatever
                        // isEdit is, so only the name can be changed in this row.
                        setEditText(it.phone.orEmpty(), false)
                        getTextEdit().setTextColor(getColor(R.color.read_only_text))
                    }
                    llInfoParent.visibility = if (isEdit) View.VISIBLE else View.GONE
                    // 信息区域隐藏时显示当前角色
                    tvSelectedAccount.visibility = if (llInfoParent.visibility != View.VISIBLE && (BaseApplication.getInstance().isVietnamUser() ||
                            BaseApplication.getInstance().isMalaysiaUser())
                    ) View.VISIBLE else View.GONE
                    if (!isEdit) {
                        mBinding.nameInput.hideLeftBackground()
                        mBinding.passwordInput.hideLeftBackground()
                    }
                    tvSelectedAccount.text = "${getString(R.string.role_label)}:${it.roleName}"
                    //初始化权限选择控件
                    val mCanSelectRolePermissions = BaseApplication.getInstance().isMalaysiaUser() || BaseApplication.getInstance().isVietnamUser()
                    // Unlike the add screen, the picker gets the current account as its third
                    // argument rather than null.
                    val mRoleListPermission = if (mCanSelectRolePermissions) {
                        expandableListView.visibility = View.VISIBLE
                        llSelectParent.visibility = View.VISIBLE
                        RoleListPermission(requireContext(), expandableListView, it)
                    } else {
                        expandableListView.visibility = View.INVISIBLE
                        llSelectParent.visibility = View.GONE
                        null
                    }
                    setOnClickListener(listOf(submitButton), View.OnClickListener { _ ->
                        val name = mBinding.nameInput.getTextEdit().text.toString().trim()
                        val phone = mBinding.passwordInput.getTextEdit().text.toString().trim()
                        //权限Id设置为子账号，根据权限控件做权限id的赋值
                        var permissionId = 2L
                        // Only emptiness is checked. An empty phone shows phone_error_tip, and the
                        // phone is not part of the update request.
                        if (name.isEmpty()) {
                            // 姓名为空
                            toast(R.string.name_empty_tip)
                        } else if (phone.isEmpty()) {
                            // 手机号为空
                            toast(R.string.phone_error_tip)
                        } else {
                            // Without a picker the id stays 2. With one, a missing selection
                            // returns from the listener before any loading view, and a null id is
                            // sent as 0.
                            if (mCanSelectRolePermissions) {
                                val roleRolePermissions = mRoleListPermission?.mRolePermissionsVo
                                if (roleRolePermissions == null) {
                                    toast(R.string.select_permission_tip)
                                    return@OnClickListener
                                }
                                permissionId = roleRolePermissions.id ?: 0L
                            }
                            showLoadingView(R.string.loading, false)
                            // The update uses the id of the account captured when this listener
                            // was set. The inner it is the request result, which shadows the
                            // account.
                            BaseRequest.updateSubAccount(it.id, permissionId, name).toLiveDataResult().observe(this@SubAccountEditFragment) {
                                dismissLoadingView()
                                // A null result is handled like a failure: the loading view goes
                                // away and the screen stays open.
                                if (it != null && it.isSuccess) {
                                    onFragmentResult(true)
                                    finish()
                                }
                            }

                        }
                    })
                }
            }
        }
    }
}
