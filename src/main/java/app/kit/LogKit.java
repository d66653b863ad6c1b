/*
 * Writes log lines to Android's Log under the tag LogKit, each prefixed with the caller's class,
 * method, file and line, but only while enabled is true. logError and logDebug capture the current
 * stack and pass it to printLog. printLog finds the caller frame, builds the text with
 * buildMessage and stackTraceToString, and splits long text across several Log calls. A shared
 * instance is held in the static field.
 */
package app.kit;

import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Locale;

public class LogKit extends Kit {

    public static LogKit instance = new LogKit();

    /**
     * Off by default, so logError and logDebug print nothing and return "" until setEnabled(true)
     * is called.
     */
    public boolean enabled = false;

    public static LogKit getInstance() {
        return instance;
    }

    public final String buildMessage(Throwable error, Object... data) {
        // Arguments are rendered as one bracketed list, so ("p", 3) gives "[p, 3]"; the stack
        // trace, if any, follows on a new line.
        String msg = (data.length > 0) ? Arrays.toString(data) : "";
        if (error != null) {
            msg += "\n" + stackTraceToString(error);
        }
        return msg;
    }

    public String stackTraceToString(Throwable error) {
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            try {
                PrintStream printStream = new PrintStream(outputStream);
                error.printStackTrace(printStream);
                // The trace is read back from the byte buffer after printStackTrace; any failure
                // here prints to standard error and yields "".
                return outputStream.toString();
            } finally {
                getStreams().closeQuietly(outputStream);
            }

        } catch (Throwable target) {
            target.printStackTrace();
            return "";
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public final String printLog(StackTraceElement[] elements, Throwable error, Object[] msg) {
        // Skips native frames, Thread frames, this class's frames and any method whose name
        // contains log or access$, and treats the first remaining frame as the caller. For a call
        // from formatDate, the getStackTrace and logError frames are skipped and formatDate's
        // frame is used; a caller method named like login would be skipped as well.
        for (StackTraceElement element : elements) {
            if (element.isNativeMethod()) {
                continue;
            }
            if (element.getClassName().equals(Thread.class.getName())) {
                continue;
            }
            if (element.getClassName().equals(LogKit.class.getName())) {
                continue;
            }
            if (element.getMethodName().contains("log") ||
                    element.getMethodName().contains("access$")) {
                continue;
            }
            String message = buildMessage(error, msg);
            if (TextUtils.isEmpty(message)) {
                message = " ";
            }
            String logMessage = String.format(Locale.US, "%s.%s(%s:%s) %s",
                    element.getClassName().substring(element.getClassName()
                            .lastIndexOf(".") + 1),
                    element.getMethodName(),
                    element.getFileName(),
                    element.getLineNumber(),
                    message);

            // Long messages are split at line breaks into pieces of at most 4000 chars
            int segmentSize = 4000;
            final int finalSize = logMessage.length();
            // With 9000 chars and no line breaks, the chunks printed are 0-4000, 4000-8000 and
            // 8000-9000. With a line break at index 100, the first chunk ends there and the next
            // starts at 101, so the break character itself is never printed.
            if (finalSize > segmentSize) {
                int offset = 0;
                while (offset < finalSize) {
                    int lineBreakIndex = logMessage.indexOf('\n', offset);
                    if (lineBreakIndex == -1) {
                        lineBreakIndex = finalSize;
                    }
                    while (true) {
                        int chunkEndIndex = Math.min(lineBreakIndex, offset + segmentSize);
                        String chunk = logMessage.substring(offset, chunkEndIndex);
                        // 4 is the value of Log.INFO, so chunks use the same level as short
                        // messages unless an error is given.
                        int level = 4;
                        if (error != null) {
                            level = Log.ERROR;
                        }
                        Log.println(level, "LogKit", chunk);
                        if (chunkEndIndex >= lineBreakIndex) {
                            offset = chunkEndIndex + 1;
                            break;
                        }
                        offset = chunkEndIndex;
                    }
                }
            } else {
                int level = Log.INFO;
                if (error != null) {
                    level = Log.ERROR;
                }
                Log.println(level, "LogKit", logMessage);
            }
            // Only the first qualifying frame is logged, and the full text is returned to the
            // caller.
            return logMessage;
        }
        // Reached only when every frame was skipped, in which case nothing is printed.
        return "";
    }

    public LogKit setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    @Override
    public String logError(Throwable error, Object... msg) {
        if (enabled) {
            return printLog(Thread.currentThread().getStackTrace(), error, msg);
        }
        return "";
    }

    @Override
    public String logDebug(Object... msg) {
        if (enabled) {
            return printLog(Thread.currentThread().getStackTrace(), null, msg);
        }
        return "";
    }

}
