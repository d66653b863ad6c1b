package update;

import org.json.JSONObject;

/**
 * What the update server answers to a check: whether a newer build exists, whether it must be
 * installed, and the files (a whole APK, or a bsdiff patch against this one) with their MD5s.
 */
public class UpdateInfo {
    public boolean hasUpdate;
    public boolean forceUpdate;
    public String message;
    public String apkName;
    public String apkMd5;
    public String patchName;
    public String patchMd5;

    /**
     * The answer read from its JSON, or null when it is not JSON.
     */
    public static UpdateInfo parse(String json) {
        try {
            JSONObject object = new JSONObject(json);
            UpdateInfo info = new UpdateInfo();
            info.hasUpdate = object.optBoolean("hasUpdate");
            info.forceUpdate = object.optBoolean("forceUpdate");
            info.message = object.optString("message");
            info.apkName = object.optString("apkName");
            info.apkMd5 = object.optString("apkMd5");
            info.patchName = object.optString("patchName");
            info.patchMd5 = object.optString("patchMd5");
            return info;
        } catch (Exception e) {
            return null;
        }
    }
}
