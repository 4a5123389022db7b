/*
 * Runs each script of the files group through ScriptRunner and compares all of its printed lines
 * with one exact expected text, passing the result's string form as the assertion message so a
 * failure shows the whole run. Scripts that touch the file system get the JUnit temporary
 * directory as their only argument, so they work inside a fresh directory that JUnit deletes
 * afterwards. The other scripts run with no arguments. Expected texts that depend on the machine
 * are built from the test JVM's own environment variables and system properties.
 */
package executor.dist;

import static executor.dist.ScriptRunner.script;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The files, streams, standard library, execution environment, OS process and eval jobs, run as
 * scripts through the client's steps, Executor and ExecuteScriptCommand.
 */
class FilesScriptsTest {

    /**
     * JUnit injects a new directory for each test method and removes it afterwards, so files one
     * script creates are never seen by another test.
     */
    @TempDir
    Path dir;

    @Test
    void filesCreateWriteCopyMoveFindDelete() {
        ScriptRunner.Result result = ScriptRunner.run(script("files/files.sbsl"), dir.toString());
        // The expected text also fixes the wording of the missing-file error message, so changing
        // that message breaks this assertion.
        assertEquals("a.txt 11b hello files\nhello files\nfound c.log\ncopied sub2 true\nchildren 3\nsub exists false\n"
                + "missing: Файл \"missing.txt\" не существует\npermission Write\n", result.lines(), result.toString());
    }

    @Test
    void monitorReportsCreatedFile() {
        ScriptRunner.Result result = ScriptRunner.run(script("files/monitor.sbsl"), dir.toString());
        // Exactly two events are expected, in this order; any extra event, such as a second report
        // for the same file, makes the text differ.
        assertEquals("Create new.txt\ndepth 2: Create in-sub.txt\n", result.lines(), result.toString());
    }

    @Test
    void streamsCopyBytesBetweenFileAndMemory() {
        ScriptRunner.Result result = ScriptRunner.run(script("files/streams.sbsl"), dir.toString());
        assertEquals("temp 9b\nstring abcдом\nfile 10b 10b\n", result.lines(), result.toString());
    }

    @Test
    void base64HashesAndChecksum() {
        ScriptRunner.Result result = ScriptRunner.run(script("files/stdlib.sbsl"));
        assertEquals("aGVsbG8= hello\n5d41402abc4b2a76b9719d911017c592\n"
                + "2cf24dba5fb0a30e26e83b2ac5b9e29e1b161e5c1fa7425e73043362938b9824\n"
                + "2a7c1aa4b24fa1102d21c8647e09756e\n"
                + "5d41402abc4b2a76b9719d911017c592\n907060870\n", result.lines(), result.toString());
    }

    @Test
    void executionEnvironment() {
        ScriptRunner.Result result = ScriptRunner.run(script("files/environment.sbsl"));
        // PATH is expected twice, so the script must report it by two routes that agree; if PATH
        // is unset, the concatenation below yields the text null on both lines.
        String path = System.getenv("PATH");
        assertEquals(System.getProperty("os.name") + "\n" + path + "\n" + path + "\n"
                + System.getProperty("user.dir") + "\n", result.lines(), result.toString());
    }

    @Test
    void osProcessOutputAndExitCode() {
        ScriptRunner.Result result = ScriptRunner.run(script("files/process.sbsl"));
        assertEquals("hello 42 0\n3\n", result.lines(), result.toString());
    }

    @Test
    void evalExpression() {
        ScriptRunner.Result result = ScriptRunner.run(script("files/eval.sbsl"));
        assertEquals("14\nabcd\n", result.lines(), result.toString());
    }
}
