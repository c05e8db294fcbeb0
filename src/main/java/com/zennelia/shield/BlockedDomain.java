package com.zennelia.shield;

/**
 * A domain that the DNS filter blocked, as listed by DnsAdapter. Whitelisting it changes the flag.
 */
public final class BlockedDomain {
    private final String domain;
    private final String timestamp;
    private boolean whitelisted;

    public BlockedDomain(String domain, String timestamp) {
        this.domain = domain;
        this.timestamp = timestamp;
    }

    public final String getDomain() {
        return domain;
    }

    public final String getTimestamp() {
        return timestamp;
    }

    public final boolean getWhitelisted() {
        return whitelisted;
    }

    public final void setWhitelisted(boolean whitelisted) {
        this.whitelisted = whitelisted;
    }
}
