// The stand-in server for the app's own backends (not app code; they can't be had). A plain HTTP
// server on loopback that answers from a folder of JSON that a test or run writes:
//  - VAP gateway calls (POST <appId>/<scope>/<name>/<version> with an x-origin, x-checksum or
//    x-signkey header, as VapClient sends them): the body is checked against x-checksum, decrypted
//    with the x-signkey key (SafeCodec, as the safe-so stand-in encrypts it) and gunzipped when
//    x-gzip is 1; its "request" object is the request. The answer is
//    {"status":{"code":0,...},"result":<vap/<scope>/<name>.json>}, gzipped, encrypted and
//    check-summed the same way.
//  - every other path (the older REST *.do paths, payment, analytics, uploads, HTTP-DNS): the request
//    is the query and form fields (an "edata" field is base64-decoded, decrypted with the "kid" key
//    when encryType is 1, gunzipped when gzipType is 1, and its "body" fields taken), a JSON body,
//    multipart fields, or any other body as "_body"; the answer is rest/<path>.json as it stands, or
//    404 without one.
//  - the IM connection on a second port (ImEndpoint).
// What is posted is kept, and rules can refuse requests (Store). See the README, "Stand-in server".
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class StubServer {
    private final File dataDir;
    private final Store store;
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final ImEndpoint im;

    private StubServer(File dataDir, int port) throws IOException {
        this.dataDir = dataDir;
        this.store = new Store(dataDir);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    serve(exchange);
                } catch (Exception e) {
                    JSONObject error = new JSONObject();
                    error.put("error", String.valueOf(e));
                    respond(exchange, 500, error.toJSONString().getBytes(StandardCharsets.UTF_8));
                } finally {
                    exchange.close();
                }
            }
        });
        server.setExecutor(executor);
        server.start();
        im = new ImEndpoint(dataDir, store, executor);
    }

    /** Starts a server on a free loopback port answering from dataDir. */
    public static StubServer start(File dataDir) throws IOException {
        return new StubServer(dataDir, 0);
    }

    /** Starts a server on the given loopback port (0: a free one) answering from dataDir. */
    public static StubServer start(File dataDir, int port) throws IOException {
        return new StubServer(dataDir, port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** http://127.0.0.1:port, without a trailing slash. */
    public String url() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + port();
    }

    /** The loopback port of the IM connection (ImEndpoint). */
    public int imPort() {
        return im.port();
    }

    /** Writes what an IM request cmd/subCmd is answered with: a code and protobuf content. */
    public void answerIm(String cmd, String subCmd, int code, byte[] content) throws IOException {
        write(new File(dataDir, "im/" + cmd + "/" + subCmd + ".json"), "{\"code\":" + code
                + ",\"content\":\"" + Base64.getEncoder().encodeToString(content) + "\"}");
    }

    /** Pushes a notify packet (e.g. an incoming message) to every connected IM client. */
    public void imNotify(String cmd, String subCmd, long uid, byte[] content) throws IOException {
        im.notifyAll(cmd, subCmd, uid, content);
    }

    public File dataDir() {
        return dataDir;
    }

    /** Writes the result a gateway API answers; api is "scope/name", e.g. "kdserver/item.getItemDetail". */
    public void answerVap(String api, String json) throws IOException {
        write(vapFile(api), json);
    }

    /** Writes the body a REST path answers, e.g. "api/user/login.do". */
    public void answerRest(String path, String json) throws IOException {
        write(restFile(path), json);
    }

    /** Writes rules.json (see SERVER.md). */
    public void rules(String json) throws IOException {
        write(new File(dataDir, "rules.json"), json);
    }

    private static void write(File f, String json) throws IOException {
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /** What is kept in a collection, as a JSON array. */
    public String stored(String collection) throws IOException {
        return store.collection(collection).toJSONString();
    }

    public void stop() {
        server.stop(0);
        try {
            im.close();
        } catch (IOException e) {
            // already closed
        }
        executor.shutdownNow();
    }

    private File vapFile(String api) {
        return new File(dataDir, "vap/" + api + ".json");
    }

    private File restFile(String path) {
        return new File(dataDir, "rest/" + (path.startsWith("/") ? path.substring(1) : path) + ".json");
    }

    private void serve(HttpExchange exchange) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        String path = exchange.getRequestURI().getPath();
        Headers h = exchange.getRequestHeaders();
        if (h.containsKey("x-origin") || h.containsKey("x-checksum") || h.containsKey("x-signkey")) {
            serveVap(exchange, path, body);
        } else {
            serveRest(exchange, path, body);
        }
    }

    private void serveVap(HttpExchange exchange, String path, byte[] body) throws IOException {
        String[] parts = path.substring(1).split("/");
        if (parts.length < 4) {
            respond(exchange, 404, new byte[0]);
            return;
        }
        String api = parts[parts.length - 3] + "/" + parts[parts.length - 2];
        String checksum = exchange.getRequestHeaders().getFirst("x-checksum");
        if (checksum != null && !checksum.equalsIgnoreCase(crc32Tag(body))) {
            respond(exchange, 400, new byte[0]);
            return;
        }
        String signKey = exchange.getRequestHeaders().getFirst("x-signkey");
        if (signKey != null) {
            body = SafeCodec.apply(body, signKey);
        }
        if ("1".equals(exchange.getRequestHeaders().getFirst("x-gzip"))) {
            body = gunzip(body);
        }
        JSONObject envelope = JSON.parseObject(new String(body, StandardCharsets.UTF_8));
        JSONObject request = envelope == null ? null : envelope.getJSONObject("request");
        if (request == null) {
            request = new JSONObject();
        }

        Store.Outcome outcome = store.apply(api, request);
        JSONObject answer = new JSONObject(true);
        if (outcome.refusal != null) {
            answer.put("status", outcome.refusal);
        } else {
            JSONObject status = new JSONObject(true);
            status.put("code", 0);
            status.put("message", "OK");
            answer.put("status", status);
            answer.put("result", store.answer(vapFile(api), request, outcome.match));
        }
        byte[] out = JSON.toJSONString(answer, SerializerFeature.WriteMapNullValue)
                .getBytes(StandardCharsets.UTF_8);
        if (out.length > 150) {
            out = gzip(out);
            exchange.getResponseHeaders().set("x-gzip", "1");
        }
        if (signKey != null) {
            out = SafeCodec.apply(out, signKey);
            exchange.getResponseHeaders().set("x-signkey", signKey);
        }
        exchange.getResponseHeaders().set("x-checksum", crc32Tag(out));
        exchange.getResponseHeaders().set("content-type", "application/octet-stream; charset=utf-8");
        respond(exchange, 200, out);
    }

    private void serveRest(HttpExchange exchange, String path, byte[] body) throws IOException {
        JSONObject request = new JSONObject(true);
        putForm(request, exchange.getRequestURI().getRawQuery());
        if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("content-encoding"))) {
            body = gunzip(body);
        }
        String type = exchange.getRequestHeaders().getFirst("content-type");
        type = type == null ? "" : type.toLowerCase();
        if (type.startsWith("multipart/")) {
            putMultipart(request, body, exchange.getRequestHeaders().getFirst("content-type"));
        } else if (type.contains("json")) {
            Object json = JSON.parse(new String(body, StandardCharsets.UTF_8));
            if (json instanceof JSONObject) {
                request.putAll((JSONObject) json);
            }
        } else if (type.isEmpty() || type.contains("x-www-form-urlencoded")) {
            putForm(request, new String(body, StandardCharsets.UTF_8));
        } else if (body.length > 0) {
            request.put("_body", new String(body, StandardCharsets.UTF_8));
        }
        JSONObject decoded = decodeEdata(request);
        if (decoded != null) {
            request.remove("edata");
            if (decoded.getJSONObject("body") != null) {
                request.putAll(decoded.getJSONObject("body"));
            }
            request.put("_header", decoded.get("header"));
        }

        String api = path.startsWith("/") ? path.substring(1) : path;
        Store.Outcome outcome = store.apply(api, request);
        Object answer = outcome.refusal != null ? outcome.refusal
                : store.answer(restFile(api), request, outcome.match);
        if (answer == null) {
            respond(exchange, 404, new byte[0]);
            return;
        }
        exchange.getResponseHeaders().set("content-type", "application/json; charset=utf-8");
        respond(exchange, 200, JSON.toJSONString(answer, SerializerFeature.WriteMapNullValue)
                .getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The {"header","body"} an "edata" field carries, or null when there is none or it can't be read
     * (e.g. empty, or encrypted with another scheme): the request then keeps its fields as they are.
     */
    private static JSONObject decodeEdata(JSONObject request) {
        String edata = request.getString("edata");
        if (edata == null || edata.isEmpty()) {
            return null;
        }
        try {
            byte[] data = "1".equals(request.getString("encryType"))
                    ? SafeCodec.apply(Base64.getDecoder().decode(edata), request.getString("kid"))
                    : edata.getBytes(StandardCharsets.UTF_8);
            if ("1".equals(request.getString("gzipType"))) {
                data = gunzip(data);
            }
            Object decoded = JSON.parse(new String(data, StandardCharsets.UTF_8));
            return decoded instanceof JSONObject ? (JSONObject) decoded : null;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private static void putForm(JSONObject into, String form) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Text parts become fields; a file part becomes {"filename":…, "size":…}. */
    private static void putMultipart(JSONObject into, byte[] body, String type) {
        int b = type.indexOf("boundary=");
        if (b < 0) {
            return;
        }
        String boundary = "--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = attribute(headers, "name");
            String filename = attribute(headers, "filename");
            if (name == null) {
                continue;
            }
            if (filename != null) {
                JSONObject file = new JSONObject(true);
                file.put("filename", filename);
                file.put("size", content.length());
                into.put(name, file);
            } else {
                into.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String headers, String name) {
        int i = headers.indexOf(" " + name + "=\"");
        if (i < 0) {
            i = headers.indexOf(";" + name + "=\"");
        }
        if (i < 0) {
            return null;
        }
        int start = i + name.length() + 3;
        return headers.substring(start, headers.indexOf('"', start));
    }

    private static String crc32Tag(byte[] bytes) {
        CRC32 crc = new CRC32();
        crc.update(bytes);
        return "crc32;" + crc.getValue();
    }

    private static byte[] gzip(byte[] data) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gz = new GZIPOutputStream(out);
        gz.write(data);
        gz.close();
        return out.toByteArray();
    }

    private static byte[] gunzip(byte[] data) throws IOException {
        return readAll(new GZIPInputStream(new ByteArrayInputStream(data)));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void respond(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }
    }

    /** Start command: java -cp <classes and fastjson> stubserver.StubServer <dataDir> [port] */
    public static void main(String[] args) throws IOException {
        StubServer s = new StubServer(new File(args.length > 0 ? args[0] : "stub-data"),
                args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println(s.url() + " im:" + s.imPort());
    }
}
