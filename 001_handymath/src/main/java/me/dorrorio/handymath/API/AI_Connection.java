/*
 * Sends one problem to an OpenAI-style chat-completions endpoint and turns the JSON reply into a
 * single string. solve builds a body with preInfo as the system message followed by the user's
 * problem. It posts this with the key as a bearer token on the shared HttpClient and maps the
 * reply: an error object gives "Error: " and its message, otherwise the first choice's content. A
 * failure in sending or in parsing the reply also completes the future normally, with "Error: "
 * and the failure's cause.
 */
package me.dorrorio.handymath.API;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

/**
 * Asks Groq's chat API, with the server description as the system prompt. The system property
 * groq.url points it at another address.
 */
public class AI_Connection {

    private static final String GROQ_URL = "https://api.groq.com/openai/v1/chat/completions";
    private static final String MODEL = "llama-3.3-70b-versatile";

    private final HttpClient client = HttpClient.newHttpClient();
    private final String apiKey;
    private final String preInfo;

    public AI_Connection(String apiKey, String preInfo) {
        this.apiKey = apiKey;
        this.preInfo = preInfo;
    }

    /** Completes with the answer, or with an error text. */
    public CompletableFuture<String> solve(String problem) {
        // Map.of throws NullPointerException at once if preInfo or problem is null, so solve
        // throws before any future exists.
        String body = new Gson().toJson(Map.of("model", MODEL, "messages", List.of(
                Map.of("role", "system", "content", preInfo),
                Map.of("role", "user", "content", problem))));
        // groq.url is read on each call, so setting it after construction still redirects the
        // request.
        HttpRequest request = HttpRequest.newBuilder(URI.create(System.getProperty("groq.url", GROQ_URL)))
                .header("Authorization", "Bearer " + apiKey)
                .header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(body))
                .build();
        return client.sendAsync(request, HttpResponse.BodyHandlers.ofString()).thenApply(response -> {
            JsonObject json = JsonParser.parseString(response.body()).getAsJsonObject();
            if (json.has("error")) {
                return "Error: " + json.getAsJsonObject("error").get("message").getAsString();
            }
            return json.getAsJsonArray("choices").get(0).getAsJsonObject()
                    .getAsJsonObject("message").get("content").getAsString();
        }).exceptionally(e -> "Error: " + e.getCause());
    }
}
