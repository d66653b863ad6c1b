/*
 * Gives Java code the marker object a Kotlin suspending function returns when it suspends.
 */
package coroutines.util;

public class CoroutineSupport {
    public static Object COROUTINE_SUSPENDED() {
        return kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }
}
