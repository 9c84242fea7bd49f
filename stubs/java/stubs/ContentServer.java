// Stands in for the app's content API server (h/ApiClient base http://photoapi.example/text-on-photo/,
// h/ContentApi's wallpaper and sticker catalogs): it builds each catalog from the folders under
// stubs/data/content/<wallpaper|sticker>/<Category>/*.png and serves those images too.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

public class ContentServer {
    static final String BASE = "http://photoapi.example/text-on-photo/";
    static final String PREFIX = "/text-on-photo/";
    private static boolean started;

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("content server on 127.0.0.1:80, data " + dataDir().getAbsolutePath());
    }

    /**
     * Starts the server once per JVM; if another copy (another JVM) already serves port 80, leaves that one serving
     * and tries again at the next call, since that copy may end first.
     */
    public static synchronized void start() throws IOException {
        if (started) {
            return;
        }
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
            server.createContext(PREFIX, ContentServer::handle);
            server.start();
            started = true;
        } catch (BindException e) {
            HttpURLConnection probe = (HttpURLConnection) new URL("http://127.0.0.1" + PREFIX + "sticker/sticker-api.php").openConnection();
            if (probe.getResponseCode() != 200) {
                throw e;
            }
        }
    }

    /** The data folder: -Dcontent.dir, else stubs/data/content under the working directory. */
    static File dataDir() {
        return new File(System.getProperty("content.dir", "stubs/data/content"));
    }

    static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(PREFIX.length());
        byte[] body;
        String type;
        if (path.equals("wallpaper/wallpaper-api.php")) {
            body = catalog("wallpaper", "images").getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        } else if (path.equals("sticker/sticker-api.php")) {
            body = catalog("sticker", "stickers").getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        } else {
            File root = dataDir().getCanonicalFile();
            File file = new File(root, path).getCanonicalFile();
            if (!path.endsWith(".png") || !file.isFile() || !file.toPath().startsWith(root.toPath())) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            body = Files.readAllBytes(file.toPath());
            type = "image/png";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * {"data":[{"category":..,"is_new":"0"|"1","priority":"1"..,"<listKey>":"[{\"url\":..},..]"}]}, one entry per
     * folder in name order; is_new is "1" when the folder holds a file named "new". The list is a JSON string.
     */
    static String catalog(String kind, String listKey) {
        File[] folders = new File(dataDir(), kind).listFiles(File::isDirectory);
        if (folders == null) {
            folders = new File[0];
        }
        Arrays.sort(folders);
        StringBuilder json = new StringBuilder("{\"data\":[");
        for (int i = 0; i < folders.length; i++) {
            File[] images = folders[i].listFiles((dir, name) -> name.endsWith(".png"));
            Arrays.sort(images);
            StringBuilder list = new StringBuilder("[");
            for (int j = 0; j < images.length; j++) {
                list.append(j > 0 ? "," : "").append("{\"url\":")
                        .append(quote(BASE + kind + "/" + folders[i].getName() + "/" + images[j].getName())).append('}');
            }
            json.append(i > 0 ? "," : "").append("{\"category\":").append(quote(folders[i].getName()))
                    .append(",\"is_new\":").append(quote(new File(folders[i], "new").exists() ? "1" : "0"))
                    .append(",\"priority\":").append(quote(String.valueOf(i + 1)))
                    .append(",\"").append(listKey).append("\":").append(quote(list.append(']').toString())).append('}');
        }
        return json.append("]}").toString();
    }

    static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
