/*
 * Serializable pair of nullable Boolean values set by the constructor. The fields are public, so
 * they can still be reassigned after construction, and either getter may return null.
 */
package app.model;

import java.io.Serializable;

public final class BoolPair implements Serializable {

    public Boolean first;
    public Boolean second;

    public BoolPair(Boolean first, Boolean second) {
        this.first = first;
        this.second = second;
    }

    public final Boolean getSecond() {
        return this.second;
    }

    public final Boolean getFirst() {
        return this.first;
    }
}
