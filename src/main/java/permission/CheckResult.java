package permission;

/**
 * Whether the user has set a permission (security) password already.
 */
public class CheckResult {
    private boolean passed;

    public boolean isPassed() {
        return passed;
    }
}
