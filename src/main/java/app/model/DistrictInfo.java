/*
 * Gson-mapped district record. Only roadDistrict has a getter; cantonId is filled by
 * deserialization but has no accessor.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class DistrictInfo {

    public final String getRoadDistrict() {
        return this.roadDistrict;
    }

    @SerializedName("cantonId")
    private int cantonId;
    @SerializedName("roadDistrict")
    private String roadDistrict;
}
