/*
 * Singleton value whose string form is kotlin.Unit, compared by identity.
 */
package app.types;

public final class UnitValue {
    public static final UnitValue INSTANCE = new UnitValue();

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
