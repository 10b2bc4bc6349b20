// Stand-in for the billing server, which can't be had here: an HTTP server on 127.0.0.1 that serves the BillingApi routes.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Start with {@code mvn -q compile exec:exec@server} (port: system property stub.port, default
 * 8089). Each route is the last segment of the request path; the body is JSON (multipart for the
 * category add and edit) and the token from login travels in the authorization header.
 */
public final class StubServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static HttpServer server;
    private static Store store;

    public static void main(String[] args) {
        int port = start(Integer.getInteger("stub.port", 8089));
        System.out.println("Stub billing server on http://127.0.0.1:" + port + "/");
    }

    /** Starts on port (0: a free one) with the data freshly seeded; returns the port. */
    public static synchronized int start(int port) {
        stop();
        Store data = Store.load();
        Routes routes = new Routes(data);
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            s.createContext("/", exchange -> answer(routes, exchange));
            s.start();
            server = s;
            store = data;
            return s.getAddress().getPort();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    /** The last code forgot_password issued for a mobile number (what the SMS would carry), or null. */
    public static synchronized String sentCode(String mobile) {
        return store == null ? null : store.codes.get(mobile);
    }

    private static void answer(Routes routes, HttpExchange exchange) throws IOException {
        int code = 200;
        JsonObject out;
        try {
            String path = exchange.getRequestURI().getPath();
            Req req = new Req(exchange.getRequestHeaders(), exchange.getRequestBody().readAllBytes());
            out = routes.route(path.substring(path.lastIndexOf('/') + 1), req);
        } catch (Store.Fail f) {
            code = f.code;
            out = Routes.reply(false, f.getMessage());
        } catch (JsonParseException e) {
            code = 400;
            out = Routes.reply(false, "Bad request: the body is not the JSON this route takes");
        } catch (NumberFormatException e) {
            code = 400;
            out = Routes.reply(false, "Bad request: a number was expected (" + e.getMessage() + ")");
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            out = Routes.reply(false, "Server error: " + e);
        }
        byte[] bytes = GSON.toJson(out).getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** One request: its headers and body. */
    static final class Req {
        final Headers headers;
        final byte[] body;

        Req(Headers headers, byte[] body) {
            this.headers = headers;
            this.body = body;
        }

        String token() {
            return headers.getFirst("authorization");
        }

        /** The JSON body read into the app's request model (an empty body gives an empty model). */
        <T> T in(Class<T> type) {
            T t = GSON.fromJson(new String(body, UTF_8), type);
            return t != null ? t : GSON.fromJson("{}", type);
        }

        /** The parts of a multipart/form-data body by name. */
        Map<String, Part> parts() {
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(String.valueOf(headers.getFirst("Content-Type")));
            if (!b.find()) throw new Store.Fail(400, "Expected a multipart body");
            Map<String, Part> parts = new HashMap<>();
            // ISO-8859-1 keeps every byte as one char, so file bytes survive the split
            for (String raw : new String(body, ISO_8859_1).split(Pattern.quote("--" + b.group(1)))) {
                int split = raw.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String head = raw.substring(0, split), value = raw.substring(split + 4);
                if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
                Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(head);
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                if (name.find())
                    parts.put(name.group(1), new Part(new String(value.getBytes(ISO_8859_1), UTF_8), file.find() ? file.group(1) : null));
            }
            return parts;
        }
    }

    /** A form part: its text, and the file name when it is a file. */
    record Part(String value, String filename) {
    }
}
