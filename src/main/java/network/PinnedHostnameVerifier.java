package network;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

/** Accepts the one host it was made with and no other. */
public final class PinnedHostnameVerifier implements HostnameVerifier {
    private final String host;

    public PinnedHostnameVerifier(String host) {
        this.host = host;
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        // Case is ignored, as in DNS names; a null hostname gives false, and a null pinned host
        // throws.
        return host.equalsIgnoreCase(hostname);
    }
}
