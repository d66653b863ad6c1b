/*
 * Stand-in for the cloud log service's SDK (an outside service this build does not reach): the
 * temporary (STS) credentials a client signs its posts with.
 */
package auth;

public class StsAuth {
    public final String accessKeyId;
    public final String accessKeySecret;
    public final String securityToken;

    public StsAuth(String accessKeyId, String accessKeySecret, String securityToken) {
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.securityToken = securityToken;
    }
}
