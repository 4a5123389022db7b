package com.e1c.g5rt.executor.boot.internal;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Constructor;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Objects;
import java.util.stream.Stream;

/**
 * Фабрика загрузчика классов агента 1С:Executor.
 * <p>
 * Создаёт загрузчик классов для всех jar-файлов из заданного каталога.
 */
public final class ExecutorClassLoaderFactory
{

    private final Path location;

    /**
     * Конструктор.
     *
     * @param location путь к каталогу с jar-файлами агента 1C:Executor.
     */
    public ExecutorClassLoaderFactory(Path location)
    {
        this.location = location;
    }

    /**
     * Создаёт загрузчик классов 1С:Executor на основе стандартного {@link URLClassLoader}.
     * <p>
     * Если доступен конструктор с именем загрузчика, загрузчику задаётся имя
     * <code>executor</code>, иначе используется конструктор без имени.
     *
     * @return новый экземпляр загрузчика классов.
     */
    public URLClassLoader createClassLoader()
    {
        URL[] urls = findLibs(location);
        ClassLoader parentClassLoader = currentClassLoader();
        try
        {
            // The named constructor is looked up reflectively so the code still runs on runtimes
            // that lack it.
            Constructor<URLClassLoader> namedConstructor = URLClassLoader.class.getConstructor
                (String.class, URL[].class, ClassLoader.class);
            return namedConstructor.newInstance("executor", urls, parentClassLoader);
        }
        catch (NoSuchMethodException e)
        {
            // Fallback for runtimes without the named constructor; the loader works the same but
            // has no name.
            return new URLClassLoader(urls, parentClassLoader);
        }
        catch (Exception e)
        {
            // Any reflective failure other than the constructor being absent is wrapped as an
            // unchecked exception.
            throw new RuntimeException(e);
        }
    }

    private ClassLoader currentClassLoader()
    {
        // The bootstrap's own loader becomes the parent, so classes it already sees take
        // precedence under standard delegation.
        return getClass().getClassLoader();
    }

    private static URL[] findLibs(Path jarsLocation)
    {
        // Walks the directory recursively, so jars in subdirectories are included too; the stream
        // is closed by try-with-resources.
        try (Stream<Path> s = Files.walk(jarsLocation))
        {
            return s.filter(p -> p.getFileName().toString().endsWith(".jar"))
                .map(
                    lib ->
                    {
                        try
                        {
                            return lib.toUri().toURL();
                        }
                        catch (MalformedURLException urlEx)
                        {
                            // A jar whose path cannot become a URL is dropped silently rather than
                            // aborting the scan.
                            return null;
                        }
                    })
                .filter(Objects::nonNull)
                .toArray(URL[]::new);
        }
        catch (IOException ex)
        {
            throw new UncheckedIOException(ex);
        }
    }

}
