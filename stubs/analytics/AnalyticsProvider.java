// Stand-in for the analytics SDK's connector type (analytics isn't served).
package analytics;

/** What the analytics Provider hands out when analytics is present. */
public interface AnalyticsProvider {
}
