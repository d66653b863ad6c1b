/*
 * Holds one express order's tracking data as Gson reads it from JSON, with each private field
 * filled from the key named in its SerializedName annotation, since the class has no setters. The
 * order holds its current site as a Location2 and its list of sites as ExpressSite entries, and
 * other code reads them only through the getters.
 */
package express;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ExpressOrder {
  @SerializedName("orderId")
  private String orderId;

  @SerializedName("expressId")
  private String expressId;

  /**
   * A JSON object without this key leaves the flag false.
   */
  @SerializedName("isEqual")
  private boolean isEqual;

  @SerializedName("currentLocation")
  private Location2 currentLocation;

  /**
   * Stays null, not empty, when the key is absent, so callers should check before iterating.
   */
  @SerializedName("expressLocations")
  private List<ExpressSite> expressLocations;

  @SerializedName("dataSource")
  private String dataSource;

  public final Location2 getCurrentLocation() {
    return this.currentLocation;
  }

  public final String getDataSource() {
    return this.dataSource;
  }

  public final List<ExpressSite> getExpressLocations() {
    return this.expressLocations;
  }

  public final boolean isEqual() {
    return this.isEqual;
  }

  public final String getOrderId() {
    return this.orderId;
  }

  public static final class Location2 {
    @SerializedName("siteId")
    private int siteId;

    @SerializedName("siteCode")
    private String siteCode;

    @SerializedName("siteName")
    private String siteName;

    /**
     * Primitive doubles, so a missing coordinate reads as 0.0 rather than null.
     */
    @SerializedName("longitude")
    private double longitude;

    @SerializedName("latitude")
    private double latitude;

    public final double getLatitude() {
      return this.latitude;
    }

    public final double getLongitude() {
      return this.longitude;
    }

    public final String getSiteCode() {
      return this.siteCode;
    }

    public final String getSiteName() {
      return this.siteName;
    }
  }

  public static final class ExpressSite {
    @SerializedName("siteId")
    private int siteId;

    @SerializedName("siteCode")
    private String siteCode;

    @SerializedName("siteName")
    private String siteName;

    /**
     * Boxed Double, unlike Location2, so a missing coordinate stays null and must be checked
     * before unboxing.
     */
    @SerializedName("longitude")
    private Double longitude;

    @SerializedName("latitude")
    private Double latitude;

    public final Double getLatitude() {
      return this.latitude;
    }

    public final Double getLongitude() {
      return this.longitude;
    }

    public final String getSiteCode() {
      return this.siteCode;
    }

    public final int getSiteId() {
      return this.siteId;
    }

    public final String getSiteName() {
      return this.siteName;
    }
  }
}
