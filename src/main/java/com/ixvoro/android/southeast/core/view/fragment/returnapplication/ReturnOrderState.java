/*
 * Lists the return-order states, each pairing a status string with a string resource for its
 * label.
 */
package com.ixvoro.android.southeast.core.view.fragment.returnapplication;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import com.ixvoro.android.southeast.core.R;

import androidx.annotation.StringRes;

public enum ReturnOrderState {
    Pending("0", R.string.return_state_pending),
    Passed("2", R.string.return_state_passed),
    Refused("3", R.string.return_state_refused);

    /**
     * Built once from values() in declaration order and returned by getEntries, so callers share
     * one list instead of copying the array that values() creates.
     */
    private static final EnumEntries<ReturnOrderState> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String status;
    private final int resId;

    ReturnOrderState(String status, @StringRes int resId) {
        this.status = status;
        this.resId = resId;
    }

    public static EnumEntries<ReturnOrderState> getEntries() {
        return $ENTRIES;
    }

    public final String getStatus() {
        return status;
    }

    public final int getResId() {
        return resId;
    }
}
