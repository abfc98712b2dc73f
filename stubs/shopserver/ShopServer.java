/*
 * The data file is read once at start, so edits need a restart; only the first digit-only id
 * parameter is looked up, and every answer, 404 included, is sent with HTTP status 200.
 */
package shopserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the shop server, on this machine's loopback: GET /shop/detail?id=N answers {"code":200,"data":{...}}
 * with package N of the data file (stubs/shopserver/packages.json), or {"code":404} for an unknown id.
 */
public class ShopServer {
    public static HttpServer start(int port, String dataFile) throws IOException {
        final JsonObject packages = JsonParser.parseString(
                new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getAsJsonObject();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/shop/detail", exchange -> {
            Matcher id = Pattern.compile("(?:^|&)id=(\\d+)").matcher(String.valueOf(exchange.getRequestURI().getQuery()));
            JsonObject answer = new JsonObject();
            if (id.find() && packages.has(id.group(1))) {
                answer.addProperty("code", 200);
                answer.add("data", packages.get(id.group(1)));
            } else {
                answer.addProperty("code", 404);
            }
            byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8765, "stubs/shopserver/packages.json");
    }
}
