// Stand-in for Groq's chat API on 127.0.0.1: it accepts one key, and can't think, so it restates the
// problem and the system prompt that came. Start: java -cp stubs-1.0.jar standin.Groq <port> <key>
package standin;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

public final class Groq {

    /** Port 0 takes a free one. */
    public static HttpServer start(int port, String apiKey) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/openai/v1/chat/completions", exchange -> {
            // The error body holds only a message, while Groq's error also carries a type and a
            // code.
            Object reply = Map.of("error", Map.of("message", "Invalid API Key"));
            int status = 401;
            if (("Bearer " + apiKey).equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
                String asked = "";
                String told = "";
                // Neither the request method nor the model field is checked here, whereas Groq
                // rejects an unknown model.
                JsonObject request = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
                for (JsonElement message : request.getAsJsonArray("messages")) {
                    String content = message.getAsJsonObject().get("content").getAsString();
                    if (message.getAsJsonObject().get("role").getAsString().equals("system")) {
                        told = " I was told: " + content;
                    } else {
                        asked = "You asked: " + content + ".";
                    }
                }
                // The reply has only choices[0].message, while Groq's also carries an id, usage
                // counts and a finish reason.
                reply = Map.of("choices", List.of(Map.of("message", Map.of("role", "assistant", "content", asked + told))));
                status = 200;
            }
            byte[] body = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), args[1]);
    }
}
