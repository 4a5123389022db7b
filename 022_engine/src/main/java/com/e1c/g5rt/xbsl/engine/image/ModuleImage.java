/*
 * Holds one compiled module: owner, checksum, a single array of packed commands, a constant pool,
 * method images, module-level variables, object and enum type images, the module name and an
 * optional presentation. The constructor rejects null arrays and replaces empty ones with shared
 * empty constants. Getters read these arrays by index. Object and enum images are also exposed as
 * one combined type list, with objects first.
 */
package com.e1c.g5rt.xbsl.engine.image;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.utils.QNames;
import com.e1c.g5rt.utils.common.G5Preconditions;
import com.e1c.g5rt.xbsl.api.ModuleName;

import java.io.Serializable;

public final class ModuleImage implements Serializable {

    private static final long serialVersionUID = 1L;
    private static final ObjectImage[] EMPTY_OBJ_IMAGES = new ObjectImage[0];
    private static final EnumImage[] EMPTY_ENUM_IMAGES = new EnumImage[0];
    private static final MethodImage[] EMPTY_METHODS = new MethodImage[0];

    private final G5TypeSpec owner;

    /**
     * The array passed in is kept, and getChecksum returns it directly.
     */
    private final byte[] checksum;

    // байткод
    private final int[] commands;
    // константные значения
    private final Object[] constants;
    private final MethodImage[] methods;
    // глобальные переменные модуля
    private final VariableImage[] variables;
    private final ObjectImage<?>[] objects;
    private final EnumImage[] enums;
    private final ModuleName moduleName;

    private final @Nullable QNames explicitPresentation;

    public ModuleImage(G5TypeSpec owner, byte[] checksum, int[] commands, Object[] constants, MethodImage[] methods,
            VariableImage[] variables, ObjectImage<?>[] objectTypes, EnumImage[] enums, ModuleName moduleName,
            @Nullable QNames explicitPresentation) {
        // These null checks run before the length checks below, so a null array fails here rather
        // than with a bare NullPointerException.
        G5Preconditions.checkArgumentNotNull(variables);
        G5Preconditions.checkArgumentNotNull(constants);
        G5Preconditions.checkArgumentNotNull(objectTypes);
        G5Preconditions.checkArgumentNotNull(enums);
        G5Preconditions.checkArgumentNotNull(methods);
        this.owner = owner;
        this.checksum = checksum;
        this.commands = G5Preconditions.checkArgumentNotNull(commands);
        this.constants = constants.length == 0 ? MethodImage.EMPTY_OBJS : constants;
        this.methods = methods.length == 0 ? EMPTY_METHODS : methods;
        this.variables = variables.length == 0 ? MethodImage.EMPTY_VARS : variables;
        this.objects = objectTypes.length == 0 ? EMPTY_OBJ_IMAGES : objectTypes;
        this.enums = enums.length == 0 ? EMPTY_ENUM_IMAGES : enums;
        this.moduleName = G5Preconditions.checkArgumentNotNull(moduleName);
        this.explicitPresentation = explicitPresentation;
    }

    /**
     * A module counts as an eval module only when it has exactly one method and that method's name
     * term has the value "#".
     */
    public boolean isEvalModule() {
        return methods.length == 1 && methods[0].getNameTerm().hasValue("#");
    }

    public G5TypeSpec getOwner() {
        return owner;
    }

    public byte[] getChecksum() {
        return checksum;
    }

    /**
     * Changes made to the returned copy do not affect the image, while getCommand reads the stored
     * array.
     */
    public int[] cloneCommands() {
        return commands.clone();
    }

    public int getCmdCount() {
        return commands.length;
    }

    public int getCommand(int idx) {
        return commands[idx];
    }

    public int getConstantCount() {
        return constants.length;
    }

    public Object getConstant(int idx) {
        return constants[idx];
    }

    public int getMethodCount() {
        return methods.length;
    }

    public MethodImage getMethod(int idx) {
        return methods[idx];
    }

    public int getVariableCount() {
        return variables.length;
    }

    public VariableImage getVariable(int idx) {
        return variables[idx];
    }

    public int getObjectsCount() {
        return objects.length;
    }

    public ObjectImage<?> getObjectImage(int i) {
        return objects[i];
    }

    public int getEnumsCount() {
        return enums.length;
    }

    public EnumImage getEnumImage(int i) {
        return enums[i];
    }

    /**
     * Objects come first and enums follow them, matching the indexing in getTypeImage.
     */
    public int getTypesCount() {
        return objects.length + enums.length;
    }

    /**
     * Example: with 2 objects and 3 enums, index 1 gives objects[1] and index 3 gives enums[1].
     * Indices of 5 or more throw.
     */
    public TypeImage<?> getTypeImage(int i) {
        return i < objects.length ? objects[i] : enums[i - objects.length];
    }

    public ModuleName getModuleName() {
        return moduleName;
    }

    public @Nullable QNames getExplicitPresentation() {
        return explicitPresentation;
    }
}
