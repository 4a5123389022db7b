package executor.dist;

import static executor.dist.ScriptRunner.script;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The SQL library's jobs, run as scripts through the client's steps, Executor and ExecuteScriptCommand,
 * against an in-memory database.
 */
class SqlScriptsTest {

    @Test
    void namedParametersTransactionsAndSelection() {
        ScriptRunner.Result result = ScriptRunner.run(script("sql/queries.sbsl"), "jdbc:h2:mem:queries");
        assertEquals("1\n1 first\n2 it's &second\n"
                + "unnamed: Не поддерживается задание параметров без имени. Для определения параметра используйте &имя.\n",
                result.lines(), result.toString());
    }
}
