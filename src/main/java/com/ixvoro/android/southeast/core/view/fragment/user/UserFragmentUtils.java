/*
 * Declares a final class with no fields or methods.
 */
package com.ixvoro.android.southeast.core.view.fragment.user;

public final class UserFragmentUtils {
}
