/*
 * Shows a single blocking loading dialog with a message. presentLoading dismisses any previous one
 * through dismissLoading, then shows a new instance held in current. initView writes the message
 * into the inflated layout, and onStart sizes the window as a dimmed, centered square.
 */
package app.view.event;

import com.ixvoro.android.southeast.core.R;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * 加载进度条
 */
public class LoadingFragment extends BestFragment {
    public String message;
    /**
     * Points at the last presented instance until dismissLoading clears it, even if that instance
     * was finished some other way.
     */
    public static LoadingFragment current;

    public static void dismissLoading() {
        if (current != null) {
            current.finish();
            current = null;
        }
    }

    public static void presentLoading(Activity activity, String message, boolean cancelable) {
        dismissLoading();
        current = new LoadingFragment();
        current.setMessage2(message);
        current.setCancelable(cancelable);
        current.showAsDialog(activity);
    }

    public LoadingFragment setMessage2(String message) {
        this.message = message;
        return this;
    }

    @Override
    public void initView() {
        // Runs from onActivityCreated, after R.layout.loading has been inflated, so the view
        // exists.
        TextView tv = (TextView) getView().findViewById(R.id.message);
        tv.setText(message);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the layout before onCreateView reads it.
        setContentView(R.layout.loading);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            //  获得屏幕宽
            int screenWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.36);
            //保证正方形
            lp.width = screenWidth;
            lp.height = screenWidth;
            //设置背景变暗
            lp.dimAmount = 0.2f;
            window.setAttributes(lp);
        }
    }
}
