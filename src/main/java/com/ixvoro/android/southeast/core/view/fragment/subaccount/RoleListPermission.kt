/*
 * Builds a single-choice expandable list of role groups for a sub-account, each group listing
 * permission names chosen by its type and the application's region flags. Construction builds the
 * groups and children at once, attaches an adapter, and preselects the group whose type equals the
 * given sub-account's type. Tapping a group's check icon makes it the only selected group and
 * records it in the public mRolePermissionsVo.
 */
package com.ixvoro.android.southeast.core.view.fragment.subaccount

import adapter.SelectableExpandableAdapter
import android.content.Context
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.core.BaseApplication
import model.SubAccount
import model.RolePermissionVo
import org.joda.time.DateTime
import com.ixvoro.android.southeast.core.R

class RoleListPermission(
    private val mContext: Context,
    private val expandableListView: ExpandableListView,
    private val result: SubAccount?
) {

    /**
     * Stays null until a group is selected through resetListData, either by a tap or by the
     * preselection at construction.
     */
    var mRolePermissionsVo: RolePermissionVo? = null

    init {
        initListView(result)
    }


    /**
     * Maps a group type to the names of its children; each child carries only its name here. An
     * unrecognised type gives an empty list. For type 5, nothing is added unless the user is a
     * Vietnam or Malaysia user, and if both flags were true, both name sets would be appended. For
     * example, type 3 for a Vietnam user yields four entries.
     */
    private fun createMenuList(type: Long): List<RolePermissionVo> {
        val resName = ArrayList<String>()
        val mData = ArrayList<RolePermissionVo>()
        val app = BaseApplication.getInstance()
        when (type) {
            2L -> {
                resName.add(app.getString(R.string.account_detail1))
                resName.add(app.getString(R.string.services_manage))
                resName.add(app.getString(R.string.customer_info))
                if (app.isSingaporeUser) {
                    resName.add(app.getString(R.string.express_order))
                    resName.add(app.getString(R.string.operation_order))
                }
            }
            3L -> {
                resName.add(app.getString(R.string.account_detail1))
                resName.add(app.getString(R.string.services_manage))
                resName.add(app.getString(R.string.express_order))
                if (app.isVietnamUser) resName.add(app.getString(R.string.operation_order))
            }
            4L -> {
                resName.add(app.getString(R.string.account_detail1))
                resName.add(app.getString(R.string.services_manage))
                resName.add(app.getString(R.string.mailMess))
                resName.add(app.getString(R.string.express_tickets))
                if (app.isMalaysiaUser) {
                    resName.add(app.getString(R.string.express_order))
                    resName.add(app.getString(R.string.operation_order))
                }
            }
            5L -> {
                if (app.isVietnamUser) {
                    resName.add(app.getString(R.string.account_detail1))
                    resName.add(app.getString(R.string.services_manage))
                    resName.add(app.getString(R.string.domestic_divisionManagement))
                    resName.add(app.getString(R.string.customer_info))
                    resName.add(app.getString(R.string.express_order))
                    resName.add(app.getString(R.string.operation_order))
                }
                if (app.isMalaysiaUser) {
                    resName.add(app.getString(R.string.account_detail1))
                    resName.add(app.getString(R.string.services_manage))
                    resName.add(app.getString(R.string.customer_info))
                    resName.add(app.getString(R.string.express_order))
                    resName.add(app.getString(R.string.operation_order))
                }
            }
        }
        for (item in resName) {
            val childBean = RolePermissionVo()
            childBean.name = item
            mData.add(childBean)
        }
        return mData
    }

    /**
     * Group type 2 is always present. Types 3, 4 and 5 are added only for Vietnam or Malaysia
     * users, so any other user sees a single group.
     */
    private fun initListView(subAccount: SubAccount?) {
        val listGroup = ArrayList<RolePermissionVo>()
        val listChild = ArrayList<List<RolePermissionVo>>()

        val app = BaseApplication.getInstance()
        val listGroup1 = RolePermissionVo()
        listGroup1.name = app.getString(R.string.invite_domestic)
        listGroup1.type = 2L
        listGroup1.children = createMenuList(listGroup1.type!!)
        listGroup.add(listGroup1)

        if (app.isVietnamUser || app.isMalaysiaUser) {
            val listGroup2 = RolePermissionVo()
            listGroup2.name = app.getString(R.string.invite_international)
            listGroup2.type = 3L
            listGroup2.children = createMenuList(listGroup2.type!!)
            listGroup.add(listGroup2)

            val listGroup3 = RolePermissionVo()
            listGroup3.name = app.getString(R.string.invite_ticket)
            listGroup3.type = 4L
            listGroup3.children = createMenuList(listGroup3.type!!)
            listGroup.add(listGroup3)

            val listGroup4 = RolePermissionVo()
            listGroup4.name = app.getString(R.string.invite_hyperlink)
            listGroup4.type = 5L
            listGroup4.children = createMenuList(listGroup4.type!!)
            listGroup.add(listGroup4)
        }

        // Each key is the position plus the current time in milliseconds. A group starts selected
        // only when its type equals the sub-account's type, so a null sub-account selects none.
        // Every child starts unselected.
        var i = 0
        val groupCount = listGroup.size
        while (i < groupCount) {
            val item = listGroup[i]
            item.key = i + DateTime.now().millis
            item.groupPosition = i
            item.isSelected = item.type == subAccount?.type
            val child = item.children
            if (child != null) {
                for (j in child.indices) {
                    val childData = child[j]
                    childData.key = j + DateTime.now().millis
                    childData.childPosition = j
                    childData.groupPosition = i
                    childData.isSelected = false
                }
                // listChild is filled in the same order as listGroup, so the adapter pairs
                // children with groups by index.
                listChild.add(child)
            }
            i++
        }

        // The adapter receives the children and the groups, followed by the child layout and then
        // the group layout.
        val adapter = object : SelectableExpandableAdapter<RolePermissionVo, RolePermissionVo>(
            mContext, listChild, listGroup,
            R.layout.item_role_permission_child, R.layout.item_role_permission_group
        ) {

            override fun onBindGroupView(
                viewHolder: SelectableExpandableAdapter.ViewHolder,
                groupPosition: Int,
                item: RolePermissionVo?,
                isExpanded: Boolean
            ) {

                val tvCatalog = viewHolder.findViewById(R.id.tv_catalog) as TextView
                val iv_open = viewHolder.findViewById(R.id.tv_open) as TextView
                val tv_checkO = viewHolder.findViewById(R.id.tv_checkO) as ImageView
                // The views are looked up before the null check, so a null item leaves the row's
                // views unchanged.
                if (item == null) return

                tvCatalog.text = item.name
                tv_checkO.isSelected = item.isSelected
                // The check icon, not the whole row, drives selection.
                tv_checkO.setOnClickListener { resetListData(item) }
            }

            override fun onBindChildView(
                viewHolder: SelectableExpandableAdapter.ViewHolder,
                position: Int,
                item: RolePermissionVo?
            ) {
                val ll_root = viewHolder.findViewById(R.id.ll_root) as LinearLayout
                val tvName = viewHolder.findViewById(R.id.tv_Name) as TextView
                if (item == null) return
                tvName.text = item.name
            }


            // Marks the tapped group and sets every other group's flag from an identity comparison. It
            // stores the group as the current choice and redraws the list.
            fun resetListData(item: RolePermissionVo?) {
                item?.isSelected = true
                for (group in listGroup) {
                    if (item != null && group === item) {
                        group.isSelected = true
                    } else {
                        group.isSelected = false
                    }
                }
                mRolePermissionsVo = item
                this.notifyDataSetChanged()
            }
        }
        expandableListView.setAdapter(adapter)
        // Running the first preselected group through resetListData sets mRolePermissionsVo to the
        // sub-account's current role and refreshes the list. If no group matches,
        // mRolePermissionsVo stays null.
        for (group in listGroup) {
            if (group.isSelected) {
                adapter.resetListData(group)
                break
            }
        }

    }

}
