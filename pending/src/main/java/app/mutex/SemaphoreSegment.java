/*
 * One segment of a semaphore's slot storage: each segment owns an atomic slot array whose length
 * equals the segment size from SemaphoreKt, and a cancelled slot is overwritten with the shared
 * cancelled symbol.
 */
package app.mutex;

import coroutines.undelivered.C_2;

import java.util.concurrent.atomic.AtomicReferenceArray;

import E2.i_2;

public final class SemaphoreSegment extends C_2<SemaphoreSegment> {
    public final AtomicReferenceArray slots;
    
    @Override
    public int n() {
        return SemaphoreKt.getSegmentSize();
    }
    
    // 槽位被取消时写入取消标记
    @Override
    public void o(final int index, final Throwable cause, final i_2 context) {
        // The cancelled symbol replaces whatever the slot held, whatever the cause or context.
        getSlots().set(index, SemaphoreKt.getCancelledSymbol());
        p();
    }
    
    public final AtomicReferenceArray getSlots() {
        return slots;
    }
    
    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        return builder.append("SemaphoreSegment[id=").append(f).append(", hashCode=").append(hashCode()).append(']').toString();
    }
    
    public SemaphoreSegment(final long id, final SemaphoreSegment prev, final int pointers) {
        super(id, prev, pointers);
        // Slots start null, and the length matches what n() reports, so any index below n() is
        // valid.
        this.slots = new AtomicReferenceArray(SemaphoreKt.getSegmentSize());
    }
}
