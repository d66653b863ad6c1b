/*
 * Stand-in for the push SDK (an outside service this build does not reach): the SDK's handler
 * that comes with a pushed message to the app's receivers (app.handler).
 */
package app.message;

public class MessageHandler {
}
