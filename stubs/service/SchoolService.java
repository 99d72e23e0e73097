// Stand-in for the school service that common/HttpUtils posts to, which can't be had here; users are kept in memory.
// Start from the project root: java stubs/service/SchoolService.java PORT
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;

public class SchoolService {
    private static final Map<String, Map<String, String>> users = new HashMap<>();

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
        server.createContext("/service/mobileservlet", exchange -> {
            Map<String, String> form = new HashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
                String[] field = pair.split("=", 2);
                form.put(field[0], URLDecoder.decode(field[1], UTF_8));
            }
            byte[] answer = answer(form).getBytes(UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
    }

    private static synchronized String answer(Map<String, String> form) throws IOException {
        Map<String, String> user = users.get(form.getOrDefault("loginname", form.get("userName")));
        switch (form.get("method")) {
            case "queryorg":
                String rows = "";
                for (String line : Files.readAllLines(Path.of("stubs/service/schools.txt"))) {
                    String[] school = line.split(",");
                    if (school[1].equals(form.get("company_id"))) {
                        rows += (rows.isEmpty() ? "[\"" : ",[\"") + school[0] + "\",\"" + school[2] + "\"]";
                    }
                }
                return "{\"rows\":[" + rows + "]}";
            case "moreg":
                if (user != null) {
                    return "{\"success\":\"false\",\"msg\":\"loginname taken\"}";
                }
                form.put("id", String.valueOf(users.size() + 1));
                users.put(form.get("loginname"), form);
                return "{\"success\":\"true\",\"id\":\"" + form.get("id") + "\"}";
            case "login":
                if (user == null || !user.get("pwd").equals(form.get("pwd"))) {
                    break;
                }
                user.put("points", form.get("points"));
                return String.format("{\"success\":\"true\",\"data\":{\"id\":\"%s\",\"name\":\"%s\",\"grade\":\"%s\",\"points\":\"%s\"}}",
                        user.get("id"), user.get("loginname"), user.get("grade"), user.get("points"));
        }
        return "{\"success\":\"false\"}";
    }
}
