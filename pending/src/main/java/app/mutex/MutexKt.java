/*
 * Creates mutexes and holds two shared marker objects built once in the static initializer; every
 * created mutex is a new MutexImpl.
 */
package app.mutex;

import coroutines.undelivered.F_2;

public final class MutexKt {
    public final static F_2 noOwner;
    public final static F_2 alreadyLockedByOwner;
    
    /**
     * Bit 0 of mask means locked was not supplied, so it falls back to false; marker is ignored.
     */
    public static Mutex createMutex(boolean locked, int mask, Object marker) {
        if ((mask & 1) != 0) {
            locked = false;
        }
        return createMutex(locked);
    }
    
    public final static F_2 getNoOwner() {
        return noOwner;
    }
    
    public final static Mutex createMutex(final boolean locked) {
        return new MutexImpl(locked);
    }
    
    static {
        noOwner = new F_2("NO_OWNER");
        alreadyLockedByOwner = new F_2("ALREADY_LOCKED_BY_OWNER");
    }
}
