package assetserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stands in for the app's asset server (sample photos, their thumbnails and count, and the launch
 * interstitial toggle), a server that can't be had here. It serves a folder on a free loopback
 * port. The app's http addresses reach it as a proxy (http.proxyHost and http.proxyPort), so the
 * host of a request is ignored and only its path is looked up in the folder. Unknown paths get 404.
 */
public class AssetServer {

    private final HttpServer server;

    private AssetServer(HttpServer server) {
        this.server = server;
    }

    public static AssetServer start(final File folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            File file = new File(folder, exchange.getRequestURI().getPath());
            if (file.isFile()) {
                byte[] body = Files.readAllBytes(file.toPath());
                exchange.getResponseHeaders().set("Content-Type",
                        file.getName().endsWith(".jpg") ? "image/jpeg" : "text/plain");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
        return new AssetServer(server);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }
}
