/*
 * Appends level-tagged, timestamped lines to a log file through one shared static stream. writlog
 * drops levels past the threshold and passes the rest to a per-level helper that adds a tag. write
 * then adds the time and a newline. The stream opens lazily on the first write if init was not
 * called. init(String) must run before any write for a path other than the default to be used.
 */
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

public class Loggy {
    private static FileOutputStream logWritter;

    public enum LogLevel {
        ERROR,
        WARNING,
        INFORMATION,
        NOTICE,
        DEBUG,
    }

    private static String path = "loggy.log";
    /**
     * The default DEBUG is the last constant, so every level passes the filter.
     */
    private static LogLevel dangertreshold = LogLevel.DEBUG;

    public static void init() {
        try {
            // Append mode keeps existing log content, and a failure to open is rethrown unchecked.
            logWritter = new FileOutputStream(Loggy.path, true);
        } catch (FileNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    public static void init(String path) {
        Loggy.path = path;
        Loggy.init();
    }

    public static void setDangertreshold(LogLevel dangertreshold) {
        Loggy.dangertreshold = dangertreshold;
    }

    /**
     * The comparison uses declaration order: with threshold INFORMATION, ERROR, WARNING and
     * INFORMATION are written, while NOTICE and DEBUG are dropped.
     */
    public static void writlog(String msg, LogLevel logLevel) {
        // Levels up to and including the threshold are written
        if (logLevel.compareTo(Loggy.dangertreshold) <= 0) {
            switch (logLevel) {
                case ERROR:
                    Loggy.error(msg);
                    break;
                case WARNING:
                    Loggy.warning(msg);
                    break;
                case INFORMATION:
                    Loggy.info(msg);
                    break;
                case NOTICE:
                    Loggy.notice(msg);
                    break;
                case DEBUG:
                    Loggy.debug(msg);
                    break;
            }
        }
    }

    private static void write(String message) {
        if (Loggy.logWritter == null) {
            Loggy.init();
        }

        try {
            DateTimeFormatter dtf = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss");

            // The timestamp follows the message text rather than preceding it.
            message = message + " " + dtf.format(LocalDateTime.now());
            Loggy.logWritter.write(message.getBytes(StandardCharsets.UTF_8));
            // Each entry ends with a single newline byte.
            Loggy.logWritter.write('\n');
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private static void error(String msg) {
        Loggy.write("[ERROR]" + msg);
    }

    private static void info(String msg) {
        Loggy.write("[INFO]" + msg);
    }

    private static void warning(String msg) {
        Loggy.write("[WARNING]" + msg);
    }

    private static void notice(String msg) {
        Loggy.write("[NOTICE]" + msg);
    }

    private static void debug(String msg) {
        Loggy.write("[DEBUG]" + msg);
    }
}
