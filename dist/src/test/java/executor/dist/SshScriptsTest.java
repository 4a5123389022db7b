package executor.dist;

import static executor.dist.ScriptRunner.script;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.server.shell.ProcessShellCommandFactory;
import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The SSH library's jobs, run as scripts against an SSH server (commands and SFTP) on loopback.
 */
class SshScriptsTest {

    @TempDir
    Path root;

    @Test
    void commandAndSftpOverSsh() throws Exception {
        SshServer server = SshServer.setUpDefaultServer();
        server.setHost("127.0.0.1");
        server.setPort(0);
        server.setKeyPairProvider(new SimpleGeneratorHostKeyProvider());
        server.setPasswordAuthenticator((user, password, session) -> "user".equals(user) && "secret".equals(password));
        server.setCommandFactory(ProcessShellCommandFactory.INSTANCE);
        server.setSubsystemFactories(List.of(new SftpSubsystemFactory()));
        server.setFileSystemFactory(new VirtualFileSystemFactory(root));
        server.start();
        try {
            String port = "" + server.getPort();
            ScriptRunner.Result result = ScriptRunner.run(script("ssh/session.sbsl"), port);
            // the listing comes in the server's order
            List<String> lines = new ArrayList<>(List.of(result.lines().split("\n")));
            lines.subList(2, 4).sort(null);
            assertEquals(List.of("0", "hello", "a.txt 10b", "c.txt 6b", "missing: 2"), lines, result.toString());
            assertEquals("second", Files.readString(root.resolve("docs/c.txt")));
            assertEquals(List.of("c.txt"), List.of(root.resolve("docs").toFile().list()));
            ScriptRunner.Result refused = ScriptRunner.run(script("ssh/session.sbsl::WrongPassword"), port);
            assertEquals("refused\n", refused.lines(), refused.toString());
        } finally {
            server.stop();
        }
    }
}
