package com.ixvoro.android.bslog.core.model;

/**
 * Temporary credentials for the log upload.
 */
public class StsCredentials {
    public String AccessKeyId;
    public String AccessKeySecret;
    public String SecurityToken;
    /** Expiry time in epoch milliseconds. */
    public long Expiration;

    public boolean outTime() {
        return System.currentTimeMillis() >= Expiration;
    }
}
