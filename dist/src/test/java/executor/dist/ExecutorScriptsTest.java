/*
 * Runs the executor's own scripts through ScriptRunner and checks the returned value, the output,
 * the exit code and the error text. A "file::Method" name selects a method, and the extra strings
 * act as command-line arguments. runWith also takes a modules folder and the standard input text,
 * with null where either is unused.
 */
package executor.dist;

import static executor.dist.ScriptRunner.script;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;

/**
 * The executor's own jobs, run in this JVM through the client's steps, Executor and
 * ExecuteScriptCommand.
 */
class ExecutorScriptsTest {

    @Test
    void methodArgumentsPositionalNamedAndRest() {
        // The string arguments "2" and "3" arrive as numbers; the method's return value is a
        // BigDecimal.
        ScriptRunner.Result sum = ScriptRunner.run(script("executor/args.sbsl::Сумма"), "2", "3");
        assertEquals(new BigDecimal(5), sum.value, sum.toString());
        assertEquals("5\n", sum.lines());

        // Here "::" and the method name come as separate arguments, and "-Имя" passes a named
        // argument.
        ScriptRunner.Result named = ScriptRunner.run(script("executor/args.sbsl"), "::", "Приветствие", "-Имя", "Мир");
        assertEquals("Привет, Мир!\n", named.lines(), named.toString());

        // The values after "--" are gathered as the method's rest arguments; the script prints
        // each one and then their count.
        ScriptRunner.Result rest = ScriptRunner.run(script("executor/args.sbsl::Список"), "--", "a", "b", "c");
        assertEquals("a\nb\nc\n3\n", rest.lines(), rest.toString());

        // After a leading "--" all values form the first argument; the second keeps its default.
        ScriptRunner.Result joined = ScriptRunner.run(script("executor/args.sbsl::Склеить"), "--", "a", "b");
        assertEquals("a,b,\n", joined.lines(), joined.toString());
    }

    @Test
    void typeMethodReferenceWithTypeArgument() {
        ScriptRunner.Result result = ScriptRunner.run(script("executor/refs.sbsl"));
        assertEquals("[№1, №2, №3]\n", result.lines(), result.toString());
    }

    @Test
    void moduleOfModulesFolderAndScriptPaths() {
        String modules = script("executor/modules");
        // The first argument is the modules folder; the script's imports are resolved from it.
        ScriptRunner.Result result = ScriptRunner.runWith(modules, null, script("executor/main.sbsl"));
        assertEquals("42\n", result.lines(), result.toString());

        ScriptRunner.Result paths = ScriptRunner.runWith(modules, null, script("executor/main.sbsl::Пути"));
        // The first printed line is the library's path inside the modules folder; the second is
        // the main script's own path.
        assertEquals(Paths.get(modules, "Library.sbsl") + "\n" + script("executor/main.sbsl") + "\n",
                paths.lines(), paths.toString());
    }

    @Test
    void errorsAreReportedWithExitCode() {
        ScriptRunner.Result missing = ScriptRunner.run(script("executor/missing.sbsl"));
        // Every error case here ends with exit code 255 and a message on the error stream.
        assertEquals(255, missing.exitCode);
        assertTrue(missing.err.contains("missing.sbsl"), missing.toString());

        ScriptRunner.Result syntax = ScriptRunner.run(script("executor/syntax.sbsl"));
        assertEquals(255, syntax.exitCode);
        assertTrue(syntax.err.contains("syntax.sbsl: "), syntax.toString());

        ScriptRunner.Result types = ScriptRunner.run(script("executor/errors.sbsl"));
        assertEquals(255, types.exitCode);
        assertTrue(types.err.contains("errors.sbsl: ") && types.err.contains("[3:"), types.toString());

        // Calling Сумма with only one argument must fail.
        ScriptRunner.Result argument = ScriptRunner.run(script("executor/args.sbsl::Сумма"), "2");
        assertEquals(255, argument.exitCode);
        assertTrue(argument.err.contains("(1)") && argument.err.contains("(2)"), argument.toString());

        ScriptRunner.Result method = ScriptRunner.run(script("executor/args.sbsl::Нет"));
        assertEquals(255, method.exitCode);
        // The error names the missing method in quotes.
        assertTrue(method.err.contains("\"Нет\""), method.toString());
    }

    @Test
    void coreLibrarySortWeeksAndFinally() {
        ScriptRunner.Result sort = ScriptRunner.run(script("executor/corelib.sbsl::Sort"));
        // The sorted values come out in ascending numeric order.
        assertEquals("[0.1, 0.2, 0.5, 0.9]\n", sort.lines(), sort.toString());

        ScriptRunner.Result values = ScriptRunner.run(script("executor/corelib.sbsl::MapValues"));
        assertEquals("[1, 1, 2]\n", values.lines(), values.toString());

        ScriptRunner.Result weeks = ScriptRunner.run(script("executor/corelib.sbsl::Weeks"));
        assertEquals("2024-03-11\n2024-03-13T10:00:00.000\n", weeks.lines(), weeks.toString());

        ScriptRunner.Result tries = ScriptRunner.run(script("executor/corelib.sbsl::Finally"));
        // The inner finally runs before the outer catch sees the exception.
        assertEquals("inner finally\nouter catch boom\n", tries.lines(), tries.toString());
    }

    @Test
    void consoleReadsStandardInput() {
        // The reads share one input: a line read must not take the next line with it, and a
        // number read takes the rest of its line.
        ScriptRunner.Result result = ScriptRunner.runWith(null, "Вася\nТула\n42\nяблок\n", script("executor/input.sbsl"));
        assertEquals("Имя? Город? Сколько? Чего? Привет, Вася из Тула: 42 x [яблок]\n", result.lines(), result.toString());
    }

    @Test
    void passwordIsReadFromRedirectedInput() {
        // The password is read from redirected standard input rather than a console, and the
        // script prints it in brackets.
        ScriptRunner.Result result = ScriptRunner.runWith(null, "секрет\n", script("executor/input.sbsl::Пароль"));
        assertEquals("Пароль? [секрет]\n", result.lines(), result.toString());
    }
}
