/*
 * Holds the fields of a site search with plain getters and setters. Every field is boxed or text,
 * so any left unset stays null. Which fields together make a valid search is left to the sender.
 */
package app.fee;

/**
 * What a site search asks for: a name, a place or a position.
 */
public class SiteQuery {
    private String name;
    /**
     * These ids are boxed Integers, so an unset id stays null rather than 0 and can be told apart
     * from an id of 0.
     */
    private Integer provinceId;
    private Integer cityId;
    private Integer countryId;
    private Double latitude;
    private Double longitude;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(Integer provinceId) {
        this.provinceId = provinceId;
    }

    public Integer getCityId() {
        return cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public Integer getCountryId() {
        return countryId;
    }

    public void setCountryId(Integer countryId) {
        this.countryId = countryId;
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
}
