/*
 * Installs a process-wide uncaught-exception handler that shows a toast, logs the crash with OS
 * version and device model, waits briefly, then passes control to the handler installed before it
 * or ends the process. The toast is shown from a separate thread that prepares and runs its own
 * Looper.
 */
package app.kit;

import android.content.Context;
import android.os.Looper;
import android.widget.Toast;

import com.ixvoro.android.southeast.core.R;
import debug.logging.LogFragment;

import java.util.Locale;

public class CrashKit extends Kit {
    /**
     * Read by the toast thread at crash time, so it can be changed after install.
     */
    public String message;

    public static String getMessage(CrashKit crashKit) {
        return crashKit.message;
    }

    public void install(Context context, CrashOption... options) {
        // The previous default handler is captured before replacement so the new one can delegate
        // to it; calling install twice chains two handlers, giving two toasts, two log calls and
        // two pauses per crash.
        Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        // install default handler
        Thread.setDefaultUncaughtExceptionHandler(new UncaughtHandler(this, context, options, defaultUncaughtExceptionHandler));
    }

    private static class UncaughtHandler implements Thread.UncaughtExceptionHandler {
        private final CrashKit crashKit;
        private final CrashOption[] options;
        private final Context context;
        private final Thread.UncaughtExceptionHandler defaultHandler;

        private UncaughtHandler(CrashKit crashKit, Context context, CrashOption[] options, Thread.UncaughtExceptionHandler defaultHandler) {
            this.crashKit = crashKit;
            this.context = context;
            this.options = options;
            this.defaultHandler = defaultHandler;
        }

        @Override
        public void uncaughtException(Thread thread, Throwable error) {
            // Started before logging so the toast can appear while the rest of this method runs.
            ToastThread toastThread = new ToastThread(this);
            toastThread.start();
            try {
                crashKit.getLogger()
                        .logError(error,
                                String.format(
                                        Locale.US,
                                        "Android: %s-%s",
                                        crashKit.getDeviceInfo().getOsVersion(),
                                        crashKit.getDeviceInfo().getModel()
                                )
                        );

                // The exception reaches LogFragment only while logging is enabled; logError above
                // is called either way.
                if (crashKit.getLogger().isEnabled()) {
                    LogFragment.recordException(error);
                }

                if (null != options && options.length >= 1) {
                    CrashOption option = this.options[0];
                }

                // Gives the toast thread about 1.5 seconds to show before the process is handed
                // off or ended.
                Thread.sleep(1500);

                if (null != defaultHandler) {
                    // 如果用户没有处理则让系统默认的异常处理器来处理
                    defaultHandler.uncaughtException(thread, error);
                } else {
                    //退出程序
                    System.exit(0);
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            } catch (Throwable e) {
                // Any failure above, including an interrupted sleep, skips the delegation and exit
                // and only prints the trace.
                e.printStackTrace();
            }
        }

        private static class ToastThread extends Thread {
            private final UncaughtHandler uncaughtHandler;

            private ToastThread(UncaughtHandler uncaughtHandler) {
                this.uncaughtHandler = uncaughtHandler;
            }

            @Override
            public void run() {
                // Each ToastThread prepares its own Looper; Looper.loop below keeps running since
                // nothing in this code quits it, so this thread stays alive.
                Looper.prepare();
                // Toast显示需要出现在一个线程中
                Context context = uncaughtHandler.context;
                CrashKit crashKit = uncaughtHandler.crashKit;
                // Falls back to R.string.crash_message when no custom message is set.
                Toast.makeText(
                        context,
                        crashKit.isEmpty(getMessage(crashKit)) ?
                                crashKit.getStrings().getStringById(
                                        context,
                                        R.string.crash_message
                                ) :
                                getMessage(crashKit),
                        Toast.LENGTH_LONG
                ).show();
                Looper.loop();
            }
        }
    }

    /**
     * Marker type for install options; it declares no methods.
     */
    public interface CrashOption {
    }
}
