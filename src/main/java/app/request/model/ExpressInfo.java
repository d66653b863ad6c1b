/*
 * Maps a shipment lookup response through Gson: a list of shipments, the codes that matched no
 * shipment, and a service phone. Each shipment carries its sender and addressee details, a list of
 * trace details and a list of trace coordinates, all as nested static classes. Getters return the
 * parsed objects and lists as stored, and only TraceDetail has setters, for its sign-order flag
 * and return order.
 */
package app.request.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.joda.time.DateTime;
public final class ExpressInfo {
  /**
   * Left null when the key is absent from the JSON, and getExpressList then returns null rather
   * than an empty list.
   */
  @SerializedName("expressList")
  private List<ExpressItem> expressList;

  @SerializedName("notMatchCodeList")
  private List<String> notMatchCodeList;

  @SerializedName("servicePhone")
  private String servicePhone;

  /**
   * One shipment in the response, with its status strings, child bill codes, return data and both
   * trace lists.
   */
  public final static class ExpressItem {
    @SerializedName("childBillCodes")
    private List<String> childBillCodes;

    @SerializedName("currentScanTypeCode")
    private String currentScanTypeCode;

    @SerializedName("currentScanType")
    private String currentScanType;

    @SerializedName("expressId")
    private String expressId;

    @SerializedName("expressUser")
    private ExpressParties expressUser;

    @SerializedName("finalStatus")
    private String finalStatus;

    /**
     * Primitive fields fall back to 0 or false when the key is missing, while the Boolean fields
     * stay null.
     */
    @SerializedName("goodsType")
    private int goodsType;

    /**
     * Boxed, so it has three states: null when absent, true or false when sent.
     */
    @SerializedName("isPartOfSignOrder")
    private Boolean isPartOfSignOrder;

    @SerializedName("isReturn")
    private boolean isReturn;

    @SerializedName("recGoodsManName")
    private String recGoodsManName;

    @SerializedName("recGoodsManPhone")
    private String recGoodsManPhone;

    @SerializedName("returnOrder")
    private String returnOrder;

    @SerializedName("status")
    private String status;

    @SerializedName("traceCoordinateList")
    private List<TraceNode> traceCoordinateList;

    @SerializedName("traceDetails")
    private List<TraceDetail> traceDetails;

    public final List<String> getChildBillCodes() {
      return this.childBillCodes;
    }

    public final String getExpressId() {
      return this.expressId;
    }

    public final ExpressInfo.ExpressParties getExpressUser() {
      return this.expressUser;
    }

    public final String getFinalStatus() {
      return this.finalStatus;
    }

    /**
     * Returns null when the key was absent, so unboxing the result directly in a condition throws
     * NullPointerException.
     */
    public final Boolean getIsPartOfSignOrder() {
      return this.isPartOfSignOrder;
    }

    public final String getReturnOrder() {
      return this.returnOrder;
    }

    public final List<TraceNode> getTraceCoordinateList() {
      return this.traceCoordinateList;
    }

    public final List<TraceDetail> getTraceDetails() {
      return this.traceDetails;
    }

    public final boolean isReturn() {
      return this.isReturn;
    }

    /**
     * One scan event in a shipment's history, with its time, place, images and sign-order data.
     */
    public final static class TraceDetail {
      @SerializedName("acceptAddress")
      private String acceptAddress;

      @SerializedName("acceptSiteId")
      private int acceptSiteId;

      @SerializedName("acceptTime")
      private DateTime acceptTime;

      @SerializedName("imgUrls")
      private List<String> imgUrls;

      @SerializedName("isPartOfSignOrder")
      private Boolean isPartOfSignOrder;

      @SerializedName("remark")
      private String remark;

      @SerializedName("returnOrder")
      private String returnOrder;

      @SerializedName("scanTypeCode")
      private String scanTypeCode;

      @SerializedName("scanTypeName")
      private String scanTypeName;

      @SerializedName("sitePhone")
      private String sitePhone;

      @SerializedName("specialSign")
      private Boolean specialSign;

      public final DateTime getAcceptTime() {
        return this.acceptTime;
      }

      public final List<String> getImgUrls() {
        return this.imgUrls;
      }

      public final String getRemark() {
        return this.remark;
      }

      public final String getReturnOrder() {
        return this.returnOrder;
      }

      public final String getScanTypeCode() {
        return this.scanTypeCode;
      }

      public final String getSitePhone() {
        return this.sitePhone;
      }

      public final Boolean getSpecialSign() {
        return this.specialSign;
      }

      public final Boolean getIsPartOfSignOrder() {
        return this.isPartOfSignOrder;
      }

      /**
       * These two setters let a caller overwrite the parsed sign-order flag and return order after
       * deserialization.
       */
      public final void setIsPartOfSignOrder(Boolean bool) {
        this.isPartOfSignOrder = bool;
      }

      public final void setReturnOrder(String str) {
        this.returnOrder = str;
      }
    }

    /**
     * One point on a shipment's route, with optional coordinates and a flag for the newest point.
     */
    public final static class TraceNode {
      @SerializedName("isLatestNode")
      private boolean isLatestNode;

      /**
       * Boxed, so a node sent without coordinates gives null from getLatitude and getLongitude.
       */
      @SerializedName("latitude")
      private Double latitude;

      @SerializedName("longitude")
      private Double longitude;

      @SerializedName("remark")
      private String remark;

      @SerializedName("scanTypeCode")
      private String scanTypeCode;

      public final Double getLatitude() {
        return this.latitude;
      }

      public final Double getLongitude() {
        return this.longitude;
      }

      public final String getRemark() {
        return this.remark;
      }

      /**
       * False when the key is absent, as with any primitive boolean field.
       */
      public final boolean isLatestNode() {
        return this.isLatestNode;
      }
    }
  }

  /**
   * Names and province names of the sender and addressee of one shipment, reached through
   * ExpressItem.getExpressUser.
   */
  public final static class ExpressParties {
    @SerializedName("addresseeName")
    private String addresseeName;

    @SerializedName("addresseeProvName")
    private String addresseeProvName;

    @SerializedName("senderName")
    private String senderName;

    @SerializedName("senderProvName")
    private String senderProvName;

    public final String getAddresseeName() {
      return this.addresseeName;
    }

    public final String getAddresseeProvName() {
      return this.addresseeProvName;
    }

    public final String getSenderName() {
      return this.senderName;
    }

    public final String getSenderProvName() {
      return this.senderProvName;
    }
  }

  public final List<ExpressItem> getExpressList() {
    return this.expressList;
  }

  public final String getServicePhone() {
    return this.servicePhone;
  }

  public final boolean hasNotMatchCodes() {
    List<String> list = this.notMatchCodeList;
    boolean z = true;
    // Example: a null list or an empty list gives false, and a list holding one code gives true.
    if (list == null || list.isEmpty()) {
      z = false;
    }
    return z;
  }
}
