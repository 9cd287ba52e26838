package example;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

/** Plays a game with the example, on its own copy of every class as a newly started game has. */
final class Play {
    private Play() {
    }

    /** What a test does between two actions, such as changing a file of the game folder. */
    interface Step {
        void run() throws Exception;
    }

    /** Starts the game in the folder on the loader, runs the actions and steps, and returns what it printed. */
    static String game(String loader, Path dir, Object... actions) throws Exception {
        URL[] classpath = Stream.of(System.getProperty("java.class.path").split(File.pathSeparator))
                .map(entry -> {
                    try {
                        return Path.of(entry).toUri().toURL();
                    } catch (IOException invalid) {
                        throw new IllegalStateException(invalid);
                    }
                }).toArray(URL[]::new);
        ClassLoader previous = Thread.currentThread().getContextClassLoader();
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        try (URLClassLoader classes = new URLClassLoader(classpath, ClassLoader.getPlatformClassLoader())) {
            Thread.currentThread().setContextClassLoader(classes);
            Class<?> gameClass = classes.loadClass("example.Game");
            Object game = gameClass.getConstructor(String.class, Path.class, PrintStream.class)
                    .newInstance(loader, dir, new PrintStream(printed, true, UTF_8));
            gameClass.getMethod("start").invoke(game);
            for (Object action : actions) {
                if (action instanceof Step step) {
                    step.run();
                } else {
                    gameClass.getMethod("act", String.class).invoke(game, action);
                }
            }
        } catch (InvocationTargetException failure) {
            throw new AssertionError(printed.toString(UTF_8), failure.getCause());
        } finally {
            Thread.currentThread().setContextClassLoader(previous);
        }
        return printed.toString(UTF_8);
    }

    /** Fails unless each part is shown, each after the one before. */
    static void assertShows(String shown, String... parts) {
        int from = 0;
        for (String part : parts) {
            int at = shown.indexOf(part, from);
            if (at < 0) {
                throw new AssertionError("Not shown after position " + from + ": " + part + "\n" + shown);
            }
            from = at + part.length();
        }
    }

    /** Writes a file of the game folder, making its folders. */
    static void write(Path dir, String file, String text) throws IOException {
        Files.createDirectories(dir.resolve(file).getParent());
        Files.writeString(dir.resolve(file), text);
    }
}
