/*
 * Holds the fields of a push-token registration, which Gson serializes under the listed JSON keys.
 * Callers fill it through setters. Apart from the project id, no value can be read back, so the
 * values leave the object only through serialization.
 */
package app.device;

import com.google.gson.annotations.SerializedName;

public final class PushRequest {

  @SerializedName("appVersion")
  private String appVersion;

  @SerializedName("deviceId")
  private String deviceId;

  @SerializedName("deviceManufacturers")
  private String deviceManufacturers;

  @SerializedName("deviceModel")
  private String deviceModel;

  @SerializedName("projectId")
  private String projectId;

  @SerializedName("pushToken")
  private String pushToken;

  @SerializedName("systemType")
  private String systemType;

  @SerializedName("systemVersion")
  private String systemVersion;

  @SerializedName("userId")
  private String userId;

  public final String getProjectId() {
    return this.projectId;
  }

  /**
   * The project id is also the service the push server knows the app by (header serviceId).
   */
  public final String getServiceId() {
    // Reads the same field as getProjectId, so setProjectId changes both values at once.
    return this.projectId;
  }

  public final void setAppVersion(String str) {
    this.appVersion = str;
  }

  public final void setDeviceId(String str) {
    this.deviceId = str;
  }

  public final void setDeviceManufacturers(String str) {
    this.deviceManufacturers = str;
  }

  public final void setDeviceModel(String str) {
    this.deviceModel = str;
  }

  public final void setProjectId(String str) {
    this.projectId = str;
  }

  public final void setPushToken(String str) {
    this.pushToken = str;
  }

  public final void setSystemType(String str) {
    this.systemType = str;
  }

  public final void setSystemVersion(String str) {
    this.systemVersion = str;
  }

  public final void setUserId(String str) {
    this.userId = str;
  }
}
