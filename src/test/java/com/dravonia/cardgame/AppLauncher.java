package com.dravonia.cardgame;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Starts the program as Unity does, with Robolectric as the Android host: the server stand-in, the
 * application and MainActivity; then sends the game's JSON commands, one per line of the file named
 * on the command line, and prints every reply and each screen or dialog that opens.
 * Usage: mvn -q test-compile exec:java -Dexec.args=example-commands.txt
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.setProperty("launcher.commands", args.length > 0 ? args[0] : "");
        Result result = JUnitCore.runClasses(AppLauncher.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        // Robolectric leaves a non-daemon main thread: exec:java would wait for it forever.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        GameRun run = new GameRun(true);
        String file = System.getProperty("launcher.commands", "");
        for (String line : file.isEmpty() ? new java.util.ArrayList<String>() : Files.readAllLines(Paths.get(file))) {
            if (!line.trim().isEmpty()) {
                run.send(line.trim());
                run.run(1000);
            }
        }
        run.run(2000);
    }
}
