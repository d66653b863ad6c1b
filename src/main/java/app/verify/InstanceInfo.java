/*
 * Reply payload of the init call; instanceId keys the later image and verify requests.
 */
package app.verify;

import com.google.gson.annotations.SerializedName;

/**
 * 初始化请求，建立一个实例
 */
public class InstanceInfo {
    @SerializedName("type")
    public String type;
    @SerializedName("instanceId")
    public String instanceId;
}
