package app.model;

import com.google.gson.annotations.SerializedName;

import app.core.BaseApplication;

/**
 * The appNewVersion flag starts as the current user's Vietnam check, read from BaseApplication
 * each time an instance is created.
 */
public final class VersionInfo {

    @SerializedName("appNewVersion")
    private boolean appNewVersion = BaseApplication.getInstance().isVietnamUser();
}
