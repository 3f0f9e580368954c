/*
 * Checks the Loggy logger against real files: each test deletes its log, drives Loggy directly or
 * through Main, then reads the file back with timestamps masked. Name order matters because
 * Loggy's path and threshold are static and persist between tests.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

// Runs in target/. opening runs first: init() opens the last path given, which is loggy.log until init(path)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LoggyTest {
    // the file's lines, with a " yyyy/MM/dd HH:mm:ss" ending shown as " @"
    private static List<String> lines(String path) throws IOException {
        // A line ending in a space, date and time keeps its text and ends in " @" instead, so
        // expected lists need no clock.
        return Files.readAllLines(Paths.get(path)).stream()
                .map(line -> line.replaceAll(" \\d{4}/\\d{2}/\\d{2} \\d{2}:\\d{2}:\\d{2}$", " @"))
                .collect(Collectors.toList());
    }

    @Test
    public void opening() throws IOException {
        Files.deleteIfExists(Paths.get("loggy.log"));
        Loggy.init();
        Loggy.writlog("first", Loggy.LogLevel.ERROR);
        // Reopening the same file must append, not truncate; the two expected lines check this.
        Loggy.init();
        Loggy.writlog("appended", Loggy.LogLevel.ERROR);
        assertEquals(Arrays.asList("[ERROR]first @", "[ERROR]appended @"), lines("loggy.log"));

        // A path whose directory doesn't exist must make init fail.
        assertThrows(RuntimeException.class, () -> Loggy.init("missing/x.log"));
    }

    @Test
    public void program() throws IOException {
        Files.deleteIfExists(Paths.get("new.log"));
        Main.main(new String[0]);
        assertEquals(Arrays.asList("[ERROR]notice @"), lines("new.log"));
    }

    @Test
    public void threshold() throws IOException {
        Files.deleteIfExists(Paths.get("threshold.log"));
        // Under INFORMATION, ERROR, WARNING and INFO are written while NOTICE and DEBUG are
        // dropped.
        Loggy.setDangertreshold(Loggy.LogLevel.INFORMATION);
        Loggy.init("threshold.log");
        for (Loggy.LogLevel level : Loggy.LogLevel.values()) {
            Loggy.writlog("", level);
        }
        // A threshold change applies without calling init again.
        Loggy.setDangertreshold(Loggy.LogLevel.DEBUG);
        for (Loggy.LogLevel level : Loggy.LogLevel.values()) {
            Loggy.writlog("", level);
        }
        assertEquals(Arrays.asList("[ERROR] @", "[WARNING] @", "[INFO] @",
                "[ERROR] @", "[WARNING] @", "[INFO] @", "[NOTICE] @", "[DEBUG] @"), lines("threshold.log"));
    }
}
