package model;

/**
 * One sub-account of the logged-in user: its login name and nickname, phone, and the role it
 * holds (type is the role's level, 2 to 5, as in RoleListPermission; roleName its name).
 */
public class SubAccount {
    private long id;
    private String userName;
    private String nickName;
    private String phone;
    private String roleName;
    private Long type;

    public long getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhone() {
        return phone;
    }

    public String getRoleName() {
        return roleName;
    }

    public Long getType() {
        return type;
    }
}
