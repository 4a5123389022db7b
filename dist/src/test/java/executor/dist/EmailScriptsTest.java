package executor.dist;

import static executor.dist.ScriptRunner.script;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import org.junit.jupiter.api.Test;

/**
 * The e-mail library's jobs, run as scripts through the client's steps, Executor and
 * ExecuteScriptCommand; the server jobs against a mail server (SMTP, IMAP, POP3, IMAPS) on loopback.
 */
class EmailScriptsTest {

    @Test
    void emailWrittenToBytesReadsBack() {
        ScriptRunner.Result result = ScriptRunner.run(script("email/compose.sbsl"));
        assertEquals("Report\nsender@example.com Sender\ntrue\nHello, world\n1\n", result.lines(), result.toString());
    }

    @Test
    void sentOverSmtpReadOverImapPop3AndImaps() {
        GreenMail server = new GreenMail(new ServerSetup[] {
            new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP),
            new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_IMAP),
            new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_POP3),
            new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_IMAPS) });
        server.start();
        try {
            server.setUser("user@example.com", "user@example.com", "secret");
            ScriptRunner.Result sent = ScriptRunner.run(script("email/server.sbsl::Send"),
                "" + server.getSmtp().getPort());
            // the email without text is refused before it is sent; the others are sent
            assertTrue(sent.lines().startsWith("sent\nfailed: ") && sent.lines().endsWith("тип содержимого не установлен вовсе.\n"),
                sent.toString());
            ScriptRunner.Result imap = ScriptRunner.run(script("email/server.sbsl::Imap"),
                "" + server.getImap().getPort());
            assertEquals("2\nFirst true 0\nSecond false 0\nBody one\n", imap.lines(), imap.toString());
            ScriptRunner.Result pop3 = ScriptRunner.run(script("email/server.sbsl::Pop3"),
                "" + server.getPop3().getPort());
            assertEquals("2\nFirst: Body one\nSecond: Body two\n", pop3.lines(), pop3.toString());
            // over TLS, the server's own certificate accepted without a check
            ScriptRunner.Result imaps = ScriptRunner.run(script("email/server.sbsl::ImapSsl"),
                "" + server.getImaps().getPort());
            assertEquals("2\n", imaps.lines(), imaps.toString());
        } finally {
            server.stop();
        }
    }
}
