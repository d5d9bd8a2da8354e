/* Stand-in for the maker's content server of the supported-apps list (the domainUrl setting names it), written from
 * its callers in this project: SupportAppRemoteDataDownloader and the icon downloads of SupportAppViewModel. */
package contentserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Serves a folder on a loopback port: {@code POST /enum/v1/child} answers with the folder's {@code apps.json}
 * (read on each request, its {@code data.fileHost.auto} set to this server's {@code /files/} address), and
 * {@code GET /files/<name>} answers with the folder's {@code files/<name>} and its Content-Length, or 404.
 */
public final class ContentServer {
    private final HttpServer server;
    private final File folder;

    private ContentServer(File folder, int port) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/enum/v1/child", this::answerList);
        server.createContext("/files/", this::answerFile);
        server.start();
    }

    /** Starts serving {@code folder} on {@code port}, or on a free port when it is 0. */
    public static ContentServer start(File folder, int port) throws IOException {
        return new ContentServer(folder, port);
    }

    /** The address to set as the domainUrl. */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void answerList(HttpExchange exchange) throws IOException {
        exchange.getRequestBody().readAllBytes();
        if (!"POST".equals(exchange.getRequestMethod())) {
            send(exchange, 405, new byte[0]);
            return;
        }
        String text = new String(Files.readAllBytes(new File(folder, "apps.json").toPath()), StandardCharsets.UTF_8);
        JsonObject answer = JsonParser.parseString(text).getAsJsonObject();
        JsonObject data = answer.getAsJsonObject("data");
        if (data != null && data.has("fileHost")) {
            data.getAsJsonObject("fileHost").addProperty("auto", getUrl() + "/files/");
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(exchange, 200, answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void answerFile(HttpExchange exchange) throws IOException {
        File file = new File(new File(folder, "files"), exchange.getRequestURI().getPath().substring("/files/".length()));
        if (!file.isFile() || !file.getCanonicalPath().startsWith(folder.getCanonicalPath() + File.separator)) {
            send(exchange, 404, new byte[0]);
            return;
        }
        send(exchange, 200, Files.readAllBytes(file.toPath()));
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
