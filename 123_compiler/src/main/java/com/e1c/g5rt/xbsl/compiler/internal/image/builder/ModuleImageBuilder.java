/*
 * Gathers a whole module's compiled form: a flat command list, a deduplicated constant table,
 * methods, module variables, object and enum images, and source position records, then builds a
 * ModuleImage and a CompileResult. Commands are appended in order, and each command's index is its
 * address. Operands are either fixed when the command is added or come from an IOperandProvider
 * read only in build, so they can refer to methods or lambdas whose index is settled later.
 * Position records use the next or the last command address, so they must be added around the
 * commands they describe.
 */
package com.e1c.g5rt.xbsl.compiler.internal.image.builder;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.NeverG5Type;
import com.e1c.g5rt.types.utils.QNames;
import com.e1c.g5rt.types.vals.G5Annotation;
import com.e1c.g5rt.utils.common.Term;
import com.e1c.g5rt.xbsl.api.BslObjectType;
import com.e1c.g5rt.xbsl.api.ModuleName;
import com.e1c.g5rt.xbsl.compiler.CompileResult;
import com.e1c.g5rt.xbsl.engine.image.Commands;
import com.e1c.g5rt.xbsl.engine.image.EnumImage;
import com.e1c.g5rt.xbsl.engine.image.MethodImage;
import com.e1c.g5rt.xbsl.engine.image.ModuleImage;
import com.e1c.g5rt.xbsl.engine.image.ObjectImage;
import com.e1c.g5rt.xbsl.engine.runtime.BslEnumType;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import java8.util.Objects;

public final class ModuleImageBuilder extends BlockImageBuilder {
  /**
   * A command's position in this list is the address returned by addCommand.
   */
  private final List<CommandBuilder> commandBuilders = new ArrayList<>();

  /**
   * Insertion order is kept, so buildConstants writes values in the order their indexes were
   * assigned.
   */
  private final Map<Object, ConstantBuilder> constantBuilders = new LinkedHashMap<>();

  private final List<MethodImageBuilder> methodBuilders = new ArrayList<>();

  private final List<ObjectImageBuilder<?>> objectBuilders = new ArrayList<>();

  private final List<EnumImage> enums = new ArrayList<>();

  private final PositionTableBuilder positionTableBuilder;

  private final ModuleName moduleName;

  /**
   * Владелец типов модуля; используется для методов, у которых владелец не указан.
   */
  private final G5TypeSpec owner;

  private final byte[] checksum;

  /** Явное описание. */
  private QNames explicitPresentation;

  public ModuleImageBuilder(final G5TypeSpec owner, final ModuleName moduleName, final byte[] checksum) {
    // The module is the root of the block chain and has no owner.
    super(null);
    this.owner = owner;
    this.checksum = checksum;
    this.moduleName = Objects.requireNonNull(moduleName);
    // The same checksum goes to the position table and to the module image.
    positionTableBuilder = new PositionTableBuilder(checksum);
  }

  public CompileResult build() {
    final ModuleImage module = new ModuleImage(owner,
        checksum,
        buildCommands(),
        buildConstants(),
        buildMethods(),
        buildVariables(),
        buildObjectImages(),
        buildEnums(),
        moduleName,
        explicitPresentation);
    return new CompileResult(module, positionTableBuilder.build());
  }

  /** Указать явное описание. */
  public void setExplicitPresentation(final QNames presentation) {
    this.explicitPresentation = presentation;
  }

  public int addCommand(final short code, final int operand) {
    final int size = commandBuilders.size();
    commandBuilders.add(new SimpleCommandBuilder(code, operand));
    // Returns the new command's address, which is the list size before adding.
    return size;
  }

  public int addCommand(final short code, final IOperandProvider provider) {
    return addCommandInt(new CommandBuilderWithProvider(code, provider));
  }

  public int addCommand(final short code) {
    return addCommandInt(new NoOperandCommandBuilder(code));
  }

  private int addCommandInt(final CommandBuilder builder) {
    final int size = commandBuilders.size();
    commandBuilders.add(builder);
    return size;
  }

  public int getNextCommandAddr() {
    return commandBuilders.size();
  }

  public ConstantBuilder addConstant(final Object value) {
    // The never-type set is rejected only when assertions are enabled; otherwise it is stored like
    // any value.
    assert value != NeverG5Type.typeSet();

    // The index is the table size before insertion, e.g. the third distinct constant gets 2.
    final ConstantBuilder constantBuilder = new ConstantBuilder(value, constantBuilders.size());
    constantBuilders.put(value, constantBuilder);
    return constantBuilder;
  }

  public ConstantBuilder lookupConstant(Object value) {
    // The normalized value is used both for the lookup and for a fresh insert, so both use the
    // same key.
    value = ConstantBuilder.normalizeValue(value);
    final ConstantBuilder builder = constantBuilders.get(value);
    if (builder != null) {
      return builder;
    }
    return addConstant(value);
  }

  public ObjectImageBuilder addObject(
      final BslObjectType type,
      final Set<G5Annotation> annotations,
      final Set<G5Annotation> ctorAnnotations) {
    final ObjectImageBuilder<BslObjectType> builder = new ObjectImageBuilder<>(type, annotations, ctorAnnotations);
    objectBuilders.add(builder);
    return builder;
  }

  public void addEnum(final BslEnumType enumType, final Set<G5Annotation> annotations) {
    enums.add(new EnumImage(enumType, annotations));
  }

  public MethodImageBuilder addMethod(
      final Term name,
      @Nullable G5TypeSpec owner,
      final boolean isAbstract,
      final boolean isOverride,
      final Set<G5Annotation> annotations) {
    // Methods without an explicit owner take the module's owner type.
    owner = (owner == null) ? this.owner : owner;
    final MethodImageBuilder methodBuilder =
        new MethodImageBuilder(this, owner, name, isAbstract, isOverride, annotations);
    methodBuilders.add(methodBuilder);
    return methodBuilder;
  }

  public void addStartPositionInfo(final int line, final int column) {
    // A start record maps to the address of the command about to be added; with 5 commands emitted
    // it uses 5, while a stop record at that point uses 4, the last command already added.
    positionTableBuilder.add(getNextCommandAddr(), line, column);
  }

  public void addStopPositionInfo(final int line, final int column) {
    positionTableBuilder.add(getNextCommandAddr() - 1, line, column);
  }

  /**
   * MethodImageBuilder does not override equals, so indexOf finds the builder by identity and
   * gives -1 for one not added here.
   */
  int getMethodIndex(final MethodImageBuilder methodBuilder) {
    return methodBuilders.indexOf(methodBuilder);
  }

  private EnumImage[] buildEnums() {
    return enums.toArray(new EnumImage[enums.size()]);
  }

  private int[] buildCommands() {
    if (commandBuilders.isEmpty()) {
      return new int[0];
    }

    final int cmdCount = commandBuilders.size();
    final int[] cmds = new int[cmdCount];

    for (int i = 0; i < cmdCount; i++) {
      final CommandBuilder commandBuilder = commandBuilders.get(i);
      // Operands are resolved here, after all code is emitted, so provider-backed operands see the
      // final indexes.
      cmds[i] = Commands.makeCommand(commandBuilder.getCode(), commandBuilder.getOperand());
    }
    return cmds;
  }

  private Object[] buildConstants() {
    if (constantBuilders.isEmpty()) {
      return MethodImage.EMPTY_OBJS;
    }
    final Object[] constants = new Object[constantBuilders.size()];
    int i = 0;
    // With keys inserted once each, array slot i holds the value whose builder index is i.
    for (final Object constant : constantBuilders.keySet()) {
      constants[i++] = constant;
    }
    return constants;
  }

  private MethodImage[] buildMethods() {
    if (methodBuilders.isEmpty()) {
      return new MethodImage[0];
    }
    final int size = methodBuilders.size();
    final MethodImage[] methods = new MethodImage[size];
    for (int i = 0; i < size; i++) {
      methods[i] = methodBuilders.get(i).build();
    }
    return methods;
  }

  public ObjectImage<?>[] buildObjectImages() {
    final ObjectImage<?>[] objectImages = new ObjectImage<?>[objectBuilders.size()];
    int i = 0;
    for (final ObjectImageBuilder<?> builder : objectBuilders) {
      objectImages[i++] = builder.build();
    }
    return objectImages;
  }

  /**
   * Base for the three command kinds; buildCommands is the only caller of getCode and getOperand
   * shown here.
   */
  private abstract static class CommandBuilder {
    public abstract short getCode();

    public abstract int getOperand();
  }

  private static class NoOperandCommandBuilder extends CommandBuilder {
    private final short code;

    NoOperandCommandBuilder(final short code) {
      this.code = code;
    }

    @Override
    public short getCode() {
      return code;
    }

    @Override
    public int getOperand() {
      // Commands without an operand encode 0 in the operand part.
      return 0;
    }
  }

  private static final class SimpleCommandBuilder extends NoOperandCommandBuilder {
    private final int operand;

    public SimpleCommandBuilder(final short code, final int operand) {
      super(code);
      this.operand = operand;
    }

    @Override
    public int getOperand() {
      return operand;
    }
  }

  /**
   * The operand is taken from the provider only when getOperand is called during the build.
   */
  private static final class CommandBuilderWithProvider extends NoOperandCommandBuilder {
    private final IOperandProvider operandProvider;

    CommandBuilderWithProvider(final short code, final IOperandProvider operandProvider) {
      super(code);
      this.operandProvider = operandProvider;
    }

    @Override
    public int getOperand() {
      return operandProvider.getOperand();
    }
  }
}
