/*
 * Stand-in for the cloud log service's SDK (an outside service this build does not reach): the
 * result of a successful post.
 */
package result;

public class PostResult {
}
