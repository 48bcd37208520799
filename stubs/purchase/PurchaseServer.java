/*
 * Stand-in for the purchase server that the game asks at start (WWWD), which can't be had: it
 * answers every request "No", unpaid.
 */
package purchase;

import java.io.OutputStream;
import java.net.InetSocketAddress;

import com.sun.net.httpserver.HttpServer;

public class PurchaseServer {

    public static final int PORT = 8765;

    /** Counts the requests answered. */
    public static int requests;

    public static HttpServer start() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
        server.createContext("/", exchange -> {
            requests++;
            System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + ": No");
            byte[] answer = "No".getBytes();
            exchange.sendResponseHeaders(200, answer.length);
            OutputStream out = exchange.getResponseBody();
            out.write(answer);
            out.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("purchase server stand-in on port " + PORT);
    }
}
