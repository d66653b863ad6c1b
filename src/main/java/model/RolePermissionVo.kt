package model

/**
 * A row of the role picker: a role group (one per invite type, its menus as children) or one of
 * its menus (name only).
 */
class RolePermissionVo {
    var name: String? = null

    /**
     * The role's level (2 to 5); null for a menu row.
     */
    var type: Long? = null
    var children: List<RolePermissionVo>? = null
    var key: Long = 0
    var groupPosition: Int = 0
    var childPosition: Int = 0
    var isSelected: Boolean = false

    /**
     * A role is sent to the server by its level, so a group's id is its type.
     */
    val id: Long?
        get() = type
}
