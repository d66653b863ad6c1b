package app.model;

/**
 * The answer to a new complaint; callers read only whether it succeeded.
 */
public class CheckResult {
}
