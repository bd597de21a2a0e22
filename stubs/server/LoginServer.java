// Stand-in for the sign-in and log server (the real one can't be had here), on the JDK's HTTP server.
// Run: java stubs/server/LoginServer.java PORT ACCOUNT:PASSWORD:DAYSHOW ...
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class LoginServer {
    public static void main(String[] args) throws IOException {
        Map<String, String[]> users = new HashMap<>();
        for (int i = 1; i < args.length; i++) {
            String[] user = args[i].split(":", 3);
            users.put(user[0], user);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/api/user/login", exchange -> {
            Map<String, String> form = form(exchange);
            String[] user = users.get(form.get("account"));
            if (user == null || !user[1].equals(form.get("password"))) {
                answer(exchange, "{\"code\":0,\"msg\":\"账号或密码错误\",\"data\":null}");
                return;
            }
            answer(exchange, "{\"code\":1,\"msg\":\"登录成功\",\"data\":{\"userinfo\":{\"username\":\"" + user[0]
                    + "\",\"token\":\"" + UUID.randomUUID() + "\",\"dayshow\":" + Integer.parseInt(user[2]) + "}}}");
        });
        for (String path : new String[]{"/api/user/phoneAdvice", "/api/user/adLog"}) {
            server.createContext(path, exchange -> {
                System.out.println(path + " " + form(exchange));
                answer(exchange, "{\"code\":1,\"msg\":\"ok\"}");
            });
        }
        server.start();
        System.out.println("listening on 127.0.0.1:" + args[0]);
    }

    static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    static void answer(HttpExchange exchange, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
