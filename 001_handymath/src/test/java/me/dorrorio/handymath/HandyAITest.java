package me.dorrorio.handymath;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Groq;
import standin.Server;

class HandyAITest {

    @TempDir
    Path plugins;

    /**
     * JUnit makes a new instance for each test, so out is shared only by the servers one test
     * starts; the last assertion sees both runs in order.
     */
    private final List<String> out = new ArrayList<>();

    private Server start(String config) throws Exception {
        if (config != null) {
            Files.createDirectories(plugins.resolve("HandyAI"));
            Files.writeString(plugins.resolve("HandyAI/config.yml"), config);
        }
        return new Server(plugins.toFile(), getClass().getClassLoader(), out::add);
    }

    @Test
    void enablesWithTheShippedConfigAndAiDisabled() throws Exception {
        Server server = start(null);
        assertTrue(Files.readString(plugins.resolve("HandyAI/config.yml")).contains("YOUR_KEY_HERE"));
        server.dispatch("/ai 2 + 2");
        server.dispatch("/ai");
        server.dispatch("ai 2");
        assertEquals(List.of("Steve: §8AI is currently disabled in the config.", "Steve: §6Usage: §e/ai <problem>",
                "CONSOLE: §6Only players can use AI math!"), out);
    }

    @Test
    void answersWithThePreInfoAndItsColoursOrWithTheRefusal() throws Exception {
        HttpServer groq = Groq.start(0, "test-key");
        System.setProperty("groq.url", "http://127.0.0.1:" + groq.getAddress().getPort() + "/openai/v1/chat/completions");
        Server server = start("groq-api-key: test-key\npre-info: \"&aA survival server\"\n");
        server.dispatch("/ai 2 + 2");
        // The answer comes back as a scheduler task, which runNextTask runs here after waiting up
        // to ten seconds for it, before the next server replaces this one.
        server.runNextTask();
        server = start("groq-api-key: wrong-key\n");
        server.dispatch("/ai 2 + 2");
        server.runNextTask();
        groq.stop(0);
        assertEquals(List.of("Steve: §8Thinking...", "Steve: §6[§eMineQuest AI§6] You asked: 2 + 2. I was told: §aA survival server",
                "Steve: §8Thinking...", "Steve: §6[§eMineQuest AI§6] Error: Invalid API Key"), out);
    }
}
