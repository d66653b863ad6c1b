/*
 * Holds one site with plain getters and setters that do no checks or conversion. The code, name
 * and contact fields are text. Position, distance and the pick-up flag are boxed, so each can be
 * null when a result leaves it out.
 */
package app.fee;

/**
 * A delivery site (branch) as the site searches return it.
 */
public class SiteData {
    private String code;
    private String name;
    private String phone;
    private String address;
    private String remark;
    /**
     * A site without a position gives null here. Unboxing that into a double throws
     * NullPointerException, so check before use.
     */
    private Double latitude;
    private Double longitude;
    private Double distance;
    /**
     * Three states: true, false or null. A Java if on a null getCanPickUp() throws
     * NullPointerException, so compare with Boolean.TRUE instead.
     */
    private Boolean canPickUp;
    private String markerId;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public Boolean getCanPickUp() {
        return canPickUp;
    }

    public void setCanPickUp(Boolean canPickUp) {
        this.canPickUp = canPickUp;
    }

    public String getMarkerId() {
        return markerId;
    }

    public void setMarkerId(String markerId) {
        this.markerId = markerId;
    }
}
