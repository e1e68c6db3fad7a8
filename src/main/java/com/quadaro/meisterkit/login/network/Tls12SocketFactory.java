/*
 * Every socket-making overload passes its arguments unchanged to the wrapped factory and sends the
 * result through one shared step that limits the enabled protocols. The cipher-suite queries
 * answer straight from the wrapped factory. The only state is the wrapped factory and a fixed
 * protocol list, neither of which changes after construction.
 */
package com.quadaro.meisterkit.login.network;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Legacy SSL support for Android 4.4 and older: wraps the factory of a TLS 1.2 context and turns
 * TLS 1.2 on for every socket it makes (those versions have it off by default).
 */
public class Tls12SocketFactory extends SSLSocketFactory {

    /**
     * One array is shared by every patched socket. setEnabledProtocols replaces the socket's whole
     * list, so a patched socket offers TLS 1.2 alone rather than TLS 1.2 added to its defaults.
     */
    private static final String[] TLS_V12_ONLY = {"TLSv1.2"};

    private final SSLSocketFactory delegate;

    public Tls12SocketFactory(SSLSocketFactory base) {
        this.delegate = base;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // This overload layers TLS over the already connected socket s, and autoClose decides
        // whether closing the returned socket also closes s.
        return patch(delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return patch(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return patch(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return patch(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return patch(delegate.createSocket(address, port, localAddress, localPort));
    }

    private Socket patch(Socket s) {
        // A socket that is not an SSLSocket comes back untouched, since only SSLSocket has a
        // protocol list to set.
        if (s instanceof SSLSocket) {
            ((SSLSocket) s).setEnabledProtocols(TLS_V12_ONLY);
        }
        return s;
    }
}
