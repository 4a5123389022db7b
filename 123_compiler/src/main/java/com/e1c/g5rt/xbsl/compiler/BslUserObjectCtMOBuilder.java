/*
 * Collects the fields, instance methods and static methods of a user-defined object type and turns
 * them into one compile-time metaobject with exactly one constructor. Each added field also
 * appends a constructor parameter, so constructor arguments follow the order in which fields were
 * added. Callers add members first and then call buildException or buildStructure; both build
 * methods add their own entries to the shared lists before wrapping them, so each builder is built
 * once. The resulting metaobject reports the type-level annotations passed to create.
 */
package com.e1c.g5rt.xbsl.compiler;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5TypeRef;
import com.e1c.g5rt.types.vals.G5Annotation;
import com.e1c.g5rt.utils.common.Term;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaObject;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.api.Skipped;
import com.e1c.g5rt.xbsl.api.proxy.BslMetaHelpers;
import com.e1c.g5rt.xbsl.engine.corelib.ObjectCtMetaObject;
import com.e1c.g5rt.xbsl.engine.runtime.BslUserExceptionMetaObject;
import com.e1c.g5rt.xbsl.utils.compiletime.BslCtMetaConstructor;
import com.e1c.g5rt.xbsl.utils.compiletime.BslCtMetaObject;
import com.e1c.g5rt.xbsl.utils.compiletime.BslCtMetaProperty;
import com.e1c.g5rt.xbsl.utils.compiletime.BslMetaParameter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class BslUserObjectCtMOBuilder
{
    /**
     * Type spec stamped onto every field property, the constructor and the built metaobject.
     */
    private final G5TypeSpec owner;
    /**
     * Type-level annotations returned by the built metaobject, separate from each field's own
     * annotations.
     */
    private final Set<G5Annotation> annotations;

    private final List<ITypeCtMetaProperty> fields = new ArrayList<>();
    /**
     * Kept parallel to fields until buildException adds its description and cause parameters
     * around them.
     */
    private final List<BslMetaParameter> ctorParams = new ArrayList<>();

    private final List<ITypeCtMetaMethod> methods = new ArrayList<>();
    private final List<ITypeCtMetaMethod> staticMethods = new ArrayList<>();

    public static BslUserObjectCtMOBuilder create(G5TypeSpec owner, Set<G5Annotation> annotations)
    {
        return new BslUserObjectCtMOBuilder(owner, annotations);
    }

    private BslUserObjectCtMOBuilder(G5TypeSpec owner, Set<G5Annotation> annotations)
    {
        this.owner = owner;
        this.annotations = annotations;
    }

    /**
     * Convenience overload: creates the property under this builder's owner, registers it through
     * the overload below, and returns it so the caller can keep a handle on it.
     */
    public BslCtMetaProperty addField(Term name,
            Collection<? extends IG5TypeRef> types,
            boolean readOnly,
            boolean required,
            Set<G5Annotation> annotations)
    {
        var property = new BslUserObjectCtMetaProperty(owner, name, types, readOnly, required, annotations);
        addField(property);
        return property;
    }

    /**
     * The parameter reuses the field's name term and types, so a field x of types T yields a
     * constructor parameter x of types T; required fields pass a null default supplier instead of
     * the skipped one.
     */
    public void addField(BslUserObjectCtMetaProperty field)
    {
        fields.add(field);
        // optional fields get a constructor parameter that defaults to "skipped"
        ctorParams.add(BslMetaParameter.param(field.getNameTerm(),
                field.required ? null : () -> Skipped.INSTANCE,
                field.getTypes()));
    }

    public void addMethod(ITypeCtMetaMethod method)
    {
        methods.add(method);
    }

    public void addStaticMethod(ITypeCtMetaMethod method)
    {
        staticMethods.add(method);
    }

    /**
     * With fields a and b added in that order, the constructor parameters become description, a,
     * b, cause.
     */
    public ICompileTimeMetaObject buildException(Set<G5Annotation> ctorAnnotations)
    {
        // exception constructors take the description first and the cause last
        ctorParams.add(0, BslUserExceptionMetaObject.DESCR_PARAM);
        ctorParams.add(BslUserExceptionMetaObject.CAUSE_PARAM);
        var ctor = new BslCtMetaConstructor(owner, ctorParams, ctorAnnotations);
        return buildMO(ctor);
    }

    /**
     * Adds a toString override bound to the owner to the instance methods; the constructor takes
     * only the field parameters, in field order.
     */
    public ICompileTimeMetaObject buildStructure(Set<G5Annotation> ctorAnnotations)
    {
        methods.add(BslMetaHelpers.override(owner, ObjectCtMetaObject.TOSTRING_METH));
        var ctor = new BslCtMetaConstructor(owner, ctorParams, ctorAnnotations);
        return buildMO(ctor);
    }

    /**
     * The anonymous subclass overrides getAnnotations so the metaobject reports the builder's
     * type-level annotations.
     */
    private BslCtMetaObject buildMO(IParameterCollection ctor)
    {
        return new BslCtMetaObject(owner, fields, methods, staticMethods, Collections.singleton(ctor))
        {
            @Override
            public Set<G5Annotation> getAnnotations()
            {
                return BslUserObjectCtMOBuilder.this.annotations;
            }
        };
    }

    /**
     * Field property that also carries whether the field is required and its own annotations;
     * addField reads required directly to decide the parameter default.
     */
    public static final class BslUserObjectCtMetaProperty extends BslCtMetaProperty
    {
        private final boolean required;
        private final Set<G5Annotation> annotations;

        public BslUserObjectCtMetaProperty(G5TypeSpec owner, Term name,
                Collection<? extends IG5TypeRef> types,
                boolean readOnly,
                boolean required,
                Set<G5Annotation> annotations)
        {
            // The raw cast lets the wildcard-typed collection be handed to the superclass
            // constructor.
            super(owner, name, (Collection) types, readOnly);
            this.required = required;
            this.annotations = annotations;
        }

        @Override
        public Set<G5Annotation> getAnnotations()
        {
            return annotations;
        }

        public boolean isRequired()
        {
            return required;
        }
    }
}
