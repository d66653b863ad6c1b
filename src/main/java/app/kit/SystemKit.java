package app.kit;

/**
 * System helpers, reached through Kit.getSystem().
 */
public class SystemKit extends Kit {
}
