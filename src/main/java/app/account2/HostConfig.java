/*
 * Mutable settings holder; the constructor sets its three strings to null and leaves the ints at
 * zero.
 */
package app.account2;

public class HostConfig {
    public int pollInterval;
    public String domain;
    public int retryCount;
    public int environment;
    public String gateway;
    public String token;

    public HostConfig() {
        domain = null;
        gateway = null;
        token = null;
    }
}
