package app.netmonitor.util;

public class UrlUtils {

    /**
     * The part of url after host and port, without the query: "https://a.b:8443/x/y?z=1" with
     * host "a.b" gives "/x/y".
     */
    public static String formatUrl(String url, String host) {
        String rest = url.substring(url.indexOf(host) + host.length());
        if (rest.indexOf('?') >= 0) {
            rest = rest.substring(0, rest.indexOf('?'));
        }
        int slash = rest.indexOf('/');
        return slash >= 0 ? rest.substring(slash) : "/";
    }
}
