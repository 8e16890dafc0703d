import com.ur.log.logentry.LogEntry;

import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Reads a log file written by LogEntry.export and prints each entry with its explanation and
 * suggestion.
 */
public class LogViewer {
    public static void main(String[] args) throws Exception {
        for (String line : Files.readAllLines(Path.of(args[0]))) {
            LogEntry entry = LogEntry.parse(line);
            System.out.print(entry.getDisplay(false));
            System.out.println("    " + entry.getFriendlyMessageCodeExplanation());
            System.out.println("    " + entry.getFriendlyMessageCodeSuggestion());
        }
    }
}
