package com.e1c.g5rt.xbsl.compiler.moduleinterface;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.struct.IG5StructuralType;
import com.e1c.g5rt.types.struct.layout.IStructureLayoutEx;
import com.e1c.g5rt.types.utils.QName;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaObject;
import com.e1c.g5rt.xbsl.compiler.DependecyInfo;
import com.e1c.g5rt.xbsl.compiler.Diagnostic;

import java.util.Collection;
import java.util.Map;

/**
 * Module interface with diagnostics.
 *
 */
public final class ModuleInterfaceBuildResult {

    /** Module interface */
    private final ModuleFullInterface moduleInterface;

    /**
     * Map of dependencies types to dependency info
     */
    private final Map<G5TypeSpec, DependecyInfo> dependencies;

    /** Map of types to layout info */
    private final Map<IG5StructuralType, IStructureLayoutEx> layouts;

    /**
     * Collection of diagnostics generated during the compilation.
     *
     * The collection can be either empty or contain diagnostic of errors or warnings.
     */
    private final Collection<Diagnostic> diagnostics;

    /**
     * Creates build result of module interface.
     *
     * @param moduleInterface module interface
     * @param objectsInterfaces map of qualified names and objects interfaces of the module
     * @param layouts map of types to layout info
     * @param dependencies map of dependencies of the module
     * @param diagnostics collection of diagnostics (warnings and errors)
     */
    ModuleInterfaceBuildResult(ModuleInterface moduleInterface,
            Map<QName, ICompileTimeMetaObject> objectsInterfaces,
            Map<IG5StructuralType, IStructureLayoutEx> layouts,
            Map<G5TypeSpec, DependecyInfo> dependencies,
            Collection<Diagnostic> diagnostics) {
        // Dependencies, layouts and diagnostics are stored as given, not copied, so later changes
        // by the caller show through the getters.
        this.dependencies = dependencies;
        this.layouts = layouts;
        this.diagnostics = diagnostics;
        // Only the objects map is copied, when the full interface is built.
        this.moduleInterface = new ModuleFullInterface(moduleInterface, objectsInterfaces);
    }

    /**
     * Checks whether the build produced no diagnostics.
     *
     * @return true if the compilation is successful.
     */
    public boolean isSuccess() {
        // Any diagnostic, warnings included, makes this false, so a build with only warnings is
        // not reported as a success.
        return diagnostics.isEmpty();
    }

    /**
     * Gets module interface.
     *
     * @return module interface
     */
    public ModuleFullInterface getModuleInterface() {
        return moduleInterface;
    }

    /**
     * Gets collection of diagnostics generated during the compilation.
     *
     * @return collection of diagnostic messages
     */
    public Collection<Diagnostic> getDiagnostics() {
        // The collection returned is the one passed in; it may be empty but holds both errors and
        // warnings together.
        return diagnostics;
    }

    /**
     * Dependencies used by this module.
     *
     * @return information about dependencies
     */
    public Map<G5TypeSpec, DependecyInfo> getDependencies() {
        // Returned as given, not copied, so it reflects any later change made by the owner of the
        // map.
        return dependencies;
    }

    /**
     * Gets type layouts that were created during this module compilation.
     *
     * @return map from G5StructuralType to IStructureLayoutEx
     */
    public Map<IG5StructuralType, IStructureLayoutEx> getLayouts() {
        // Returned as given, not copied; holds only layouts created during this module's
        // compilation, as passed to the constructor.
        return layouts;
    }
}
