/*
 * Runs the SQL script once for each database server named in the CSV rows, building a JDBC URL
 * from settings with fallbacks. The main run's output is split at the wrong-query marker.
 * Everything before the marker must match exactly, and the server-specific error text after it
 * need only contain the expected fragment. A second run appends a wrong password to the same URL
 * and expects a refusal that carries the server's own authentication message.
 */
package executor.dist;

import static executor.dist.ScriptRunner.script;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/**
 * The SQL library's jobs, run as scripts against the PostgreSQL and MariaDB servers on loopback that
 * .ci/services.sh installs and starts. Settings come from system properties or environment variables
 * ({@code SQL_HOST}, {@code SQL_DATABASE}, {@code SQL_USER}, {@code SQL_PASSWORD}, {@code POSTGRESQL_PORT},
 * {@code MARIADB_PORT}); an unreachable server fails the test.
 */
class SqlScriptsTest {

    /**
     * Each row gives the server name, which serves as both the JDBC subprotocol and the prefix of
     * its port setting, the default port, and fragments of the two error messages; a doubled quote
     * inside a quoted CSV value stands for one quote.
     */
    @ParameterizedTest
    @CsvSource({
        "postgresql, 5432, 'relation \"sql_jobs_missing\" does not exist', 'password authentication failed'",
        "mariadb, 3306, 'sql_jobs_missing'' doesn''t exist', 'Access denied for user'"
    })
    void jobsAgainstServer(String server, String port, String wrongQuery, String wrongPassword) {
        String url = "jdbc:" + server + "://" + setting("SQL_HOST", "localhost") + ":"
                + setting(server.toUpperCase() + "_PORT", port) + "/" + setting("SQL_DATABASE", "executor")
                + "?user=" + setting("SQL_USER", "executor") + "&password=";
        ScriptRunner.Result result = ScriptRunner.run(script("sql/jobs.sbsl"), server,
                url + setting("SQL_PASSWORD", "executor"));
        // Rows 2 and 3 carry four null columns each, printed as value:type pairs after the row
        // number.
        String nulls = " Std::Null:Std::Null".repeat(4) + "\n";
        // A limit of 2 splits only at the first marker, so the error text after it stays whole
        // even if it contains the marker again.
        String[] parts = result.lines().split("wrong query: ", 2);
        assertEquals("1\n1:Std::Number it's &first:Std::String 12.5:Std::Number 2024-03-05:Std::Time::Date"
                + " 616263:Std::Bytes\n2:Std::Number" + nulls + "3:Std::Number" + nulls
                + "empty: true\nout of range: Значение \"40,000\" не может использоваться как SMALLINT\n"
                + "it's &x ' ? 10\nfloat: 0.1\ncall: 42.1 4\nnull call: Std::Null:Std::Null 4\n", parts[0],
                result.toString());
        // Checking for two parts also fails the test when the marker never appeared.
        assertTrue(parts.length == 2 && parts[1].contains(wrongQuery), result.toString());

        ScriptRunner.Result refused = ScriptRunner.run(script("sql/jobs.sbsl::WrongPassword"), url + "wrong");
        assertTrue(refused.lines().startsWith("refused: ") && refused.lines().contains(wrongPassword),
                refused.toString());
    }

    private static String setting(String name, String fallback) {
        // A system property takes precedence over an environment variable of the same name; the
        // fallback is used only when neither is set.
        String value = System.getProperty(name, System.getenv(name));
        return value == null ? fallback : value;
    }
}
