/*
 * Stand-in for the game's servers, which can't be reached here; the hosts file (stubs/hosts) maps
 * their names to this one, on 127.0.0.1:80. settings.example: GET /deploy/aac.php answers
 * stubs/settings.json, or the JSON that a test sets; the pages that it names are stubs/*.html.
 * codes.example: POST /redeemcode.php answers "key wrong" unless the request is signed with the
 * app's secret, and grants only a code that a test's own call has added. One line a request.
 */
package stubs;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class GameServer {
    /** The app's own placeholder secret, with which both sides sign. */
    private static final String SECRET = "YOUR_REDEEM_SECRET";
    private static final Map<String, String[]> codes = new HashMap<>();
    private static HttpServer server;
    private static String settings;

    public static synchronized void start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
            server.createContext("/", GameServer::serve);
            server.start();
        }
    }

    /** What /deploy/aac.php answers from now on; null: stubs/settings.json. */
    public static void answerSettings(String json) {
        settings = json;
    }

    /** Lets the codes server know a code, granting type with result. */
    public static void addCode(String code, String type, String result) {
        codes.put(code, new String[] {type, result});
    }

    private static void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        System.out.println("[server] " + exchange.getRequestMethod() + " "
                + exchange.getRequestHeaders().getFirst("Host") + path);
        int status = 200;
        String answer;
        if (path.equals("/deploy/aac.php")) {
            answer = settings != null ? settings : read("stubs/settings.json");
        } else if (path.equals("/redeemcode.php")) {
            answer = redeem(form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        } else if (path.matches("/\\w+\\.html") && Files.isRegularFile(Paths.get("stubs" + path))) {
            answer = read("stubs" + path);
        } else {
            status = 404;
            answer = "not found";
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private static String redeem(Map<String, String> form) {
        String hash = md5(form.get("appid") + form.get("code") + form.get("udid") + form.get("ts") + SECRET);
        if (!hash.equals(form.get("hash"))) {
            return "key wrong";
        }
        String[] grant = codes.get(form.get("code"));
        if (grant == null) {
            return "{\"error\":\"unknown code\"}";
        }
        Map<String, String> answer = new LinkedHashMap<>();
        answer.put("result", grant[1]);
        answer.put("type", grant[0]);
        answer.put("zip", md5(grant[0] + grant[1] + form.get("ts") + SECRET + hash));
        return JSON.toJSONString(answer);
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            String[] nameValue = pair.split("=", 2);
            if (nameValue.length == 2) {
                form.put(nameValue[0], URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static String read(String file) throws IOException {
        return new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
