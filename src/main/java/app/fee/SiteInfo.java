package app.fee;

/**
 * The site and engineer that serve the logged-in user.
 */
public class SiteInfo {
}
