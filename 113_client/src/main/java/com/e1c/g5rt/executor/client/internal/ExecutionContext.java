/*
 * Holds the trimmed command-line arguments as a cursor that the parser steps read with next, back
 * and rest, along with the launch settings those steps fill in. A script runs only after
 * sourcePath is set, and debugging is on only when a debug port is set. Outside those modes the
 * module, method and port getters throw IllegalStateException. The module description is read
 * again from the source file on every getModuleDescription call.
 */
package com.e1c.g5rt.executor.client.internal;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.executor.client.IExecutionContext;
import com.e1c.g5rt.executor.client.util.FileUtils;
import com.e1c.g5rt.executor.core.Argument;
import com.e1c.g5rt.executor.core.MethodDescription;
import com.e1c.g5rt.executor.core.ModuleDescription;
import com.e1c.g5rt.utils.common.LangAlias;
import com.google.common.base.Preconditions;
import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Контекст исполнения: разбираемые аргументы командной строки
 * и собранные по ним параметры запуска скрипта.
 */
public class ExecutionContext implements IExecutionContext {
  private final LangAlias langAlias;
  private final int size;
  private final List<String> args;

  /**
   * Index of the next unread argument; it starts at 0 and stays between 0 and size.
   */
  private int position;

  private String sourcePath;
  private Integer debugPort;
  private String modulesPath;
  private String methodName;
  /**
   * Starts empty, so a method description built with no parsed arguments gets an empty list unless
   * a setter replaced it.
   */
  private List<Argument> methodArguments;

  public ExecutionContext(final String[] args) {
    this.args = processArguments(args);
    // Counted once after filtering, so the cursor runs over the cleaned list; for example {" a",
    // "", null, "b "} gives size 2.
    this.size = this.args.size();
    this.methodName = null;
    this.methodArguments = new ArrayList<>();
    this.debugPort = null;
    this.langAlias = LangAlias.DEFAULT;
  }


  public boolean hasNext() {
    return this.position < this.size;
  }

  @Nullable
  public String next() {
    // Returns null at the end and advances only when it returns an element.
    return (this.position < this.size) ? this.args.get(this.position++) : null;
  }

  /**
   * Lets a step re-read the argument it just took; fails if nothing has been read yet.
   */
  public void back() {
    Preconditions.checkState(this.position >= 1);
    this.position--;
  }

  public List<String> rest() {
    Preconditions.checkState(this.size >= this.position);
    // Returns the unread tail as a view of the list; with two arguments and one read, it holds
    // only the second.
    return (this.size == this.position) ? Collections.emptyList() :
        this.args.subList(this.position, this.size);
  }

  public int leftToParse() {
    return this.size - this.position;
  }

  @Override
  public boolean executeScript() {
    return this.sourcePath != null;
  }

  @Override
  public ModuleDescription getModuleDescription() {
    if (!executeScript()) {
      throw new IllegalStateException("Module description available only in script execute-mode");
    }
    // Reads the file on each call, so the file must still exist when the command is built.
    return FileUtils.loadModuleDescriptionFromFile(this.sourcePath);
  }

  @Override
  public MethodDescription getMethodDescription() {
    if (!executeScript()) {
      throw new IllegalStateException("Method description available only in script execute-mode");
    }
    // methodName stays null when no method was given.
    return new MethodDescription(this.methodName, this.methodArguments);
  }

  @Override
  public boolean enableDebug() {
    return this.debugPort != null;
  }

  @Override
  public int getDebugPort() {
    if (!enableDebug()) {
      throw new IllegalStateException("Debug port available only in script debug-mode");
    }
    // Unboxing cannot meet null here, because enableDebug has already checked the port.
    return this.debugPort;
  }

  @Override
  public LangAlias getLanguageVariant() {
    return langAlias;
  }

  public void setDebugPort(final Integer debugPort) {
    this.debugPort = debugPort;
  }

  public void setModulesPath(final String path) {
    this.modulesPath = path;
  }

  @Override
  public String getModulesPath() {
    return this.modulesPath;
  }

  public String getSourcePath() {
    return sourcePath;
  }

  public void setSourcePath(String sourcePath) {
    this.sourcePath = sourcePath;
  }

  public void setMethodName(String method) {
    this.methodName = method;
  }

  public void setMethodArguments(List<Argument> methodArguments) {
    this.methodArguments = methodArguments;
  }

  /**
   * Drops null and blank entries and trims the rest, so no step sees whitespace-only tokens; a
   * null array gives an empty list.
   */
  private static List<String> processArguments(@Nullable String[] args) {
    if (args == null) {
      return Collections.emptyList();
    }

    List<String> argList = new ArrayList<>(args.length);

    for (String arg : args) {
      if (!Strings.isNullOrEmpty(arg)) {
        arg = arg.trim();
        if (!arg.isEmpty()) {
          argList.add(arg);
        }
      }
    }

    return argList;
  }
}
