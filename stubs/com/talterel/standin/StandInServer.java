/*
 * Stand-in for the servers that can't be had here, on the JDK's HTTP server at 127.0.0.1: the
 * sign-in service's open platform (getUserInfo, getStatus: UnionLogin reaches it when the system
 * property unionlogin.server holds address()) and the app's upload server (/upload: the manifest's
 * UPLOAD_URL names port 18090).
 */
package com.talterel.standin;

import cm.pass.sdk.auth.AuthnHelper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInServer {
    private static final Pattern OMPAUTH = Pattern.compile("^OMPAUTH realm=\"OMP\",.*accessToken=\"([^\"]*)\"");
    private final HttpServer server;
    /** The Authorization header of the last open platform request. */
    public volatile String lastAuthorization;
    /** The body of the last upload. */
    public volatile byte[] lastUpload;

    public StandInServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        HttpHandler openPlatform = new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                lastAuthorization = exchange.getRequestHeaders().getFirst("Authorization");
                Matcher matcher = OMPAUTH.matcher(lastAuthorization == null ? "" : lastAuthorization);
                String msisdn = matcher.find() ? AuthnHelper.subscriberOf(matcher.group(1)) : null;
                answer(exchange, msisdn == null ? "{\"resultCode\":\"401002\",\"resultMsg\":\"invalid token\"}"
                        : "{\"resultCode\":\"401001\",\"msisdn\":\"" + msisdn + "\"}");
            }
        };
        server.createContext("/omp/2.0/idmp/getUserInfo", openPlatform);
        server.createContext("/uas/GetStatusAction/getStatus.service", openPlatform);
        server.createContext("/upload", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                InputStream in = exchange.getRequestBody();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
                lastUpload = body.toByteArray();
                answer(exchange, "{\"resultCode\":\"000000\"}");
            }
        });
        server.start();
    }

    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static void answer(HttpExchange exchange, String json) throws IOException {
        byte[] bytes = json.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
