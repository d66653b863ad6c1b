package app.fee;

/**
 * The site and engineer that serve the logged-in user.
 */
public class SiteInfo {
    private String phone;
    private String name;
    private String siteName;

    public String getPhone() {
        return phone;
    }

    public String getName() {
        return name;
    }

    public String getSiteName() {
        return siteName;
    }
}
