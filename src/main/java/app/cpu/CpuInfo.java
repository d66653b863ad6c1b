/*
 * Reports how many processors the Java runtime currently makes available.
 */
package app.cpu;

public final class CpuInfo {

    public static int getCpuCount() {
        return Runtime.getRuntime().availableProcessors();
    }
}
