/*
 * Reports how a credential request ended: credentials on success, a message on failure.
 */
package sts;

import com.ixvoro.android.bslog.core.model.StsCredentials;

public interface StsCallback {
    void onSuccess(StsCredentials credentials);

    void onFail(String msg);
}
