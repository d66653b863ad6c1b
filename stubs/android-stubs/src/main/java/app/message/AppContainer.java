/*
 * Stand-in for the push SDK (an outside service this build does not reach): a notification the
 * user opened, as the SDK hands it to the app's receivers (app.handler).
 */
package app.message;

public class AppContainer {
}
