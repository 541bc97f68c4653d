/*
 * Starts a JDK HttpServer on a free local port that answers every request with its own method and
 * URI, then calls the IGetHttp and IPostHttp Retrofit interfaces against it. The echoed text shows
 * that the relative path is joined to the /api/ base. It also shows that the map goes into the
 * query string, for the POST as well as the GET.
 */
package com.welvibex.common.net;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import retrofit2.Retrofit;

@RunWith(RobolectricTestRunner.class)
public class HttpInterfacesTest {

    @Test
    public void getAndPostSendTheirRequestAndReturnTheBody() throws Exception {
        // Port 0 lets the system pick a free port; the real one is read back for the base URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = (exchange.getRequestMethod() + " " + exchange.getRequestURI()).getBytes(StandardCharsets.UTF_8);
            // The exact body length is sent so the client reads the body to its end.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            // No converter is added, so the calls give OkHttp's ResponseBody, read here as a
            // string.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/api/").build();
            assertEquals("GET /api/list?page=2", retrofit.create(IGetHttp.class)
                    .get("list", Collections.singletonMap("page", "2")).execute().body().string());
            assertEquals("POST /api/save?name=a", retrofit.create(IPostHttp.class)
                    .post("save", Collections.singletonMap("name", "a")).execute().body().string());
        } finally {
            // The server is stopped in finally, so a failed assertion does not leave it bound to
            // the port.
            server.stop(0);
        }
    }
}
