/*
 * Dispatches runtime calls on the processing image type by number to an
 * IProcessingImageBslInterface implementation, which receives the call's receiver as its first
 * argument. The constructor builds the method, property and constructor lists once from the
 * compile-time metaobject singleton. callMethodN, getPropertyN and create each map a case number
 * to one impl call. Numeric arguments pass a validator before being converted to int or double.
 * Properties are read-only here, and any number without a case throws IllegalStateException
 * carrying that number.
 */
package com.e1c.g5rt.appliedobjects.processingimage.xbsl.compiletime;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IMetaConstructor;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaProperty;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;
import com.e1c.g5rt.xbsl.mogen.utils.validators.NonNegativeValuesValidator;
import com.e1c.g5rt.xbsl.mogen.utils.validators.PositiveValuesValidator;

import java.util.List;

/*
 * Runtime metaobject for the processing image type
 *
 * Purposes:
 *
 * 1. Contributes part of type's member and Meta to RT environment
 */
public final class ProcessingImageRtMetaObject extends MetaObjectBase
    implements
        IMetaMethodInvocationDemux,
        IMetaPropertyInvocationDemux,
        IMetaConstructorInvocationDemux
{
    // Constructors
    public ProcessingImageRtMetaObject(IProcessingImageBslInterface impl)
    {
        // This check runs only when JVM assertions are enabled; it matches impl against the
        // interface through MetaUtilsRt before the reference is stored.
        assert MetaUtilsRt.checkBslImplName(IProcessingImageBslInterface.class, impl);
        this.impl = impl;
        // The methods come from the compile-time metaobject's permanent methods, while the
        // properties and constructors are derived from the whole metaobject; the three lists are
        // then returned as-is by their getters.
        this.methods = createMethodsList(ProcessingImageCtMetaObject.INSTANCE.getPermanentMetaMethods());
        this.properties = createPropertiesList(ProcessingImageCtMetaObject.INSTANCE);
        this.ctors = createConstructorList(ProcessingImageCtMetaObject.INSTANCE);
    }

    private final List<ITypeRtMetaMethod> methods;
    private final List<ITypeRtMetaProperty> properties;
    private final List<IMetaConstructor> ctors;

    public G5TypeSpec owner()
    {
        return ProcessingImageCtMetaObject.OWNER;
    }

    @Override
    public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods()
    {
        return methods;
    }

    public Object callMethodN(int number, Object receiver, Object[] params, IBslProcess bslProcess)
    {
        // The receiver is never inspected here; it is handed unchanged to impl so that impl can
        // act on the image being called.
        Object thisRef = receiver;
        switch (number)
        {
            case 0 :
            {
                return impl.getImage(thisRef);
            }
            case 1 :
            {
                return impl.setFormat(thisRef, params[0]);
            }
            case 2 :
            {
                // Every numeric argument is validated before any conversion, so a negative offset
                // or a non-positive size fails before impl is called.
                NonNegativeValuesValidator.INSTANCE.validate(params[0]);
                NonNegativeValuesValidator.INSTANCE.validate(params[1]);
                PositiveValuesValidator.INSTANCE.validate(params[2]);
                PositiveValuesValidator.INSTANCE.validate(params[3]);
                return impl.selectArea(thisRef, MetaUtilsRt.asInt(params[0], 0), MetaUtilsRt.asInt(params[1], 1), MetaUtilsRt.asInt(params[2], 2), MetaUtilsRt.asInt(params[3], 3));
            }
            case 3 :
            {
                // The angle must be positive, so zero or a negative value is rejected before
                // asDouble converts it.
                PositiveValuesValidator.INSTANCE.validate(params[0]);
                return impl.rotate(thisRef, MetaUtilsRt.asDouble(params[0], 0));
            }
            case 4 :
            {
                PositiveValuesValidator.INSTANCE.validate(params[0]);
                // The scale factor follows the same rule as the rotation angle: it must be
                // positive, so a factor of 0 never reaches impl.
                return impl.scale(thisRef, MetaUtilsRt.asDouble(params[0], 0));
            }
            case 5 :
            {
                PositiveValuesValidator.INSTANCE.validate(params[0]);
                PositiveValuesValidator.INSTANCE.validate(params[1]);
                // Only the width and height are validated; the third argument is cast straight to
                // Boolean, so a non-Boolean value raises ClassCastException.
                return impl.setSize(thisRef, MetaUtilsRt.asInt(params[0], 0), MetaUtilsRt.asInt(params[1], 1), (Boolean) params[2]);
            }
            case 6 :
            {
                PositiveValuesValidator.INSTANCE.validate(params[0]);
                return impl.setWidth(thisRef, MetaUtilsRt.asInt(params[0], 0));
            }
            case 7 :
            {
                PositiveValuesValidator.INSTANCE.validate(params[0]);
                return impl.setHeight(thisRef, MetaUtilsRt.asInt(params[0], 0));
            }
            case 8 :
            {
                return impl.toGrayScale(thisRef);
            }
            case 9 :
            {
                return impl.setColorFormat(thisRef, params[0]);
            }
            case 10 :
            {
                return impl.cropIntoCircle(thisRef);
            }
            default :
            {
                // A method number with no case, for example 11, throws with the message "11".
                throw new IllegalStateException(Integer.toString(number));
            }
        }
    }

    @Override
    public List<? extends ITypeRtMetaProperty> getPermanentMetaProperties()
    {
        return properties;
    }

    public Object getPropertyN(int number, Object receiver, IBslProcess bslProcess)
    {
        Object thisRef = receiver;
        switch (number)
        {
            case 0 :
            {
                // Case 0 reads the original size and case 1 the original format; neither case
                // takes any arguments.
                return impl.getOriginalSize(thisRef);
            }
            case 1 :
            {
                return impl.getOriginalFormat(thisRef);
            }
            default :
            {
                throw new IllegalStateException(Integer.toString(number));
            }
        }
    }

    public void setPropertyN(int number, Object receiver, Object value, IBslProcess bslProcess)
    {
        // No property can be written through this path, so every number, even one that
        // getPropertyN accepts, throws here.
        throw new IllegalStateException(Integer.toString(number));
    }

    public Object create(IG5Type type, int number, Object[] params, IBslProcess bslProcess)
    {
        switch (number)
        {
            case 0 :
            {
                // Both constructor cases forward only the first parameter together with the
                // process; they differ only in which impl factory they call.
                return impl.constructorDefault(params[0], bslProcess);
            }
            case 1 :
            {
                return impl.constructor(params[0], bslProcess);
            }
            default :
            {
                throw new IllegalStateException(Integer.toString(number));
            }
        }
    }

    @Override
    public List<? extends IMetaConstructor> getMetaConstructors()
    {
        return ctors;
    }

    // Implementation
    private final IProcessingImageBslInterface impl;
}
