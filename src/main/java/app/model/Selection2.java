package app.model;

/**
 * Start and end positions with an optional Long tag, exposed as public fields and accessors. The
 * no-arg constructor leaves 0, 0 and null, and nothing checks that start is at most end.
 */
public final class Selection2 {
    public int start;
    public int end;
    public Long tag;

    public Selection2() {
    }

    public final Long getTag() {
        return tag;
    }

    public final void setTag(Long tag) {
        this.tag = tag;
    }

    public final int getEnd() {
        return this.end;
    }

    public final void setEnd(int end) {
        this.end = end;
    }

    public final int getStart() {
        return this.start;
    }

    public final void setStart(int start) {
        this.start = start;
    }

    public Selection2(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
