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

class HandyMathTest {

    @TempDir
    Path plugins;

    private final List<String> out = new ArrayList<>();

    private Server start(String config) throws Exception {
        if (config != null) {
            Files.createDirectories(plugins.resolve("HandyMath"));
            Files.writeString(plugins.resolve("HandyMath/config.yml"), config);
        }
        return new Server(plugins.toFile(), getClass().getClassLoader(), out::add);
    }

    @Test
    void enablesWithTheShippedConfigAndAiDisabled() throws Exception {
        Server server = start(null);
        assertTrue(Files.readString(plugins.resolve("HandyMath/config.yml")).contains("YOUR_KEY_HERE"));
        server.dispatch("/ai 2 + 2");
        server.dispatch("/hm add 1 2");
        assertEquals(List.of("Steve: §8AI is currently disabled in the config.", "Steve: §aResult: §23.0"), out);
    }

    @Test
    void calculatesAndAnswersUsageOnlyForNonNumbers() throws Exception {
        Server server = start(null);
        // The empty entry dispatches plain "hm" after trim. Of the last six lines only "add x 2"
        // gets the usage text; a missing or extra argument, an upper-case operation or an unknown
        // one gets no reply at all.
        for (String line : "add 1 2,subtract 5 2,multiply 2 3,divide 1 0,powers 2 10,sqrt 9,add x 2,,add 1,sqrt 1 2,Add 1 2,mod 1 2".split(",")) {
            server.dispatch(("hm " + line).trim());
        }
        String result = "CONSOLE: §aResult: §2";
        // Results print as doubles, so 1 / 0 gives Infinity and 2 to the power 10 gives 1024.0.
        assertEquals(List.of(result + "3.0", result + "3.0", result + "6.0", result + "Infinity", result + "1024.0", result + "3.0",
                "CONSOLE: §aWrong execution of the command, usage:§2 /add x y§a."), out);
    }

    @Test
    void answersThroughGroqOrWithTheRefusal() throws Exception {
        HttpServer groq = Groq.start(0, "test-key");
        System.setProperty("groq.url", "http://127.0.0.1:" + groq.getAddress().getPort() + "/openai/v1/chat/completions");
        Server server = start("groq-api-key: test-key\n");
        server.dispatch("/ai 2 + 2");
        server.runNextTask();
        server = start("groq-api-key: wrong-key\n");
        server.dispatch("/ai 2 + 2");
        server.runNextTask();
        groq.stop(0);
        assertEquals(List.of("Steve: §8Thinking...", "Steve: §2[§aHandyMath AI§2] §fYou asked: 2 + 2.",
                "Steve: §8Thinking...", "Steve: §2[§aHandyMath AI§2] §fError: Invalid API Key"), out);
    }
}
