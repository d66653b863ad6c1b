/*
 * Owner-aware mutex contract in which lock follows the Kotlin suspend calling convention, taking a
 * continuation and returning an Object. MutexDefaults fills in default arguments: bit 0 of mask
 * replaces owner with null, and a non-null marker is rejected with UnsupportedOperationException.
 */
package app.mutex;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface Mutex {
    Object lock(final Object owner, final Continuation<? super Unit> continuation);
    boolean tryLock(final Object owner);
    boolean isLocked();
    void unlock(final Object owner);
    
    final class MutexDefaults {
        public static boolean tryLock(final Mutex mutex, Object owner, int mask, Object marker) {
            if ((marker != null)) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: tryLock");
            }
            // For example, mask 1 tries or unlocks with a null owner, whatever owner was passed.
            if ((mask & 1) != 0) {
                owner = null;
            }
            return mutex.tryLock(owner);
        }
        
        public static void unlock(final Mutex mutex, Object owner, int mask, Object marker) {
            if ((marker != null)) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: unlock");
            }
            if ((mask & 1) != 0) {
                owner = null;
            }
            mutex.unlock(owner);
        }
    }
}
