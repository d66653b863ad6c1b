package coroutines.util;

public class CoroutineSupport extends F2.b_2 {
    /**
     * Returns the one shared marker object; compare results against it with ==.
     */
    public static Object COROUTINE_SUSPENDED() {
        return F2.a_2.COROUTINE_SUSPENDED;
    }
}
