/*
 * Runs the e-mail library's scripts and compares their output. The first three need no server. The
 * last two start GreenMail on loopback with port 0, so the system picks free ports, and pass the
 * real port numbers to the scripts as string arguments.
 */
package executor.dist;

import static executor.dist.ScriptRunner.script;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.icegreen.greenmail.user.GreenMailUser;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import org.junit.jupiter.api.Test;

/**
 * The e-mail library's jobs, run as scripts through the client's steps, Executor and
 * ExecuteScriptCommand; the server jobs against a mail server (SMTP, IMAP, POP3) on loopback.
 */
class EmailScriptsTest {

    @Test
    void emailWrittenToBytesReadsBack() {
        ScriptRunner.Result result = ScriptRunner.run(script("email/compose.sbsl"));
        assertEquals("Report\nsender@example.com Sender\ntrue\nHello, world\n1\n", result.lines(), result.toString());
    }

    @Test
    void receivedRecipientWithCommaInNameAndWordPriorityRead() {
        ScriptRunner.Result result = ScriptRunner.run(script("email/received.sbsl"));
        assertEquals("john@example.com\njane@example.com\ntrue\n", result.lines(), result.toString());
    }

    @Test
    void partsWithoutFileNamesAreNumberedInTurn() {
        ScriptRunner.Result result = ScriptRunner.run(script("email/received.sbsl::Partial"));
        assertEquals("Attachment_1\nAttachment_2\nAttachment_3.pdf\n", result.lines(), result.toString());
    }

    @Test
    void imapSubtreeListedEmailWithoutSenderReadUnknownUidPassedOver() throws Exception {
        // Port 0 lets the system choose a free port, which getImap().getPort() reads back.
        GreenMail server = new GreenMail(new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_IMAP));
        server.start();
        try {
            // The login is set equal to the e-mail address, and the scripts connect with it.
            GreenMailUser user = server.setUser("user@example.com", "user@example.com", "secret");
            server.getManagers().getImapHostManager().createMailbox(user, "Archive");
            // The second mailbox sits under Archive, so the listing must include a nested folder.
            server.getManagers().getImapHostManager().createMailbox(user, "Archive.2024");
            ScriptRunner.Result result = ScriptRunner.run(script("email/server.sbsl::Folders"),
                "" + server.getImap().getPort());
            assertEquals("INBOX\nArchive\nArchive.2024\nNo sender true\n1\n", result.lines(), result.toString());
        } finally {
            // The server is stopped in finally so its ports are released even when an assertion
            // fails.
            server.stop();
        }
    }

    @Test
    void sentOverSmtpReadOverPop3AndImapAndWrongPasswordRefused() {
        // One GreenMail instance serves all three protocols, so mail sent over SMTP is visible to
        // POP3 and IMAP for the same users.
        GreenMail server = new GreenMail(new ServerSetup[] {
            new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP),
            new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_IMAP),
            new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_POP3) });
        server.start();
        try {
            server.setUser("user@example.com", "user@example.com", "secret");
            server.setUser("other@example.com", "other@example.com", "other");
            String smtp = "" + server.getSmtp().getPort();
            String imap = "" + server.getImap().getPort();
            // The Send script reports one line per e-mail, sent or failed, in order.
            ScriptRunner.Result sent = ScriptRunner.run(script("email/server.sbsl::Send"), smtp);
            // one result per email: the email without text is refused before it is sent
            assertTrue(sent.lines().startsWith("Report 2 other@example.com sent\nNo text 1 user@example.com failed: ")
                && sent.lines().endsWith("тип содержимого не установлен вовсе.\n"), sent.toString());
            // the text in UTF-8 beside the parts added as attachments: the HTML one inline, the file
            // the long Cyrillic names fold the parts' types, which read back on one line
            String parts = "text/plain; charset=UTF-8: Текст письма\ntext/html; charset=UTF-8; name*=UTF-8''%D0%A2%D0%B5%D0%BA"
                + "%D1%81%D1%82%20%D0%BF%D0%B8%D1%81%D1%8C%D0%BC%D0%B0%20%D0%BE%20%D0%B7%D0%B0%D0%BA%D0%B0%D0%B7%D0%B5%20%E2%84%96"
                + "715.html: <p>Заказ №715</p>\n"
                + "данные за март.csv text/csv; charset=UTF-8; name*=UTF-8''%D0%B4%D0%B0%D0%BD%D0%BD%D1%8B%D0%B5%20%D0%B7%D0%B0"
                + "%20%D0%BC%D0%B0%D1%80%D1%82.csv 5b\n";
            ScriptRunner.Result pop3 = ScriptRunner.run(script("email/server.sbsl::Pop3"),
                "" + server.getPop3().getPort());
            assertEquals("1 Report true\n" + parts, pop3.lines(), pop3.toString());
            ScriptRunner.Result read = ScriptRunner.run(script("email/server.sbsl::Imap"), imap);
            // The IMAP run lists INBOX, then message details, then the same parts as the POP3 run.
            assertEquals("INBOX\n1 Report sender@example.com 2 true 1\n0 true\n" + parts + "0\n", read.lines(),
                read.toString());
            // The WrongPassword script gets both the SMTP and the IMAP port, and each login must
            // fail.
            ScriptRunner.Result refused = ScriptRunner.run(script("email/server.sbsl::WrongPassword"), smtp, imap);
            // Both the SMTP-side and the IMAP-side authentication messages must appear in the
            // output.
            assertTrue(refused.lines().contains("Ошибка аутентификации на сервере электронной почты")
                && refused.lines().contains("Ошибка аутентификации, сервер \"127.0.0.1\""), refused.toString());
        } finally {
            server.stop();
        }
    }
}
