/*
 * Collects UI helpers for Android views and activities: colored text spans, conversion between dp,
 * sp and pixels, soft keyboard control, action bar elevation, compound drawables, bulk listener
 * setup and a loading overlay handled by LoadingFragment. The unit and resource helpers read
 * resources through resolveContext, and the keyboard and drawable helpers catch and log failures.
 * The listener and background helpers skip null views.
 */
package app.kit;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.util.List;

import app.view.event.LoadingFragment;

public class ViewHelper extends Kit {

    public SpannableStringBuilder appendColored(SpannableStringBuilder spannable,
                                                String text, int color) {
        // The span covers only the newly appended range, and SPAN_EXCLUSIVE_EXCLUSIVE keeps text
        // appended later from taking on this color.
        int start = spannable.length();
        spannable.append(text);
        int end = spannable.length();
        spannable.setSpan(new ForegroundColorSpan(color), start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    public void clearFullscreen(Activity activity) {
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public void dismissLoading() {
        LoadingFragment.dismissLoading();
    }

    public float dpToPx(Context context, float dp) {
        Resources resources = resolveContext(context).getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Negative values are returned unchanged; others are scaled by density and rounded to a
        // whole pixel, so 16 dp at density 2.0 gives 32.0.
        float px = dp < 0 ? dp : Math.round(dp * metrics.density);
        return px;
    }

    public void focusAndShowKeyboard(EditText editText) {
        if (notNull(editText) && notNull(editText.getContext())) {
            // Focus and keyboard wait 50 ms on the main handler rather than running at once; a
            // null InputMethodManager throws inside run and is logged.
            getExecutor().getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    editText.setFocusable(true);
                    editText.setFocusableInTouchMode(true);
                    editText.requestFocus();
                    try {
                        InputMethodManager imm = (InputMethodManager)
                                editText.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                    } catch (Exception error) {
                        getLogger().logError(error);
                    }
                }
            }, 50L);
        }
    }

    public int getColor(Context context, int colorId) {
        int color = ContextCompat.getColor(resolveContext(context), colorId);
        return color;
    }

    public String getStringById(Context context, int stringResId) {
        // Resource id 0 yields "" without touching resources.
        if (stringResId == 0) {
            return "";
        }
        context = resolveContext(context);
        String text = context.getResources().getString(stringResId);
        return text;
    }

    public void setSoftInputAdjust(Activity activity) {
        if (notNull(activity)) {
            // Sets SOFT_INPUT_STATE_ALWAYS_HIDDEN, so the keyboard stays hidden when the window
            // gains focus; no adjust mode is set.
            activity.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }

    public void hideSoftInput(EditText view) {
        if (notNull(view) && notNull(view.getContext())) {
            try {
                InputMethodManager imm = (InputMethodManager) view.getContext()
                        .getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception error) {
                getLogger().logError(error);
            }
        }
    }

    public float pxToDp(Context context, float px) {
        Resources resources = resolveContext(context).getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Negative values pass through; others are divided by density and rounded, so 45 px at
        // density 2.0 gives 22.5, rounded to 23.0.
        float dp = px < 0 ? px : Math.round(px / metrics.density);
        return dp;
    }

    public void setElevation(Activity activity, float elevation) {
        boolean setElevation = false;
        // The AppCompat support action bar is tried first; the framework ActionBar is used only
        // when no support bar was set and getDeviceInfo().supportsRuntimePermissions() is true.
        if (activity instanceof AppCompatActivity) {
            AppCompatActivity compatActivity = (AppCompatActivity) activity;
            ActionBar actionBar = compatActivity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setElevation(elevation);
                setElevation = true;
            }
        }
        if (!setElevation && notNull(activity)) {
            android.app.ActionBar actionBar = activity.getActionBar();
            if (actionBar != null && getDeviceInfo().supportsRuntimePermissions()) {
                actionBar.setElevation(elevation);
            }
        }
    }

    public void setDrawableFromRes(TextView view, int resId) {
        try {
            Drawable drawable = getArrayKit().getDrawableById(view.getContext(), resId);
            setDrawableTop(view, drawable);
        } catch (Exception error) {
            getLogger().logError(error);
        }
    }

    public void setDrawableTop(TextView view, Drawable drawable) {
        try {
            if (drawable != null) {
                // setCompoundDrawables uses the drawable's current bounds, so they are set to its
                // intrinsic size first.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
            final Drawable[] drawables = view.getCompoundDrawables();
            // Only the top slot changes: the left, right and bottom drawables are passed back as
            // they were, and a null drawable clears the top.
            drawables[1] = drawable;
            view.setCompoundDrawables(drawables[0], drawable, drawables[2], drawables[3]);
        } catch (Exception error) {
            getLogger().logError(error);
        }
    }

    public void setClickListeners(List<? extends View> views, View.OnClickListener clickListener) {
        // Null entries are skipped, and every other view gets the same listener instance.
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(clickListener);
            }
        }
    }

    public void setLongClickListeners(List<? extends View> views, View.OnLongClickListener listener) {
        for (View view : views) {
            if (view != null) {
                view.setOnLongClickListener(listener);
            }
        }
    }

    public void setBackgroundDrawable(View view, Drawable drawable) {
        if (view != null) {
            view.setBackground(drawable);
        }
    }

    public void showLoading(Context context, String message) {
        // Loading shown through this method is always cancellable.
        showLoadingView(context, message, true);
    }

    public void showLoadingView(Context context, String message, boolean isCancelAble) {
        // Only an Activity context is passed to LoadingFragment.presentLoading; any other context
        // just logs a debug line and shows nothing.
        if (context instanceof Activity) {
            LoadingFragment.presentLoading((Activity) context, message, isCancelAble);
        } else {
            logDebug("showLoadingView Context is not Activity");
        }
    }

    public float spToPx(Context context, float sp) {
        Resources resources = resolveContext(context).getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Unlike dpToPx, this result is not rounded and negatives get no special case, so 14 sp at
        // scaledDensity 3.0 gives 42.0.
        return sp * metrics.scaledDensity;
    }

}
