/*
 * Stand-in for the app's backend hosts, which can't be had here: the CRM REST calls
 * (crm.healthapp.example/common/...), the album and avatar uploads (upload.example) and the files they
 * serve back (file/CDN hosts), the SMS RPC (hprose sendSMS), the app update query and download, and
 * the VoIP callback REST call (https://app.cloopen.com:8883). Own code, written from the app's callers.
 * One HTTP server on port 80 of the address the JVM's hosts file gives crm.healthapp.example serves
 * every plain host (paths don't collide); HTTPS on port 8883 serves the callback.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import hprose.io.HproseReader;
import hprose.io.HproseTags;
import hprose.io.HproseWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Fakes the app's backend hosts in one process. A plain HTTP server hands /common/ REST calls to a
 * Crm object and also answers the hprose SMS call, album and avatar uploads, the update query, and
 * requests for stored or generated files. An HTTPS server answers the VoIP callback request. start
 * builds both servers once, keeps them in a static and starts them; stop shuts them down. Callers
 * seed and inspect the state through the public methods, and handlers take the instance lock
 * before touching it. Unless a trust store property is already set, the constructor points the
 * JVM's default trust store at a temporary copy of the platform's cacerts with this server's
 * certificate added.
 */
public final class StubServer {
    /** Path of the SMS RPC; the app's SMS URL setting points at http://crm.healthapp.example + this. */
    public static final String SMS_PATH = "/default/commumication";
    private static final char[] KEY_PASSWORD = "stubserver".toCharArray();
    private static StubServer running;

    private final HttpServer http;
    private final HttpsServer https;
    private Crm crm = new Crm();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final List<Map<String, String>> callbacks = new ArrayList<>();
    private int updateCode;
    private String updateName, updateText;
    private byte[] updateApk;

    private StubServer() throws Exception {
        reset();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("crm.healthapp.example"), 80), 0);
        http.createContext("/", this::serve);
        KeyStore keys = KeyStore.getInstance("PKCS12");
        keys.load(data("cloopen.p12"), KEY_PASSWORD);
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, KEY_PASSWORD);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        https = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("app.cloopen.com"), 8883), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        https.createContext("/", this::callback);
        trust(keys);
    }

    /** Starts the server once (later calls return the running one). */
    public static synchronized StubServer start() {
        if (running == null) {
            try {
                running = new StubServer();
            } catch (Exception e) {
                throw new IllegalStateException("stub server can't start", e);
            }
            running.http.start();
            running.https.start();
        }
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running.https.stop(0);
            running = null;
        }
    }

    /** Back to the seed data: no stored records, orders, payments, uploads, SMS codes; update at versionCode 1. */
    public synchronized void reset() {
        crm = new Crm();
        files.clear();
        smsCodes.clear();
        callbacks.clear();
        publishUpdate(1, "1.0", "", "1.0".getBytes(StandardCharsets.UTF_8));
    }

    /** The code last sent by SMS to a phone, or null. */
    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Makes versionCode the latest version the update query offers, with apk as its download. */
    public synchronized void publishUpdate(int versionCode, String versionName, String description, byte[] apk) {
        updateCode = versionCode;
        updateName = versionName;
        updateText = description;
        updateApk = apk;
    }

    /** Records that phone's user paid amount to the billing service: recharges credit up to it, using it up. */
    public synchronized void recordPayment(String phone, double amount) {
        crm.payments.merge(phone, amount, Double::sum);
    }

    /** Moves the server's clock on (orders' countdowns, free consultation expiry). */
    public synchronized void advanceClock(long seconds) {
        crm.clockOffset += seconds;
    }

    /** A user's profile as the server holds it (VirtualMoney, VipLevel, CardNum…), or null. */
    public synchronized Map<String, String> user(String phone) {
        Map<String, String> u = crm.users.get(phone);
        return u == null ? null : new LinkedHashMap<>(u);
    }

    /** Check-record groups (addvisit) received, each with its parameters. */
    public synchronized List<Map<String, String>> visits() {
        return new ArrayList<>(crm.visits.values());
    }

    /** Check-record items (addvisitsub) received and not deleted. */
    public synchronized List<Map<String, String>> visitItems() {
        return new ArrayList<>(crm.visitItems.values());
    }

    public synchronized List<Map<String, String>> heartRates() {
        return new ArrayList<>(crm.heartRates);
    }

    public synchronized List<Map<String, String>> albums() {
        return new ArrayList<>(crm.albums);
    }

    public synchronized List<Map<String, String>> orders() {
        return new ArrayList<>(crm.orders);
    }

    /** The VoIP callbacks asked for: sid, from, to, userData. */
    public synchronized List<Map<String, String>> callbacks() {
        return new ArrayList<>(callbacks);
    }

    /** An uploaded or served file by its path (e.g. "Avatar/13800000001.png"), or null. */
    public synchronized byte[] file(String path) {
        return files.get(path);
    }

    static InputStream data(String name) {
        InputStream in = StubServer.class.getResourceAsStream("/stubserver/data/" + name);
        if (in == null) {
            throw new IllegalStateException("stubserver/data/" + name + " is not on the class path");
        }
        return in;
    }

    /** The app's callback client trusts the platform's store: add this server's certificate to a copy of it. */
    private static void trust(KeyStore keys) throws Exception {
        if (System.getProperty("javax.net.ssl.trustStore") != null) {
            return;
        }
        KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
        try (InputStream in = Files.newInputStream(Paths.get(System.getProperty("java.home"), "lib", "security", "cacerts"))) {
            store.load(in, null);
        }
        store.setCertificateEntry("stubserver-cloopen", keys.getCertificate("cloopen"));
        File file = File.createTempFile("stubserver-trust", ".p12");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            store.store(out, KEY_PASSWORD);
        }
        System.setProperty("javax.net.ssl.trustStoreType", KeyStore.getDefaultType());
        System.setProperty("javax.net.ssl.trustStorePassword", new String(KEY_PASSWORD));
        System.setProperty("javax.net.ssl.trustStore", file.getPath());
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    private static void json(HttpExchange ex, String json) throws IOException {
        reply(ex, 200, "application/json;charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static String decode(String s, boolean form) {
        try {
            return URLDecoder.decode(form ? s : s.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /**
     * The parameters of a signed URL: each path segment "name$value", the value percent-encoded.
     * Values the app URL-encodes itself come decoded once more (charges twice); unit has '/' sent
     * as '@'.
     */
    static Map<String, String> params(String rawPath) {
        Map<String, String> p = new LinkedHashMap<>();
        for (String segment : rawPath.split("/")) {
            int at = segment.indexOf('$');
            if (at < 0) {
                continue;
            }
            String name = segment.substring(0, at), raw = decode(segment.substring(at + 1), false), value;
            switch (name) {
                case "projectname": case "projectvalue": case "datetitle": case "description":
                    value = decode(raw, true);
                    break;
                case "charges":
                    value = decode(decode(raw, true), true);
                    break;
                case "unit":
                    value = raw.replace('@', '/');
                    break;
                default:
                    value = raw;
            }
            p.put(name, value);
        }
        // The secret's algorithm isn't known here: it is received, not checked.
        p.remove("roundnum");
        p.remove("find_secret");
        return p;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.startsWith("/common/")) {
                StringBuilder api = new StringBuilder();
                for (String segment : path.substring(8).split("/")) {
                    if (!segment.isEmpty() && segment.indexOf('$') < 0) {
                        api.append(api.length() == 0 ? "" : "/").append(segment);
                    }
                }
                String out;
                synchronized (this) {
                    out = crm.call(api.toString(), params(path));
                }
                json(ex, out);
            } else if (path.equals(SMS_PATH)) {
                reply(ex, 200, "application/hprose", sms(body));
            } else if (path.equals("/album/uploadAlbum.php") || path.equals("/Avatar/uploadUserImage2.php")) {
                json(ex, upload(path, multipart(ex.getRequestHeaders().getFirst("Content-Type"), body)));
            } else if (path.equals("/update/latest")) {
                json(ex, update());
            } else {
                byte[] file = get(path.substring(1));
                if (file == null) {
                    reply(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    reply(ex, 200, type(path), file);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String type(String path) {
        return path.endsWith(".html") ? "text/html;charset=UTF-8" : path.endsWith(".png") ? "image/png"
                : path.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream";
    }

    private synchronized String update() {
        Map<String, Object> latest = new LinkedHashMap<>();
        latest.put("versionCode", updateCode);
        latest.put("versionName", updateName);
        latest.put("url", "http://crm.healthapp.example/update/app.apk");
        latest.put("description", updateText);
        return crm.gson.toJson(latest);
    }

    /** A stored file, the update download, or a news item's page built from its seed text. */
    private synchronized byte[] get(String path) {
        if (path.equals("update/app.apk")) {
            return updateApk;
        }
        Matcher news = Pattern.compile("news/(\\d+)\\.html").matcher(path);
        if (news.matches()) {
            for (Map<String, String> n : crm.news) {
                if (n.get("id").equals(news.group(1))) {
                    return ("<html><head><meta charset=\"utf-8\"><title>" + n.get("title") + "</title></head><body><h3>"
                            + n.get("title") + "</h3><p>" + n.get("publishTime") + "</p><p>" + n.get("content")
                            + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
                }
            }
        }
        return files.get(path);
    }

    /** The parts of a multipart/form-data body by name. */
    static Map<String, byte[]> multipart(String contentType, byte[] body) {
        Map<String, byte[]> parts = new HashMap<>();
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType == null ? "" : contentType);
        if (!b.find()) {
            return parts;
        }
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + b.group(1)))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile(" name=\"([^\"]*)\"").matcher(head < 0 ? "" : part.substring(0, head));
            if (name.find() && part.endsWith("\r\n")) {
                parts.put(name.group(1), part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        return parts;
    }

    private static String text(Map<String, byte[]> parts, String name) {
        return parts.containsKey(name) ? new String(parts.get(name), StandardCharsets.UTF_8) : null;
    }

    private String upload(String path, Map<String, byte[]> parts) {
        synchronized (this) {
            byte[] image = parts.get("userfile");
            Map<String, Object> reply = new LinkedHashMap<>();
            if (path.startsWith("/album/")) {
                String user = text(parts, "userid");
                if (user == null || image == null) {
                    reply.put("result", "0");
                } else {
                    Map<String, String> album = new LinkedHashMap<>();
                    album.put("albumid", "" + (crm.albums.size() + 1));
                    album.put("title", text(parts, "title"));
                    album.put("lastupdate", crm.time("yyyy-MM-dd HH:mm:ss", crm.now()));
                    album.put("p_cycle", text(parts, "p_cycle"));
                    album.put("thumb", user + "_" + album.get("albumid") + ".jpg");
                    album.put("userid", user);
                    crm.albums.add(album);
                    files.put("album/" + album.get("thumb"), image);
                    reply.put("result", "1");
                }
            } else {
                String phone = text(parts, "phone");
                Map<String, String> user = phone == null ? null : crm.users.get(phone);
                if (user == null || image == null) {
                    reply.put("result", "");
                } else {
                    user.put("avatar", phone + ".png");
                    files.put("Avatar/" + phone + ".png", image);
                    reply.put("result", phone + ".png");
                }
            }
            return crm.gson.toJson(reply);
        }
    }

    /** hprose 2.0 over HTTP: "C" method-name argument-list "z" in, "R" result "z" (or "E" error "z") out. */
    private synchronized byte[] sms(byte[] request) throws IOException {
        HproseReader in = new HproseReader(request);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        HproseWriter writer = new HproseWriter(out);
        if (in.stream.read() != HproseTags.TagCall) {
            out.write(HproseTags.TagFunctions);
            writer.serialize(Collections.singletonList("sendSMS"));
        } else {
            String method = in.readString();
            List<?> args = (List<?>) in.unserialize();
            if (!"sendSMS".equalsIgnoreCase(method) || args.size() < 3 || !(args.get(2) instanceof List)) {
                out.write(HproseTags.TagError);
                writer.writeString("Can't find this method " + method);
            } else {
                String phone = String.valueOf(args.get(0));
                smsCodes.put(phone, String.valueOf(((List<?>) args.get(2)).get(0)));
                out.write(HproseTags.TagResult);
                writer.serialize("短信已发送至" + phone);
            }
        }
        out.write(HproseTags.TagEnd);
        return out.toByteArray();
    }

    /** POST /2013-12-26/SubAccounts/{sid}/Calls/Callback: a two-way call between "from" and "to". */
    private void callback(HttpExchange ex) throws IOException {
        Matcher m = Pattern.compile("/[^/]+/SubAccounts/([^/]+)/Calls/Callback").matcher(ex.getRequestURI().getPath());
        byte[] body = ex.getRequestBody().readAllBytes();
        Map<String, Object> reply = new LinkedHashMap<>();
        synchronized (this) {
            boolean known = false;
            for (Map<String, String> u : crm.users.values()) {
                known |= m.matches() && m.group(1).equals(u.get("subAccountid"));
            }
            Map<String, String> call = body.length == 0 ? null
                    : crm.gson.fromJson(new String(body, StandardCharsets.UTF_8), Map.class);
            if (!known || call == null || call.get("from") == null || call.get("to") == null) {
                reply.put("statusCode", known ? "111200" : "111111");
                reply.put("statusMsg", known ? "主被叫号码不能为空" : "子账户不存在");
            } else {
                call.put("sid", m.group(1));
                callbacks.add(call);
                Map<String, String> created = new LinkedHashMap<>();
                created.put("callSid", Long.toHexString(System.nanoTime()) + callbacks.size());
                created.put("dateCreated", crm.time("yyyy-MM-dd HH:mm:ss", crm.now()));
                reply.put("statusCode", "000000");
                reply.put("CallBack", created);
            }
        }
        json(ex, crm.gson.toJson(reply));
    }
}
