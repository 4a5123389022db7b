package com.e1c.g5rt.appliedobjects.console.runtime;

import com.e1c.g5rt.appliedobjects.console.common.ConsoleG5Type;
import com.e1c.g5rt.types.G5Types;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.IG5TypeHolder;
import com.google.common.base.Strings;

import java.io.InputStream;
import java.io.PrintStream;
import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.util.Scanner;
import java.util.regex.Pattern;

/**
 * Process-wide singleton that reads from System.in and writes to System.out and System.err.
 */
public final class Console implements IG5TypeHolder {

    /**
     * Matches a single-character token only; a longer token fails hasNext and is skipped with a
     * retry.
     */
    private static final Pattern CHARACTER_PATTERN = Pattern.compile(".", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
    /**
     * Case-insensitive match of the accepted words in both languages; anything else counts as
     * unreadable.
     */
    private static final Pattern BOOLEAN_PATTERN = Pattern.compile("true|false|истина|ложь|да|нет|yes|no", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);

    private static final PrintStream OUT_STREAM = System.out;
    private static final PrintStream ERR_STREAM = System.err;

    /**
     * Captured once at class load, so the Scanner decodes input with the default charset in
     * effect at startup.
     */
    private static final String CHARSET_NAME = Charset.defaultCharset().name();

    /**
     * The one scanner of the reads: a scanner buffers input ahead of the token it reads, so a new
     * one per read would lose those bytes. A new one is made only when System.in is replaced.
     */
    private Scanner scanner;
    private InputStream scannerInput;

    private Console() {
    }

    private static final Console INSTANCE = new Console();

    public static Console getInstance() {
        return INSTANCE;
    }

    @Override
    public IG5Type getG5Type() {
        return ConsoleG5Type.INSTANCE;
    }

    public String readSymbol(String prompt) {
        final Scanner scanner = scanner();
        return readAgainIfNull(() -> {
            if (!scanner.hasNext(CHARACTER_PATTERN)) {
                // Discards the rejected token so the next attempt does not see it again.
                scanner.next();
                return null;
            }
            return restOfLineSkipped(scanner, scanner.next(CHARACTER_PATTERN));
        }, prompt, IMessagesList.Messages.cant_read_symbol());
    }

    public String readLine(String prompt) {
        final Scanner scanner = scanner();
        return readAgainIfNull(() -> {
            if (!scanner.hasNextLine()) {
                // When no line remains, next() throws NoSuchElementException instead of returning,
                // so the retry loop ends at end of input.
                scanner.next();
                return null;
            }
            return scanner.nextLine();
        }, prompt, IMessagesList.Messages.cant_read_string());
    }

    public BigDecimal readNumber(String prompt) {
        final Scanner scanner = scanner();
        return readAgainIfNull(() -> {
            if (!scanner.hasNextBigDecimal()) {
                scanner.next();
                return null;
            }
            return restOfLineSkipped(scanner, scanner.nextBigDecimal());
        }, prompt, IMessagesList.Messages.cant_read_number());
    }

    /**
     * Returns null after discarding a non-matching token; the caller treats that as a failed
     * attempt.
     */
    static Boolean readBoolean(Scanner inScanner) {
        if (!inScanner.hasNext(BOOLEAN_PATTERN)) {
            inScanner.next();
            return null;
        } else {
            final String value = inScanner.next(BOOLEAN_PATTERN);
            // Any word besides these three and "true" maps to false, e.g. "нет" or "no".
            return ("истина".equalsIgnoreCase(value) || "да".equalsIgnoreCase(value) || "yes".equalsIgnoreCase(value)) || Boolean.parseBoolean(value);
        }
    }

    public boolean readBoolean(String prompt) {
        final Scanner scanner = scanner();
        return readAgainIfNull(() -> restOfLineSkipped(scanner, readBoolean(scanner)), prompt, IMessagesList.Messages.cant_read_boolean());
    }

    /**
     * Each read takes its own line: after a token is read, the rest of its line is dropped.
     */
    private static <T> T restOfLineSkipped(Scanner scanner, T value) {
        if (value != null && scanner.hasNextLine()) {
            scanner.nextLine();
        }
        return value;
    }

    private synchronized Scanner scanner() {
        if (scanner == null || scannerInput != System.in) {
            scannerInput = System.in;
            scanner = new Scanner(scannerInput, CHARSET_NAME);
        }
        return scanner;
    }

    public void write(Object object) {
        if (G5Types.isBoolean(object)) {
            writeLine(((Boolean) object).toString());
        } else if (G5Types.isNumber(object)) {
            writeLine(((BigDecimal) object).toPlainString());
        } else {
            writeLine(object.toString());
        }
    }

    public String readPassword(String prompt) {
        // System.console() is null when there is no interactive terminal; the password is then read as a line.
        final java.io.Console console = System.console();
        if (console == null) {
            return readLine(prompt);
        }
        final char[] value = console.readPassword(prompt);
        return new String(value);
    }

    public void writeLine(String string) {
        write(OUT_STREAM, string, true);
    }

    public void writeError(String error) {
        write(ERR_STREAM, error, true);
    }

    // Keeps prompting until the reader yields a non-null value, reporting errMsg after each failed attempt.
    private <T> T readAgainIfNull(IReader<T> reader, String prompt, String errMsg) {
        T result;
        // Prints the prompt before every attempt, including retries.
        do {
            printPrompt(prompt);
            result = reader.read();
            if (result == null) {
                writeError(errMsg);
            }
        } while (result == null);
        return result;
    }

    private void printPrompt(String prompt) {
        if (!Strings.isNullOrEmpty(prompt)) {
            write(OUT_STREAM, prompt, false);
        }
    }

    private void write(PrintStream stream, String msg, boolean newLine) {
        stream.append(msg);
        if (newLine) {
            stream.println();
        }
    }

    private interface IReader<T> {
        T read();
    }

}
