/*
 * Prints the help text with the build version, and nothing if the version is null or empty.
 */
package com.e1c.g5rt.executor.boot;

final class HelpPrinter
{

    static void printHelp()
    {
        final String version = VersionPrinter.getVersionSafe();
        if (version != null && !version.isEmpty())
        {
            System.out.println(MessageList.help(version));
        }
    }

}
