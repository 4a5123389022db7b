/*
 * Starts the executor. Leading options are parsed, and help exits at once. The remaining
 * arguments, debug port and modules path go to a static run(String[], Integer, String) of the
 * client entry class. That class is loaded through a class loader over the jars under the
 * executor.location system property. Loading or invocation failures print a message and stack
 * trace and exit with SYSTEM_ERROR_CODE.
 */
package com.e1c.g5rt.executor.boot;

import com.e1c.g5rt.executor.boot.internal.ExecutorClassLoaderFactory;

import java.lang.reflect.Method;
import java.net.URLClassLoader;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class ExecutorBootstrap extends AbstractExecutorBootstrap
{


    @SuppressWarnings("JavadocMethod")
    public static void main(final String[] args)
    {
        new ExecutorBootstrap().boot(args);
    }

    private ExecutorBootstrap()
    {
        super();
    }

    @Override
    protected void boot(final String[] args)
    {
        final BootstrapArgumentsParser primaryParser = new BootstrapArgumentsParser();
        // Parsing errors are thrown before the try block below, so they leave main uncaught
        // instead of ending with SYSTEM_ERROR_CODE.
        final String[] argsForClient = primaryParser.parse(args);
        if (primaryParser.shouldPrintHelp())
        {
            HelpPrinter.printHelp();
            System.exit(0);
        }
        if (primaryParser.shouldPrintVersion())
        {
            // Unlike help, printing the version does not stop the launch.
            VersionPrinter.printVersion();
        }
        final Integer debugPort = primaryParser.getDebugPort();
        final String modulesPath = primaryParser.getModulesPath();

        final Path location = readExecutorLocation();

        // The loader is closed when run returns, so run must finish its work before returning.
        try (final URLClassLoader compatLoader = createClassLoader(location))
        {
            final Class<?> executorEntryPoint = compatLoader
                .loadClass("com.e1c.g5rt.executor.client.ConsoleExecutor");
            final Method entryPoint = executorEntryPoint
                .getDeclaredMethod("run", String[].class, Integer.class, String.class);

            // The null target requires run to be static; exceptions it throws arrive wrapped and
            // land in the catch below.
            entryPoint.invoke(null, argsForClient, debugPort, modulesPath);
        }
        catch (Exception e)
        {
            System.err.println(MessageList.failed_to_load());
            e.printStackTrace();
            System.exit(SYSTEM_ERROR_CODE);
        }
    }

    private Path readExecutorLocation()
    {
        String property = System.getProperty("executor.location");
        if (property == null)
        {
            System.err.println(MessageList.property_is_undefined("executor.location"));
            System.exit(SYSTEM_ERROR_CODE);
        }
        // A relative path is resolved against the working directory.
        return Paths.get(property).toAbsolutePath().normalize();
    }

    private URLClassLoader createClassLoader(Path location)
    {
        ExecutorClassLoaderFactory factory = new ExecutorClassLoaderFactory(location);
        return factory.createClassLoader();
    }

}
