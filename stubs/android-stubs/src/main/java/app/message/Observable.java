/*
 * Stand-in for the push SDK (an outside service this build does not reach): a message pushed to
 * this device, as the SDK hands it to the app's receivers (app.handler).
 */
package app.message;

public class Observable {
}
