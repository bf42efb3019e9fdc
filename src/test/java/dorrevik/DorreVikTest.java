/*
 * Runs the plugin in a stub server that reads scripted player commands from standard input and
 * checks the captured transcript. After the class folder, each argument is a grant such as
 * "bob=DorreVik.use" or "carol=op", and "--no-vault" withholds the permission service.
 */
package dorrevik;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.logging.LogRecord;
import java.util.logging.StreamHandler;

import org.bukkit.Server;
import org.junit.Test;

public class DorreVikTest {
    static {
        // Reads System.out on each publish, so plugin log lines go to the stream start has
        // installed, in order with the server's own lines.
        DorreVik.log.addHandler(new StreamHandler() {
            public void publish(LogRecord record) {
                System.out.println(record.getMessage());
            }
        });
    }

    private String start(String input, String args) throws Exception {
        // Removing the config makes the default be copied again, so each expected transcript
        // begins with "Config.yml created!".
        new File("target/DorreVik/config.yml").delete();
        PrintStream stdout = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(input.getBytes()));
        System.setOut(new PrintStream(out));
        Server.main(("target/classes " + args).split(" "));
        System.setOut(stdout);
        return out.toString();
    }

    @Test
    public void blocksListedCommandsForPlainPlayersOnly() throws Exception {
        // Alice has no grant, so /PL and /plugins list are cancelled; carol is op and bob holds
        // DorreVik.use, so their /pl runs.
        assertEquals("Config.yml created!\nDisabled 2 commands\nalice try use the blocked command: /PL\n"
                + "alice /PL: cancelled\nalice try use the blocked command: /plugins list\nalice /plugins list: cancelled\n"
                + "alice /help: ran\nalice    : ran\ncarol /pl: ran\nbob /pl: ran\n[DorreVik] Plugin unloaded successfully\n",
                start("alice /PL\nalice /plugins list\nalice /help\nalice    \ncarol /pl\nbob /pl\n", "bob=DorreVik.use carol=op"));
    }

    @Test
    public void withoutVaultDisablesItselfAndBlocksNothing() throws Exception {
        // The field is static, so without this it would keep the value from an earlier test; here
        // the plugin unloads during enable, so alice's command comes after and runs.
        DorreVik.permission = null;
        assertEquals("Config.yml created!\n[DorreVik] Plugin Vault not found!\n[DorreVik] Plugin unloaded successfully\n"
                + "alice /pl: ran\n", start("alice /pl\n", "--no-vault"));
    }
}
