import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.ConvolveOp;
import java.awt.image.Kernel;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.imageio.ImageIO;

/**
 * Stand-in for the servers the app talks to and that can't be had here: the app's API at
 * ApiUrl.APP_BASE (products, banners, click records, file upload, the six image operations),
 * and OSS with its credential endpoint (OssUtils). Plain JDK, on 127.0.0.1 only.
 *
 * Start: java stubs/server/StandInServer.java [port]   (from the project root; default 8089)
 * What a run sent can be read back: GET /stub/clicks (the click records, as posted), and
 * GET /BUCKET/KEY (an object that an OSS put stored).
 * Then run the app with -Dlk.app.base=http://127.0.0.1:PORT
 * -Dlk.oss.sts=http://127.0.0.1:PORT/oss/sts -Dlk.oss.endpoint=http://127.0.0.1:PORT
 */
public class StandInServer {
    private final HttpServer server;
    private final Path dataDir;
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, byte[]> ossObjects = new ConcurrentHashMap<>();
    private final List<String> clicks = new CopyOnWriteArrayList<>();
    private static final Set<String> OPERATIONS = Set.of("enhanceImageColor", "colorizeImage",
            "removeImageSubtitles", "makeSuperResolutionImage", "stretchRecovery", "definitionEnhance");

    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089, Path.of("stubs/server"));
        System.out.println("Stand-in server at " + server.baseUrl());
    }

    public static StandInServer start(int port, Path dataDir) throws IOException {
        return new StandInServer(port, dataDir);
    }

    private StandInServer(int port, Path dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try {
                route(exchange);
            } catch (RuntimeException | IOException e) {
                send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } finally {
                exchange.close();
            }
        });
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void route(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        byte[] body = exchange.getRequestBody().readAllBytes();
        Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
        if (path.equals("/sdw/app/product/getProduct")) {
            products(exchange, query);
        } else if (path.equals("/sdw/app/product/getBaner")) {
            json(exchange, ok("[" + String.join(",", dataLines("banners.jsonl")) + "]"));
        } else if (path.equals("/sdw/app/product/dealStatisticsInfo") && method.equals("POST")) {
            clicks.add(new String(body, StandardCharsets.UTF_8));
            json(exchange, ok("null"));
        } else if (path.equals("/stub/clicks")) {
            json(exchange, "[" + String.join(",", clicks) + "]");
        } else if (path.equals("/sdw/app/file/upload") && method.equals("POST")) {
            upload(exchange, body);
        } else if (path.startsWith("/sdw/app/image/") && OPERATIONS.contains(path.substring(15))) {
            operate(exchange, path.substring(15), parseForm(new String(body, StandardCharsets.UTF_8)));
        } else if (path.startsWith("/files/") && files.containsKey(path.substring(7))) {
            send(exchange, 200, "image/png", files.get(path.substring(7)));
        } else if (path.startsWith("/logo/")) {
            // A plain coloured square for each product logo and banner, its colour taken from the name.
            BufferedImage logo = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = logo.createGraphics();
            g.setColor(new Color(path.hashCode() & 0xffffff));
            g.fillRect(0, 0, 64, 64);
            g.dispose();
            send(exchange, 200, "image/png", png(logo));
        } else if (path.equals("/oss/sts")) {
            // Temporary credentials in the form OSSAuthCredentialsProvider reads.
            String expiration = Instant.now().plus(1, ChronoUnit.HOURS).truncatedTo(ChronoUnit.SECONDS).toString();
            // The key id, secret and token are fresh random values on each request, and no later
            // request is ever checked against them.
            json(exchange, "{\"StatusCode\":200,\"AccessKeyId\":\"STS." + UUID.randomUUID()
                    + "\",\"AccessKeySecret\":\"" + UUID.randomUUID() + "\",\"SecurityToken\":\""
                    + UUID.randomUUID() + "\",\"Expiration\":\"" + expiration + "\"}");
        } else if (method.equals("PUT") && path.indexOf('/', 1) > 0) {
            // An OSS object put, path style: /bucket/key.
            ossObjects.put(path.substring(1), body);
            // OSS rejects a put whose signature does not match with 403, but this server stores
            // any PUT body without looking at its Authorization header. OSS also gives the MD5 of
            // the content as a simple put's ETag, while this ETag is the hex of Arrays.hashCode of
            // the body.
            exchange.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(body)) + "\"");
            exchange.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
            send(exchange, 200, "text/plain", new byte[0]);
        } else if (method.equals("GET") && ossObjects.containsKey(path.substring(1))) {
            // Any stored object is served to an unsigned GET, whereas OSS requires a signature to
            // read from a private bucket.
            send(exchange, 200, "application/octet-stream", ossObjects.get(path.substring(1)));
        } else {
            // An unknown key gets a plain-text 404 here, not the XML NoSuchKey error body that OSS
            // returns.
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private void products(HttpExchange exchange, Map<String, String> query) throws IOException {
        int page;
        int limit;
        try {
            page = Integer.parseInt(query.getOrDefault("page", "1"));
            limit = Integer.parseInt(query.getOrDefault("limit", "10"));
        } catch (NumberFormatException e) {
            json(exchange, error(400, "参数错误"));
            return;
        }
        if (page < 1 || limit < 1) {
            json(exchange, error(400, "参数错误"));
            return;
        }
        List<String> all = dataLines("products.jsonl");
        int from = Math.min(all.size(), (page - 1) * limit);
        int to = Math.min(all.size(), from + limit);
        int pages = (all.size() + limit - 1) / limit;
        json(exchange, ok("{\"records\":[" + String.join(",", all.subList(from, to)) + "],\"current\":" + page
                + ",\"size\":" + limit + ",\"pages\":\"" + pages + "\",\"total\":\"" + all.size() + "\"}"));
    }

    private void upload(HttpExchange exchange, byte[] body) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            json(exchange, error(400, "需要上传文件"));
            return;
        }
        Map<String, byte[]> parts = parseMultipart(body, type.substring(at + 9).replace("\"", ""));
        byte[] file = parts.get("file");
        if (file == null || file.length == 0 || !parts.containsKey("token")) {
            json(exchange, error(400, "需要上传文件和token"));
            return;
        }
        String path = store(file);
        String url = baseUrl() + path;
        json(exchange, ok("{\"filePath\":\"" + path + "\",\"url\":\"" + url + "\",\"imageURL\":\"" + url
                + "\",\"imageOriginURL\":\"\"}"));
    }

    private void operate(HttpExchange exchange, String operation, Map<String, String> form) throws IOException {
        String imageUrl = form.getOrDefault("imageUrl", "");
        byte[] source = files.get(imageUrl.substring(imageUrl.lastIndexOf('/') + 1));
        BufferedImage image = source == null ? null : ImageIO.read(new ByteArrayInputStream(source));
        if (image == null) {
            json(exchange, error(404, "图片不存在：" + imageUrl));
            return;
        }
        BufferedImage result;
        switch (operation) {
            case "enhanceImageColor": result = saturate(image); break;
            case "colorizeImage": result = sepia(image); break;
            case "removeImageSubtitles": result = blurBottomBand(image); break;
            case "makeSuperResolutionImage": {
                int factor = Math.max(1, Math.min(4, Integer.parseInt(form.getOrDefault("upscaleFactor", "2"))));
                result = scale(image, image.getWidth() * factor, image.getHeight() * factor);
                break;
            }
            case "stretchRecovery": {
                // Undoes a stretch along the longer side: the image becomes square.
                int side = Math.min(image.getWidth(), image.getHeight());
                result = scale(image, side, side);
                break;
            }
            default: {
                float[] sharpen = {0, -1, 0, -1, 5, -1, 0, -1, 0};
                result = new ConvolveOp(new Kernel(3, 3, sharpen), ConvolveOp.EDGE_NO_OP, null).filter(rgb(image), null);
            }
        }
        byte[] png = png(result);
        if (operation.equals("stretchRecovery") || operation.equals("definitionEnhance")) {
            json(exchange, ok("\"" + Base64.getEncoder().encodeToString(png) + "\""));
        } else {
            String path = store(png);
            String url = baseUrl() + path;
            json(exchange, ok("{\"filePath\":\"" + path + "\",\"url\":\"" + url + "\",\"imageURL\":\""
                    + imageUrl + "\",\"imageOriginURL\":\"" + url + "\"}"));
        }
    }

    /** Keeps the bytes under a new id and gives the path that serves them. */
    private String store(byte[] data) {
        String id = UUID.randomUUID().toString();
        files.put(id, data);
        return "/files/" + id;
    }

    /** Raises each pixel's saturation by half, up to full. */
    private static BufferedImage saturate(BufferedImage image) {
        BufferedImage out = rgb(image);
        float[] hsb = new float[3];
        for (int y = 0; y < out.getHeight(); y++) {
            for (int x = 0; x < out.getWidth(); x++) {
                int c = out.getRGB(x, y);
                Color.RGBtoHSB((c >> 16) & 0xff, (c >> 8) & 0xff, c & 0xff, hsb);
                out.setRGB(x, y, Color.HSBtoRGB(hsb[0], Math.min(1f, hsb[1] * 1.5f), hsb[2]));
            }
        }
        return out;
    }

    private static BufferedImage sepia(BufferedImage image) {
        BufferedImage out = rgb(image);
        for (int y = 0; y < out.getHeight(); y++) {
            for (int x = 0; x < out.getWidth(); x++) {
                int c = out.getRGB(x, y);
                int grey = (((c >> 16) & 0xff) * 30 + ((c >> 8) & 0xff) * 59 + (c & 0xff) * 11) / 100;
                int r = Math.min(255, grey + 40);
                int g = Math.min(255, grey + 20);
                out.setRGB(x, y, (r << 16) | (g << 8) | grey);
            }
        }
        return out;
    }

    /** Blurs the bottom fifth of the image, where subtitles sit. */
    private static BufferedImage blurBottomBand(BufferedImage image) {
        BufferedImage out = rgb(image);
        int top = out.getHeight() * 4 / 5;
        int height = out.getHeight() - top;
        if (height < 1) {
            return out;
        }
        float[] box = new float[49];
        java.util.Arrays.fill(box, 1f / 49);
        BufferedImage band = new ConvolveOp(new Kernel(7, 7, box), ConvolveOp.EDGE_NO_OP, null)
                .filter(out.getSubimage(0, top, out.getWidth(), height), null);
        Graphics2D g = out.createGraphics();
        g.drawImage(band, 0, top, null);
        g.dispose();
        return out;
    }

    private static BufferedImage scale(BufferedImage image, int width, int height) {
        BufferedImage out = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = out.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
        g.drawImage(image, 0, 0, width, height, null);
        g.dispose();
        return out;
    }

    private static BufferedImage rgb(BufferedImage image) {
        return scale(image, image.getWidth(), image.getHeight());
    }

    private static byte[] png(BufferedImage image) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** The data file's lines, one JSON object each, with {base} standing for this server. */
    private List<String> dataLines(String name) throws IOException {
        List<String> lines = new ArrayList<>();
        for (String line : Files.readAllLines(dataDir.resolve(name), StandardCharsets.UTF_8)) {
            if (!line.isBlank()) {
                lines.add(line.replace("{base}", baseUrl()));
            }
        }
        return lines;
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> form = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return form;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            form.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return form;
    }

    /** The parts of a multipart body by their form names. */
    private static Map<String, byte[]> parseMultipart(byte[] body, String boundary) {
        Map<String, byte[]> parts = new HashMap<>();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersFrom = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headersFrom);
            int split = indexOf(body, headerEnd, headersFrom);
            if (next < 0 || split < 0 || split > next) {
                break;
            }
            String headers = new String(body, headersFrom, split - headersFrom, StandardCharsets.UTF_8);
            int nameAt = headers.indexOf("name=\"");
            if (nameAt >= 0) {
                String name = headers.substring(nameAt + 6, headers.indexOf('"', nameAt + 6));
                parts.put(name, java.util.Arrays.copyOfRange(body, split + 4, next - 2));
            }
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String ok(String data) {
        return "{\"code\":200,\"msg\":\"success\",\"data\":" + data + "}";
    }

    private static String error(int code, String msg) {
        return "{\"code\":" + code + ",\"msg\":\"" + msg.replace("\"", "'") + "\",\"data\":null}";
    }

    private static void json(HttpExchange exchange, String json) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
