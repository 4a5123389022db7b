/*
 * Parses the leading bootstrap options of the command line into fields and returns the arguments
 * left for the client. parse must run before the getters, which otherwise report false flags and
 * null values.
 */
package com.e1c.g5rt.executor.boot;

import java.util.Arrays;

final class BootstrapArgumentsParser
{

    private static final int DEBUG_PORT_MAX_VALUE = 65535;

    private Integer debugPort = null;

    private boolean shouldPrintHelp = false;

    private boolean shouldPrintVersion = false;

    private String modulesPath = null;

    /**
     * Scans options from the left and stops at the first argument that is not one of them; that
     * argument and all after it pass through unchanged, even option-like ones. parsedArgIndex
     * counts the consumed entries, so for {"-v", "-d", "5005", "app", "-h"} it reaches 3 and
     * {"app", "-h"} is returned. A repeated option overwrites its earlier value.
     */
    String[] parse(final String[] args)
    {
        // With no arguments help is requested, the loop runs zero times and an empty copy is
        // returned.
        if (args.length < 1)
        {
            shouldPrintHelp = true;
        }
        int parsedArgIndex = 0;
        for (int i = 0; i < args.length; i++)
        {
            if ("--help".equals(args[i])
                || "-h".equalsIgnoreCase(args[i]))
            {
                shouldPrintHelp = true;
                // Help discards every other argument and ends parsing at once.
                return new String[0];
            }
            else if ("--version".equals(args[i])
                || "-v".equalsIgnoreCase(args[i]))
            {
                shouldPrintVersion = true;
                // no break: next arg
                ++parsedArgIndex;
            }
            else if ("--debug-port".equals(args[i])
                || "-d".equalsIgnoreCase(args[i]))
            {
                if (i + 1 >= args.length)
                {
                    throw new IllegalArgumentException(MessageList.debug_port_not_provided());
                }
                try
                {
                    // The pre-increment moves i onto the value so the loop skips it, and the catch
                    // below therefore reports that value.
                    debugPort = Integer.parseInt(args[++i]);
                }
                catch (NumberFormatException e)
                {
                    throw new IllegalArgumentException(
                        MessageList.invalid_debug_port_format(args[i]), e);
                }
                if (debugPort > DEBUG_PORT_MAX_VALUE)
                {
                    throw new IllegalArgumentException(
                        MessageList.invalid_debug_port_format(args[i]));
                }
                parsedArgIndex += 2;
            }
            else if ("--modules-path".equals(args[i]))
            {
                if (i + 1 >= args.length)
                {
                    throw new IllegalArgumentException(MessageList.modules_path_not_provided());
                }
                modulesPath = args[++i];
                parsedArgIndex += 2;
            }
            else
            {
                break;
            }
        }
        return Arrays.copyOfRange(args, parsedArgIndex, args.length);
    }

    boolean shouldPrintHelp()
    {
        return shouldPrintHelp;
    }

    boolean shouldPrintVersion()
    {
        return shouldPrintVersion;
    }

    Integer getDebugPort()
    {
        return debugPort;
    }

    String getModulesPath()
    {
        return modulesPath;
    }

}
