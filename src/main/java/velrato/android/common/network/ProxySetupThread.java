/*
 * Builds the HTTP proxy on a background thread, because InetSocketAddress resolves the host name
 * through a network lookup. Until run finishes, requester.proxy stays null and performRequest
 * connects directly.
 */
package velrato.android.common.network;

import java.net.InetSocketAddress;
import java.net.Proxy;

class ProxySetupThread extends Thread {
    final String host;
    final int port;
    final VitalenceRequester requester;

    ProxySetupThread(VitalenceRequester requester, String host, int port) {
        this.requester = requester;
        this.host = host;
        this.port = port;
    }

    @Override
    public void run() {
        requester.proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(host, port));
    }
}
