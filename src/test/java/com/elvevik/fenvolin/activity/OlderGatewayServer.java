package com.elvevik.fenvolin.activity;

import com.jalnelix.vap.android.VapClient;
import com.jalnelix.vap.android.http.DefaultHttpClient;
import com.jalnelix.vap.android.http.HttpClient2;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;

import stubserver.StubServer;

/**
 * Test rule of the older screens that ask the gateway (kdserver, vgate): starts the stand-in server
 * in a fresh folder and points the gateway client at it, then puts the client back.
 */
public class OlderGatewayServer extends ExternalResource {

    private final TemporaryFolder tmp = new TemporaryFolder();
    public StubServer server;
    private String host;
    private HttpClient2 client;

    @Override
    protected void before() throws Throwable {
        tmp.create();
        server = StubServer.start(tmp.newFolder());
        host = VapClient.host;
        client = VapClient.getHttpClient();
        // A program test before may have left VapCore's client (its interceptors, http-dns) in the
        // gateway client; the older version sends straight to the host.
        VapClient.setHttpClient(new DefaultHttpClient());
        VapClient.host = server.url();
        // the push module asks the gateway for its tags once VapCore is up (an earlier test may have started it)
        server.answerVap("push/push.getPushTags", "{\"pushTag\":[]}");
    }

    @Override
    protected void after() {
        VapClient.host = host;
        VapClient.setHttpClient(client);
        server.stop();
        tmp.delete();
    }
}
