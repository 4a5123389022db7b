/*
 * Adapts a compiled method image to the runtime meta method interface. Every descriptive query,
 * such as name, parameters, return types, annotations or flags, is answered directly from the
 * image. invoke finds the module that owns the method in the calling process and hands the
 * receiver, module, image and arguments to BslStackFrame.run. The module name given at
 * construction is used only for that module lookup.
 */
package com.e1c.g5rt.xbsl.engine.runtime;

import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5InnerTypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.utils.VisibilityScope;
import com.e1c.g5rt.types.vals.G5Annotation;
import com.e1c.g5rt.utils.common.Term;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.ModuleName;
import com.e1c.g5rt.xbsl.engine.image.MethodImage;

import java.util.Collection;
import java.util.Set;

public final class ModuleMetaMethod implements ITypeRtMetaMethod {

    private final MethodImage methodImage;
    private final ModuleName moduleName;

    ModuleMetaMethod(MethodImage methodImage, ModuleName moduleName) {
        this.methodImage = methodImage;
        this.moduleName = moduleName;
    }

    @Override
    public Object invoke(Object receiver, Object[] params, IBslProcess bslProcess) {
        // Only the engine's own process class can run methods. Any other implementation, and null,
        // is rejected with NotBslProcessException.
        if (!(bslProcess instanceof BslProcess)) {
            throw new NotBslProcessException();
        }
        BslProcess process = (BslProcess) bslProcess;
        // An eval context supplies its own module, so the owner lookup is skipped. The receiver is
        // passed through unchanged, even for static methods.
        if (receiver instanceof IEvalContext.EvalRtContext) {
            return BslStackFrame.run(receiver, ((IEvalContext.EvalRtContext) receiver).evalModule(), methodImage, params, process);
        }
        IModule module;
        G5TypeSpec owner = owner();
        // For an inner type spec, the module is looked up by the owner name that the spec reports,
        // not by the spec itself.
        if (owner instanceof IG5InnerTypeSpec) {
            module = (IModule)process.getModule(((IG5InnerTypeSpec) owner).getOwnerName(), moduleName);
        } else {
            module = (IModule)process.getModule(owner, moduleName);
        }
        // Static methods run without a receiver, so any receiver passed in is dropped.
        receiver = methodImage.isStatic() ? null : receiver;
        return BslStackFrame.run(receiver, module, methodImage, params, process);
    }

    @Override
    public G5TypeSpec owner() {
        return methodImage.owner();
    }

    public boolean isAbstract() {
        return methodImage.isAbstract();
    }

    @Override
    public boolean isOverride() {
        return methodImage.isOverride();
    }

    @Override
    public boolean hasReturnValue() {
        return methodImage.hasReturnValue();
    }

    @Override
    public G5TypeSet getReturnTypes() {
        return methodImage.getReturnTypes();
    }

    @Override
    public int getParametersCount() {
        return methodImage.getParametersCount();
    }

    @Override
    public boolean parameterHasDefaultValue(int i) {
        return methodImage.parameterHasDefaultValue(i);
    }

    @Override
    public Object getParameterDefaultValue(int i) {
        return methodImage.getParameterDefaultValue(i);
    }

    @Override
    public Collection<IG5Type> getParameterTypes(int i) {
        return methodImage.getParameterTypes(i);
    }

    public Set<G5Annotation> getParameterAnnotations(int i) {
        return methodImage.getParameterAnnotations(i);
    }

    @Override
    public Term getParameterNameTerm(int i) {
        return methodImage.getParameterNameTerm(i);
    }

    @Override
    public Term getNameTerm() {
        return methodImage.getNameTerm();
    }

    public VisibilityScope getVisibilityScope() {
        return methodImage.getVisibilityScope();
    }

    @Override
    public Set<G5Annotation> getAnnotations() {
        return methodImage.getAnnotations();
    }

    /**
     * Exposes the underlying image to engine code that needs more than the meta method interface
     * offers.
     */
    public MethodImage getImage() {
        return methodImage;
    }
}
