package app.netmonitor.model;

/**
 * Figures of all recorded requests to one url, a row of the net monitor's home screen.
 */
public class RequestSummary {
    public String host;
    public String path;
    public long maxCostTime;
    public long minCostTime;
    public long averageCostTime;
    public long maxRequestLength;
    public long minRequestLength;
    public long averageRequestLength;
    public long maxResponseLength;
    public long minResponseLength;
    public long averageResponseLength;
    public int count;
    public long successCount;
}
