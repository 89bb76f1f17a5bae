// Stand-in for the runtime's Phone: Shell runs the command for real.
package anywheresoftware.b4a.phone;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class Phone {
    /** Runs command with args; returns its exit code, with what it printed in stdOut and stdErr. */
    public static int Shell(String command, String[] args, StringBuilder stdOut, StringBuilder stdErr) throws IOException, InterruptedException {
        ArrayList<String> line = new ArrayList<String>(Arrays.asList(args));
        line.add(0, command);
        Process p = new ProcessBuilder(line).start();
        stdOut.append(new String(p.getInputStream().readAllBytes()));
        stdErr.append(new String(p.getErrorStream().readAllBytes()));
        return p.waitFor();
    }
}
