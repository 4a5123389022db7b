/*
 * Implements PropertyReflection's behaviour on top of the wrapped meta-property. The Name, Types,
 * ReadOnly and Annotations getters read straight from the reflection or its meta-property. Get and
 * Set first check that the target's type is the reflected type or has it as a base type. Set then
 * checks writability, then the value's type, and only after that writes. Presentation follows the
 * process language, while toString is always English.
 */
package com.e1c.g5rt.xbsl.engine.corelib.reflection.impl;

import com.e1c.g5rt.types.G5Types;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.base.TimeG5Type;
import com.e1c.g5rt.types.collections.iface.IG5ReadableSet;
import com.e1c.g5rt.types.collections.impl.G5ReadableSet;
import com.e1c.g5rt.types.vals.G5Annotation;
import com.e1c.g5rt.types.vals.exceptions.IllegalArgumentG5Exception;
import com.e1c.g5rt.types.vals.exceptions.IllegalStateG5Exception;
import com.e1c.g5rt.types.vals.exceptions.ReflectionG5Exception;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.e1c.g5rt.utils.common.LangAlias;
import com.e1c.g5rt.utils.common.Term;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IMetaProperty;
import com.e1c.g5rt.xbsl.engine.corelib.impl.MetaObjects;
import com.e1c.g5rt.xbsl.engine.corelib.reflection.IPropertyReflectionBslInterface;
import com.e1c.g5rt.xbsl.engine.corelib.reflection.PropertyReflection;
import com.e1c.g5rt.xbsl.engine.corelib.reflection.ReflectionTypeDefs;
import com.e1c.g5rt.xbsl.engine.runtime.BslOperations;
import com.e1c.g5rt.xbsl.engine.runtime.IMessageList;

import java.util.Arrays;
import java.util.List;

/**
 * Реализация типа "ОтражениеСвойства".
 */
public class PropertyReflectionBslImpl
        implements IPropertyReflectionBslInterface<PropertyReflection, IG5Type, IG5ReadableSet> {

    /**
     * Единственный экземпляр данного класса.
     */
    public static final PropertyReflectionBslImpl INSTANCE = new PropertyReflectionBslImpl();

    @Override
    public String presentation(PropertyReflection self, IBslProcess bslProcess) {
        // The environment's default alias is used, so the same reflection can present differently
        // in processes with different languages.
        return self.getName().inLang(bslProcess.getEnvironment().getDefaultAlias());
    }

    @Override
    public Term getName(PropertyReflection self) {
        return self.getName();
    }

    @Override
    public IG5ReadableSet<IG5Type> getTypes(PropertyReflection self) {
        return self.getTypes();
    }

    @Override
    public boolean getReadOnly(PropertyReflection self) {
        // ReadOnly is the inverse of the meta-property's isWriteable flag.
        return !self.getMetaProperty().isWriteable();
    }

    @Override
    public IG5ReadableSet<G5Annotation> getAnnotations(PropertyReflection self) {
        // The meta-property's annotations are wrapped in a readable set typed as
        // SET_OF_ANNOTATIONS, which matches the Annotations property type.
        return G5ReadableSet.wrap(
                ReflectionTypeDefs.SET_OF_ANNOTATIONS,
                self.getMetaProperty().getAnnotations());
    }

    @Override
    public Object get(PropertyReflection self, Object object, IBslProcess bslProcess) {
        // The target check runs before reading, so an object of an unrelated type fails here
        // rather than inside the meta-property.
        ensureTargetIsValid(self, object);
        return ((IMetaProperty) self.getMetaProperty()).get(object, bslProcess);
    }

    @Override
    public void set(PropertyReflection self, Object object, Object value, IBslProcess bslProcess) {
        ensureTargetIsValid(self, object);
        IMetaProperty<?> prop = (IMetaProperty<?>) self.getMetaProperty();
        // The alias is used only to build error messages in the caller's language.
        LangAlias currentAlias = bslProcess.getEnvironment().getDefaultAlias();
        // Writability is tested before the value type, so writing a wrong-typed value to a
        // read-only property reports "not writable".
        if (!prop.isWriteable()) {
            throw new ReflectionG5Exception(IMessageList.Messages.property__01__not_writable(
                    self.getReflectedType().getSignature(currentAlias),
                    prop.getNameTerm().inLang(currentAlias)));
        }
        // The value must fit the property's type set. The message gives the expected signature
        // first and the value's actual type second.
        if (!BslOperations.checkObjectType(value, self.getTypeSet(), bslProcess.getEnvironment())) {
            throw new ReflectionG5Exception(IMessageList.Messages.type__1__is_incompatible_with__0(
                    self.getTypeSet().getSignature(currentAlias),
                    BslOperations.getObjectType(bslProcess, value).getSignature(currentAlias)));
        }
        // The unchecked cast lets an arbitrary Object reach set; the type check above is what
        // guards it.
        @SuppressWarnings("unchecked")
        IMetaProperty<Object> metaProp = self.getMetaProperty();
        metaProp.set(object, value, bslProcess);
    }

    private void ensureTargetIsValid(PropertyReflection self, Object target) {
        // An object whose type cannot be determined triggers IllegalStateG5Exception rather than
        // the argument exception used for wrong types.
        IG5Type targetType = G5Types.tryGetTypeFromObject(target);
        if (targetType == null) {
            throw new IllegalStateG5Exception();
        }
        IG5Type propInfoType = self.getReflectedType();
        // A target whose base types include the reflected type is accepted. This allows a property
        // declared on a supertype to be used on a subtype instance.
        if (targetType.getBaseTypes().contains(propInfoType)) {
            return; // ок, вызвали свойство супертипа - OK.
        }
        // Otherwise the target type must equal the reflected type exactly, or
        // IllegalArgumentG5Exception is thrown.
        if (!self.getReflectedType().equals(targetType)) {
            throw new IllegalArgumentG5Exception();
        }
    }

    @Override
    public String toString(PropertyReflection self) {
        // Always the English name, regardless of the environment's language.
        return self.getName().en();
    }

    @Override
    public List<PropertyReflection> getTestObjects() {
        // The test object reflects the first permanent property of the Time type under the LAST
        // compatibility mode. The Time type must have at least one such property, or next() throws
        // NoSuchElementException.
        return Arrays.asList(
                new PropertyReflection(
                        TimeG5Type.INSTANCE,
                        (IMetaProperty) MetaObjects.getMetaObject(TimeG5Type.INSTANCE, G5CompatibilityMode.LAST)
                                .getPermanentMetaProperties()
                                .iterator()
                                .next())
        );
    }

}
