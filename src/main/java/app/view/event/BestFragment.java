/*
 * A base fragment that can run in three ways: hosted in an activity started by an intent carrying
 * its UUID, shown as a dialog, or swapped into an activity's content view. The constructor adds
 * every instance to a static, insertion-ordered registry keyed by a random UUID. get(Activity)
 * reads that UUID back from the intent, and get, first, last and finishAll walk the registry from
 * newest to oldest. Results from permission requests, started activities and fragment results are
 * routed to callbacks through a per-instance map of request codes. A static table maps registered
 * names to classes for get(String).
 */
package app.view.event;

import com.ixvoro.android.southeast.core.R;
import app.kit.Kit;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoro.android.kit.view.BestActivity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;

public class BestFragment extends AppCompatDialogFragment {
    /**
     * Name-to-class table written by register under its own lock and read by get(String).
     */
    private static final HashMap<String, Class<? extends BestFragment>> NAVIGATION = new HashMap<>();
    /**
     * Insertion-ordered, so walking the values from the end visits the newest instance first. A
     * second put for a key that is still present keeps its original position.
     */
    private static final LinkedHashMap<String, BestFragment> BEST_FRAGMENTS = new LinkedHashMap<>();
    /**
     * Intent extra key under which getIntent and show store viewUUID.
     */
    private static final String BEST_FRAGMENT_UUID = "best_fragment_uuid";
    /**
     * Registry key and intent extra for this instance. Its hashCode is also the request code that
     * pairs setFragmentResult with onFragmentResult.
     */
    private final String viewUUID = UUID.randomUUID().toString();
    /**
     * Holds the Bundle from onSaveInstanceState until onActivityCreated or onResume clears it. A
     * non-null value at onDestroy means state was saved.
     */
    private Bundle mSavedState;
    /**
     * Set only by attach. Only instances with this flag are considered by get(Class), first and
     * last.
     */
    private boolean mShowsActivity;
    /**
     * Set by setContentView. onCreateView inflates it only when it is greater than 0.
     */
    private int mLayoutResId;
    private int mEventInterval = DEFAULT_EVENT_INTERVAL;
    /**
     * Time of the last click check, shared by every debounced listener on this instance, so the
     * debounce spans all views together. It starts at 0, so the first check always passes.
     */
    private long mInitialTimeMillis;
    /**
     * Maps each request code to its callback. Keys come from mCallbacks.size(), from 0 for the
     * no-code overloads, or from viewUUID.hashCode(). A put on an existing key replaces the
     * callback stored there.
     */
    private final HashMap<Integer, ViewCallback> mCallbacks = new HashMap<>();
    private CompositeDisposable mCompositeDisposable;
    private final MutableLiveData<Object> mData = new MutableLiveData<>();
    /**
     * Only stored and returned by its accessors in this class.
     */
    private boolean waitForTask;

    public BestFragment() {
        // Registering in the constructor means even instances that are never shown stay in the
        // registry until onDestroy removes them.
        BEST_FRAGMENTS.put(viewUUID, this);
    }

    public static void finishAll() {
        // Iterates over a copy, so any removal from the registry during finish cannot disturb the
        // loop. Fragments are finished newest first.
        ArrayList<BestFragment> fragments = new ArrayList<>(BEST_FRAGMENTS.values());
        for (int i = fragments.size() - 1; i >= 0; i--) {
            BestFragment fragment = fragments.get(i);
            if (fragment != null) {
                fragment.finish();
            }
        }
    }

    /**
     * Scans activity-hosted fragments from newest to oldest. The match is exact (getClass() ==
     * type), so subclasses do not count. If a match is found, every newer hosted fragment of
     * another type is finished and the match is returned. For example, with hosted A, B, C,
     * get(A.class) finishes C, then B, and returns A. With no match, a new instance is created, or
     * null is returned if creation fails.
     */
    public static BestFragment get(@NonNull Class<? extends BestFragment> type) {
        ArrayList<BestFragment> fragments = new ArrayList<>(BEST_FRAGMENTS.values());
        BestFragment oldFragment = null;
        ArrayList<BestFragment> list = new ArrayList<>();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            BestFragment fragment = fragments.get(i);
            if (fragment != null && fragment.isShowsActivity()) {
                if (fragment.getClass() == type) {
                    oldFragment = fragment;
                    break;
                } else {
                    list.add(fragment);
                }
            }
        }
        if (oldFragment != null) {
            for (BestFragment item : list) {
                item.finish();
            }
        } else {
            try {
                // Needs an accessible no-arg constructor. The new instance is registered by its
                // constructor but is not activity-hosted until attach is called.
                oldFragment = type.newInstance();
            } catch (Throwable t) {
                Kit.instance().getLogger().logError(t);
            }
        }
        return oldFragment;
    }

    /**
     * Returns null when the activity or its intent is null, or when the UUID is no longer in the
     * registry, for example after onDestroy removed it.
     */
    public static BestFragment get(Activity activity) {
        BestFragment fragment = null;
        if (activity != null && activity.getIntent() != null) {
            String uuid = activity.getIntent().getStringExtra(BEST_FRAGMENT_UUID);
            fragment = BEST_FRAGMENTS.get(uuid);
        }
        return fragment;
    }

    /**
     * Returns null for an unregistered name. Otherwise it behaves like get(Class), so it may
     * finish newer fragments.
     */
    public static BestFragment get(String name) {
        Class<? extends BestFragment> type = NAVIGATION.get(name);
        BestFragment fragment = null;
        if (type != null) {
            fragment = get(type);
        }
        return fragment;
    }

    /**
     * Returns the newest activity-hosted fragment, or null if there is none.
     */
    public static BestFragment first() {
        ArrayList<BestFragment> fragments = new ArrayList<>(BEST_FRAGMENTS.values());
        for (int i = fragments.size() - 1; i >= 0; i--) {
            BestFragment act = fragments.get(i);
            if (act != null && act.isShowsActivity()) {
                return act;
            }
        }
        return null;
    }

    /**
     * The snapshot also includes dialog instances and instances that were never shown.
     */
    public static List<BestFragment> fragments() {
        return new ArrayList<>(BEST_FRAGMENTS.values());
    }

    /**
     * Returns the oldest activity-hosted fragment, found by scanning in insertion order.
     */
    public static BestFragment last() {
        ArrayList<BestFragment> fragments = new ArrayList<>(BEST_FRAGMENTS.values());
        for (BestFragment act : fragments) {
            if (act != null && act.isShowsActivity()) {
                return act;
            }
        }
        return null;
    }

    public static void register(String name, Class<? extends BestFragment> type) {
        register(name, type, false);
    }

    /**
     * With replace false, a duplicate name is logged as an error and the existing mapping is kept.
     */
    public static void register(String name, Class<? extends BestFragment> type, boolean replace) {
        synchronized (NAVIGATION) {
            if (!replace && NAVIGATION.containsKey(name)) {
                Kit.instance().getLogger().logError(new IllegalArgumentException("The name is already existed"), name, type);
            } else {
                NAVIGATION.put(name, type);
                Kit.instance().getLogger().logDebug(name + " " + type + " is registered " + replace);
            }
        }
    }

    /**
     * Applies only to dialogs. On ACTION_DOWN, Back goes to onBackPressed and other keys go to
     * onKeyDown. Returning true consumes the key. Key-up events return false, so the dialog's
     * default handling still runs for them.
     */
    private void setOnKeyListener() {
        if (getShowsDialog() && getDialog() != null) {
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            return onBackPressed();
                        } else {
                            return onKeyDown(keyCode, event);
                        }
                    }
                    return false;
                }
            });
        }
    }

    /**
     * The container is created on first use and is disposed and nulled in onDestroy.
     */
    public void addSubscribe(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    public void addView(AppCompatActivity activity) {
        if (activity != null) {
            // Uses a plain commit, so it must run before the activity saves its state. The
            // fragment is tagged with its canonical class name.
            activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, this, getClass().getCanonicalName()).commit();
        }
    }

    public <V> void addViewCallback(ViewCallback<V> callback) {
        addViewCallback(0, callback);
    }

    public <V> LiveData<V> asyncTask(Callable<V> callable) {
        return kit().getExecutor().callLiveData(callable);
    }

    /**
     * Must be called before onCreate so that onCreate sees mShowsActivity and enables home-as-up.
     * It also applies this fragment's style to the activity.
     */
    public void attach(Activity activity) {
        mShowsActivity = true;
        onApplyTheme(activity);
    }

    public void callPhonePermission(final ViewCallback<Boolean> callback) {
        // The wrapper lets a null callback through without failure. The permission-granted flag is
        // forwarded unchanged.
        hasPermissions(new String[]{Manifest.permission.CALL_PHONE}, new BestFragment.ViewCallback<Boolean>() {
            @Override
            public void onViewCallback(Boolean flag) {
                if (callback != null) {
                    callback.onViewCallback(flag);
                }
            }
        });
    }

    public void cameraPermission(final ViewCallback<Boolean> callback) {
        // Same wrapping as callPhonePermission, for the camera permission.
        hasPermissions(new String[]{Manifest.permission.CAMERA}, new BestFragment.ViewCallback<Boolean>() {
            @Override
            public void onViewCallback(Boolean flag) {
                if (callback != null) {
                    callback.onViewCallback(flag);
                }
            }
        });
    }

    public void configDialog() {
        // Takes effect only once the dialog exists. It pins the window to the bottom at full width
        // with wrap-content height, and turns off cancel on outside touch.
        if (getShowsDialog() && getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    public void configRecyclerView(RecyclerView view) {
        configRecyclerView(view, false);
    }

    /**
     * Installs a default LinearLayoutManager, which is vertical. Calling this twice with
     * decoration true adds two dividers.
     */
    public void configRecyclerView(RecyclerView view, boolean decoration) {
        LinearLayoutManager manager = new LinearLayoutManager(view.getContext());
        view.setLayoutManager(manager);
        if (decoration) {
            DividerItemDecoration decorator = new DividerItemDecoration(view.getContext(), manager.getOrientation());
            view.addItemDecoration(decorator);
        }
    }

    public void dismissLoadingView() {
        LoadingFragment.dismissLoading();
    }

    public float dppx(float dp) {
        return kit().getStrings().dpToPx(getContext(), dp);
    }

    public final <T extends View> T findViewById(@IdRes int id) {
        // Returns null before onCreateView or after the view is destroyed.
        if (getView() == null) {
            return null;
        } else {
            return getView().findViewById(id);
        }
    }

    /**
     * A dialog is dismissed allowing state loss. Otherwise the host activity is finished, which
     * also covers a fragment placed with addView. Exceptions are swallowed.
     */
    public void finish() {
        try {
            if (getShowsDialog()) {
                dismissAllowingStateLoss();
            } else if (getActivity() != null) {
                getActivity().finish();
            }
        } catch (Exception e) {
        }
    }

    public AppCompatActivity getAppCompatActivity() {
        // The cast fails if the host is not an AppCompatActivity.
        return (AppCompatActivity) getActivity();
    }

    @ColorInt
    public int getColor(int resId) {
        return kit().getStrings().getColor(getContext(), resId);
    }

    public final LiveData<Object> getData() {
        return mData;
    }

    public Drawable getDrawable(@DrawableRes int resId) {
        return kit().getArrayKit().getDrawableById(getContext(), resId);
    }

    public Fragment getFragment() {
        return this;
    }

    public Handler getHandler() {
        return kit().getExecutor().getMainHandler();
    }

    public Intent getIntent(Context context) {
        // Targets BestActivity and carries viewUUID, so get(Activity) can find this instance from
        // the started activity.
        Intent intent = new Intent(context, BestActivity.class);
        intent.putExtra(BEST_FRAGMENT_UUID, viewUUID);
        return intent;
    }

    public int getLayoutId() {
        return mLayoutResId;
    }

    public final String getViewId() {
        return viewUUID;
    }

    public void hasPermissions(String[] permissions, final ViewCallback<Boolean> callback) {
        hasPermissions(permissions, kit().getStrings().getStringById(getContext(), R.string.permission_message), callback);
    }

    /**
     * The request code is the current callback count, for example 2 when two callbacks are stored.
     * If every permission is already granted, the callback runs at once and nothing is stored.
     * Otherwise it is stored under that code for onRequestPermissionsResult. When there is no
     * activity, nothing is requested but the callback is still stored.
     */
    public void hasPermissions(String[] permissions, String message, final ViewCallback<Boolean> callback) {
        final int id = mCallbacks.size();
        boolean flag = hasRequestPermissions(this, message, id, permissions);
        if (flag) {
            callback.onViewCallback(true);
        } else {
            addViewCallback(id, callback);
        }
    }

    /**
     * Collects permissions that are not granted, or for which a rationale should be shown. Returns
     * true only when nothing was collected, so an empty array returns true.
     */
    public boolean hasRequestPermissions(final Fragment fragment, String message, final int requestCode, final String... permissions) {
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return false;
        }
        List<String> needApply = new ArrayList<>();
        boolean showRationale = false;
        for (String permission : permissions) {
            // The explanatory dialog is shown first when at least one collected permission has
            // shouldShowRequestPermissionRationale false.
            if (PermissionChecker.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                needApply.add(permission);
                if (!showRationale && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    showRationale = true;
                }
            }
        }
        if (!needApply.isEmpty()) {
            final String[] array = needApply.toArray(new String[needApply.size()]);
            if (showRationale) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                // Falls back to the default permission message when Kit reports the given message
                // as empty.
                builder.setMessage(kit().isEmpty(message) ? getString(R.string.permission_message) : message);
                builder.setCancelable(false);
                builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Fragment.requestPermissions throws when the fragment is not attached, so
                        // the host is checked first. Choosing Cancel requests nothing, and the
                        // stored callback is not called.
                        if (fragment.getHost() != null) {
                            fragment.requestPermissions(array, requestCode);
                        }
                    }
                });
                builder.setNegativeButton(R.string.cancel, null);
                builder.show();
            } else {
                if (fragment.getHost() != null) {
                    fragment.requestPermissions(array, requestCode);
                }
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Hook run from onActivityCreated, after onCreateView has produced the view.
     */
    public void initView() {
    }

    public boolean isActive() {
        // True while STARTED or RESUMED.
        return getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }

    public boolean isDestroyed() {
        return getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED;
    }

    public boolean isFastEvent() {
        return isFastEvent(mEventInterval);

    }

    /**
     * Updates the timestamp on every call, including rejected ones, so steady tapping keeps being
     * rejected. With a 300 ms interval: a tap at 1000 passes, 1200 is rejected (200 < 300) and
     * restamps, and 1600 passes (400 ≥ 300). Math.abs also rejects a tap when the clock has moved
     * backwards by less than the interval.
     */
    public boolean isFastEvent(int interval) {
        long currTime = System.currentTimeMillis();
        boolean flag = Math.abs(currTime - mInitialTimeMillis) < interval;
        mInitialTimeMillis = currTime;
        return flag;
    }

    public boolean isShowsActivity() {
        return mShowsActivity;
    }

    public boolean isShowsDialog() {
        return super.getShowsDialog();
    }

    public boolean isWaitForTask() {
        return waitForTask;
    }

    public Kit kit() {
        return Kit.instance();
    }

    public void log(Object... messages) {
        kit().getLogger().logDebug(messages);
    }

    public void logEvent(final String eventName, final Map<String, Object> eventData) {
        kit().getEventBus().dispatch(eventName, eventData);
    }

    public androidx.appcompat.app.AlertDialog.Builder newDialogBuilder() {
        return new androidx.appcompat.app.AlertDialog.Builder(getAppCompatActivity());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Clearing the saved state here means a later onDestroy without a new save removes the
        // registry entry.
        mSavedState = null;
        initView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is also added to the returned data as the "result_code" extra. The
        // callback registered under requestCode receives (resultCode == RESULT_OK, data), and data
        // may be null.
        if (data != null) {
            data.putExtra("result_code", resultCode);
        }
        onViewCallback(requestCode, Pair.create(resultCode == Activity.RESULT_OK, data));

    }

    public void onApplyTheme(Activity activity) {
        // A theme of 0 means no style was set. Activity.setTheme must run before the activity
        // inflates its content.
        if (activity != null && getTheme() != 0) {
            activity.setTheme(getTheme());
        }
    }

    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires attach to have run earlier.
        if (mShowsActivity) {
            setDisplayHomeAsUp(true);
        }
    }

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without a positive layout id, the superclass result is returned.
        if (getLayoutId() > 0) {
            return inflater.inflate(getLayoutId(), container, false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * mShowsActivity is always cleared, so get, first and last skip this instance. The registry
     * entry and the callbacks are kept only when state was saved since onActivityCreated or
     * onResume.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mShowsActivity = false;
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }
        if (mSavedState == null) {
            BEST_FRAGMENTS.remove(viewUUID);
            mCallbacks.clear();
        }
    }

    public final void onFragmentResult(Object data) {
        // Delivers data to the callback that setFragmentResult registered on this same instance.
        onViewCallback(getViewId().hashCode(), data);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes true only when every result is granted. An empty result array, as from an
        // interrupted request, gives false.
        onViewCallback(requestCode, verifyPermissions(grantResults));
    }

    @Override
    public void onResume() {
        super.onResume();
        // From here on, onDestroy treats this instance as not saved.
        mSavedState = null;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle savedState) {
        super.onSaveInstanceState(savedState);
        // The reference is kept so onDestroy can tell whether the registry entry must survive
        // recreation.
        this.mSavedState = savedState;
    }

    public <V> void onViewCallback(V data) {
        onViewCallback(0, data);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs here because the dialog already exists by the time the view is created.
        setOnKeyListener();
    }

    public float pxdp(float px) {
        return kit().getStrings().pxToDp(getContext(), px);
    }

    public void runOnIoThread(Runnable runnable) {
        kit().getExecutor().execute(runnable);
    }

    public void runOnUiThread(Runnable runnable) {
        runOnUiThread(runnable, 0);
    }

    public void setContentView(int layoutResId) {
        this.mLayoutResId = layoutResId;
    }

    public final BestFragment setData(Object value) {
        // setValue on the main thread takes effect immediately. postValue from other threads is
        // asynchronous, and rapid posts deliver only the latest value.
        if (kit().getExecutor().isMainThread()) {
            mData.setValue(value);
        } else {
            mData.postValue(value);
        }
        return this;
    }

    /**
     * Does nothing when there is no AppCompat host or no action bar.
     */
    public void setDisplayHomeAsUp(boolean displayHomeAsUp) {
        if (getAppCompatActivity() != null && getAppCompatActivity().getSupportActionBar() != null) {
            getAppCompatActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(displayHomeAsUp);
        }
    }

    public void setEventInterval(int interval) {
        this.mEventInterval = interval;
    }

    public final BestFragment setFragmentResult(ViewCallback<Object> callback) {
        // The callback stays in the map until onDestroy clears it, which happens only when no
        // state was saved. Repeated calls replace the previous callback.
        addViewCallback(getViewId().hashCode(), callback);
        return this;
    }

    public void setOnClickListener(final View view, final ViewCallback<Integer> eventCallback) {
        setOnClickListener(Collections.singletonList(view), eventCallback);
    }

    public void setOnClickListener(View view, final View.OnClickListener listener) {
        setOnClickListener(Collections.singletonList(view), listener);
    }

    public void setOnClickListener(View[] views, ViewCallback<Integer> eventCallback) {
        setOnClickListener(Arrays.asList(views), eventCallback);
    }

    public void setOnClickListener(View[] views, View.OnClickListener listener) {
        setOnClickListener(Arrays.asList(views), listener);
    }

    public void setOnClickListener(final List<? extends View> views, final ViewCallback<Integer> eventCallback) {
        setOnClickListener(views, mEventInterval, eventCallback);
    }

    /**
     * The callback receives the clicked view's index in the list, or -1 if it is not in the list.
     * Clicks within waitTime of the previous check on this instance are dropped.
     */
    public void setOnClickListener(final List<? extends View> views, int waitTime, final ViewCallback<Integer> eventCallback) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isFastEvent(waitTime)) {
                    if (eventCallback != null) {
                        int position = views.indexOf(view);
                        eventCallback.onViewCallback(position);
                    }
                }
            }
        };
        kit().getStrings().setClickListeners(views, listener);
    }

    public void setOnClickListener(final List<? extends View> views, final View.OnClickListener listener) {
        setOnClickListener(views, mEventInterval, listener);
    }

    /**
     * Same debounce as the index variant, but it forwards the View to the plain listener.
     */
    public void setOnClickListener(final List<? extends View> views, int waitTime, final View.OnClickListener listener) {
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isFastEvent(waitTime)) {
                    if (listener != null) {
                        listener.onClick(view);
                    }
                }
            }
        };
        kit().getStrings().setClickListeners(views, clickListener);
    }

    /**
     * Uses the instance's current event interval, read at click time.
     */
    public void setOnClickListener(final View.OnClickListener v, View... views) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isFastEvent()) {
                    if (v != null) {
                        v.onClick(view);
                    }
                }
            }
        };
        kit().getStrings().setClickListeners(Arrays.asList(views), listener);
    }

    /**
     * Long clicks are not debounced. They are consumed only when a callback is present.
     */
    public void setOnLongClickListener(final List<? extends View> views, final ViewCallback<Integer> eventCallback) {
        View.OnLongClickListener listener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (eventCallback != null) {
                    int position = views.indexOf(view);
                    eventCallback.onViewCallback(position);
                    return true;
                } else {
                    return false;
                }
            }
        };
        kit().getStrings().setLongClickListeners(views, listener);
    }

    public void setSupportActionBar(Toolbar toolbar) {
        // An existing action bar is left in place.
        if (getAppCompatActivity() != null && getAppCompatActivity().getSupportActionBar() == null) {
            getAppCompatActivity().setSupportActionBar(toolbar);
        }
    }

    public BestFragment setTheme(@StyleRes int theme) {
        // Also removes the title. It must run before the dialog is created to take effect, and it
        // returns this for chaining.
        setStyle(AppCompatDialogFragment.STYLE_NO_TITLE, theme);
        return this;
    }

    public void setTitle(CharSequence title) {
        if (getActivity() != null) {
            getActivity().setTitle(title);
        }
    }

    public void setTitle(@StringRes int resId) {
        setTitle(getString(resId));
    }

    public void setWaitForTask(boolean waitForTask) {
        this.waitForTask = waitForTask;
    }

    /**
     * Does nothing if the fragment is already added. The re-put restores the registry entry at the
     * end if onDestroy removed it, and keeps its position otherwise. A non-activity context needs
     * FLAG_ACTIVITY_NEW_TASK to start an activity. Exceptions are logged.
     */
    public BestFragment show(Context context) {
        try {
            if (!isAdded()) {
                Intent intent = getIntent(context);
                intent.putExtra(BEST_FRAGMENT_UUID, viewUUID);
                BEST_FRAGMENTS.put(viewUUID, this);
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
        } catch (Exception e) {
            log(e);
        }
        return this;
    }

    /**
     * Only a FragmentActivity has the support FragmentManager this needs. Other activities are
     * just logged.
     */
    public BestFragment showAsDialog(Activity activity) {
        try {
            if (activity instanceof FragmentActivity) {
                FragmentActivity act = (FragmentActivity) activity;
                showAsDialog(act.getSupportFragmentManager());
            } else {
                log("The activity must be FragmentActivity");
            }
        } catch (Exception e) {
            log(e);
        }
        return this;
    }

    /**
     * Skips a destroyed manager, and a fragment that already has a tag or is added. If no style
     * was set, BestDialog is applied without a title.
     */
    public BestFragment showAsDialog(final FragmentManager manager) {
        try {
            if (manager.isDestroyed()) {
                log("Can't access AppView from onDestroy");
            } else {
                if (getTag() != null || isAdded()) {
                    log("this Fragment already added");
                } else {
                    if (getTheme() == 0) {
                        setStyle(AppCompatDialogFragment.STYLE_NO_TITLE, R.style.BestDialog);
                    }
                    show(manager, getClass().getCanonicalName());
                }
            }
        } catch (Exception e) {
            // If show throws, for example after state was saved, the fragment is added again
            // through Kit with commitAllowingStateLoss.
            kit().call(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    FragmentTransaction transaction = manager.beginTransaction();
                    transaction.add(getFragment(), getFragment().getClass().getCanonicalName());
                    transaction.commitAllowingStateLoss();
                    return true;
                }
            });
        }
        return this;
    }

    public void showLoadingView(String message) {
        showLoadingView(message, true);
    }

    public void showLoadingView(int resId) {
        showLoadingView(getString(resId), true);
    }

    public void showLoadingView(int resId, boolean cancelable) {
        showLoadingView(getString(resId), cancelable);
    }

    /**
     * Only one loading dialog exists at a time, because presenting a new one dismisses the
     * previous one.
     */
    public void showLoadingView(String message, boolean cancelable) {
        LoadingFragment.presentLoading(getActivity(), message, cancelable);
    }

    public float sppx(float sp) {
        return kit().getStrings().spToPx(getContext(), sp);
    }

    public void startActivity(Intent intent, final ViewCallback<Pair<Boolean, Intent>> callback) {
        try {
            // The callback is stored before starting, so the result can find it. The code is the
            // callback count, and a put replaces any callback already stored under it.
            int id = mCallbacks.size();
            addViewCallback(id, callback);
            startActivityForResult(intent, id);
        } catch (Exception ignore) {
            log(ignore);
        }
    }

    public void toast(String message) {
        kit().getRanges().showToastSafely(getContext(), message);
    }

    public void toast(int resId) {
        kit().getRanges().showToastById(getContext(), resId);
    }

    public boolean verifyPermissions(int... grantResults) {
        // An empty array counts as not granted.
        if (grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public <V> void addViewCallback(int requestCode, ViewCallback<V> callback) {
        // Callbacks stay registered after they fire, so the same request code can be delivered
        // again.
        synchronized (mCallbacks) {
            try {
                mCallbacks.put(requestCode, callback);
            } catch (Exception ignore) {
                log(ignore);
            }
        }
    }

    /**
     * The cast is unchecked. A callback whose type does not match the data fails inside the try
     * and is only logged. Callbacks run while holding the lock on mCallbacks.
     */
    public <V> void onViewCallback(int requestCode, V data) {
        synchronized (mCallbacks) {
            if (!mCallbacks.isEmpty()) {
                try {
                    ViewCallback<V> callback = mCallbacks.get(requestCode);
                    if (callback != null) {
                        callback.onViewCallback(data);
                    }
                } catch (Exception ignore) {
                    log(ignore);
                }
            }
        }
    }

    public void runOnUiThread(Runnable runnable, long delay) {
        kit().getExecutor().runOnMainDelayed(runnable, delay);
    }

    public void log(Throwable t, Object... message) {
        kit().getLogger().logError(t, message);
    }

    public interface ViewCallback<V> {
        void onViewCallback(V data);
    }

    /**
     * Default debounce window in milliseconds, used by mEventInterval.
     */
    private static final int DEFAULT_EVENT_INTERVAL = 300;
}
