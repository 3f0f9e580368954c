/**
 * Logs one ERROR entry to new.log under an INFORMATION threshold.
 */
public class Main {
    public static void main(String[] args) {
        Loggy.init("new.log");
        Loggy.setDangertreshold(Loggy.LogLevel.INFORMATION);
        Loggy.writlog("notice", Loggy.LogLevel.ERROR);


    }
}
