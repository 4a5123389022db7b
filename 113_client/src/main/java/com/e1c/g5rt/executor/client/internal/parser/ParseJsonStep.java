/*
 * Reached from FirstStep when the config.type property is JSON. It takes the next argument as the
 * path to a JSON file and reads the file. It then copies the source path, method name, arguments
 * and debug port into the context and hands over to ConsoleExecutionStep. Only the first remaining
 * argument is used. A JSON syntax error becomes a ParsingException that quotes the whole file
 * text.
 */
package com.e1c.g5rt.executor.client.internal.parser;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.executor.client.IMessagesList;
import com.e1c.g5rt.executor.client.ParsingException;
import com.e1c.g5rt.executor.client.internal.ExecutionContext;
import com.e1c.g5rt.executor.client.util.FileUtils;
import com.e1c.g5rt.executor.core.Argument;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Данный шаг следует после FirstStep: проверяет, что указан путь до json файла,
 * читает его и заполняет по нему контекст исполнения.
 */
final class ParseJsonStep extends AbstractStep {

  private final Gson gsonObject;

  ParseJsonStep() {
    final GsonBuilder builder = new GsonBuilder();
    this.gsonObject = builder.create();
  }

  @Override
  protected IStep perform(final ExecutionContext config) {
    // Without an argument there is no file to read, so the step fails and the help hint is shown.
    if (!config.hasNext()) {
      throw new ParsingException(IMessagesList.Messages.error_path_to_json_file_is_not_provided());
    }
    // Read outside the try, so a read failure is not reported as incorrect JSON.
    String jsonString = FileUtils.readAsString(new File(config.next()));
    try {
      JSONConfiguration conf = gsonObject.fromJson(jsonString, JSONConfiguration.class);
      // Precondition: the JSON has a methodDescription object, since its fields are read directly
      // below.
      JSONConfiguration.JsonMethodDescription description = conf.methodDescription();
      config.setSourcePath(conf.sourcePath());
      config.setMethodName(description.methodName());
      config.setMethodArguments(buildArguments(description.argumentMap(),
          description.methodArguments()));
      // A debugPort in the file replaces the port set by the launcher. If the key is absent, the
      // port becomes null and debug mode is turned off.
      config.setDebugPort(conf.debugPort());
      return new ConsoleExecutionStep();
    } catch (JsonSyntaxException jpe) {
      // Keeps the Gson exception as the cause.
      throw new ParsingException(jpe, IMessagesList.Messages.error_incorrect_json__0__(jsonString));
    }
  }

  /**
   * Positional values win: named ones from argumentMap are used only when methodArguments is
   * absent. For example, argumentMap {a:1} with methodArguments [2] gives one unnamed argument,
   * while argumentMap alone gives an argument named a. With the default Gson setup, JSON numbers
   * arrive as Double, so 2 becomes 2.0.
   */
  private static List<Argument> buildArguments(@Nullable Map<String, Object> argumentMap,
      @Nullable Object[] methodArguments) {
    List<Argument> arguments = new ArrayList<>();
    if (argumentMap != null && methodArguments == null) {
      for (final String name : argumentMap.keySet()) {
        arguments.add(new Argument(name, argumentMap.get(name)));
      }
    }
    if (methodArguments != null) {
      for (final Object methodArgument : methodArguments) {
        arguments.add(new Argument(null, methodArgument));
      }
    }
    return arguments;
  }

  /**
   * Gson target for the file; SerializedName gives the JSON keys, and absent keys stay null.
   */
  private static final class JSONConfiguration {

    @SerializedName("sourcePath")
    private String sourcePath;
    @SerializedName("methodDescription")
    private JsonMethodDescription methodDescription;

    @SerializedName("debugPort")
    private Integer debugPort;

    public String sourcePath() {
      return sourcePath;
    }

    public JsonMethodDescription methodDescription() {
      return methodDescription;
    }

    public Integer debugPort() {
      return debugPort;
    }

    /**
     * Nested methodDescription object: methodArguments holds positional values and argumentMap
     * holds named ones.
     */
    static final class JsonMethodDescription {
      @SerializedName("methodName")
      private String methodName;
      @SerializedName("methodArguments")
      private Object[] methodArguments;
      @SerializedName("argumentMap")
      private Map<String, Object> argumentMap;

      @Nullable
      public String methodName() {
        return methodName;
      }

      public Object[] methodArguments() {
        return methodArguments;
      }

      public Map<String, Object> argumentMap() {
        return argumentMap;
      }
    }
  }

}
