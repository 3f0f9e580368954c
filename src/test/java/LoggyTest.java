import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.FixMethodOrder;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runners.MethodSorters;

// opening runs first: init() opens the last path given, which is loggy.log until init(path) is called
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LoggyTest {
    private static final String STAMP = " \\d{4}/\\d{2}/\\d{2} \\d{2}:\\d{2}:\\d{2}";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static List<String> lines(String path) throws IOException {
        return Files.readAllLines(Paths.get(path));
    }

    @Test
    public void opening() throws IOException {
        Files.deleteIfExists(Paths.get("loggy.log"));
        Loggy.init();
        Loggy.writlog("plain", Loggy.LogLevel.ERROR);
        assertTrue(lines("loggy.log").get(0).matches("\\[ERROR\\]plain" + STAMP));

        File file = folder.newFile();
        Files.write(file.toPath(), "kept\n".getBytes());
        Loggy.init(file.getPath());
        Loggy.writlog("added", Loggy.LogLevel.ERROR);
        List<String> lines = lines(file.getPath());
        assertEquals("kept", lines.get(0));
        assertTrue(lines.get(1).matches("\\[ERROR\\]added" + STAMP));

        assertThrows(RuntimeException.class, () -> Loggy.init(folder.getRoot() + "/missing/x.log"));
    }

    @Test
    public void program() throws IOException {
        Files.deleteIfExists(Paths.get("new.log"));
        Main.main(new String[0]);
        List<String> lines = lines("new.log");
        assertEquals(1, lines.size());
        assertTrue(lines.get(0).matches("\\[ERROR\\]notice" + STAMP));
    }

    @Test
    public void threshold() throws IOException {
        String path = folder.newFile().getPath();
        Loggy.setDangertreshold(Loggy.LogLevel.INFORMATION);
        Loggy.init(path);
        for (Loggy.LogLevel level : Loggy.LogLevel.values()) {
            Loggy.writlog(level.name(), level);
        }
        Loggy.setDangertreshold(Loggy.LogLevel.DEBUG);
        for (Loggy.LogLevel level : Loggy.LogLevel.values()) {
            Loggy.writlog(level.name(), level);
        }
        List<String> written = lines(path).stream().map(line -> line.replaceAll(STAMP + "$", ""))
                .collect(Collectors.toList());
        assertEquals(Arrays.asList("[ERROR]ERROR", "[WARNING]WARNING", "[INFO]INFORMATION",
                "[ERROR]ERROR", "[WARNING]WARNING", "[INFO]INFORMATION", "[NOTICE]NOTICE", "[DEBUG]DEBUG"), written);
    }
}
