/*
 * Builds the runtime meta-object for a structure type declared in user code, using its ObjectImage
 * for the type, the layout and the field list. The given instance and static methods are
 * registered, and a single constructor is added explicitly. The constructor takes one parameter
 * per image field, in field order, and optional fields default to the Skipped marker. When
 * invoked, it resolves the layout for the concrete type through the process stack frame. It then
 * fills each field through computeValueForField and builds the structure by field name.
 */
package com.e1c.g5rt.xbsl.engine.runtime;

import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.struct.G5Structure;
import com.e1c.g5rt.types.struct.layout.IStructureLayoutEx;
import com.e1c.g5rt.xbsl.api.IBslObjectMetaObject;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.Skipped;
import com.e1c.g5rt.xbsl.engine.image.ObjectImage;
import com.e1c.g5rt.xbsl.utils.compiletime.BslMetaParameter;
import com.e1c.g5rt.xbsl.utils.runtime.RuntimeMetaConstructor;

import java.util.ArrayList;
import java.util.List;

public class BslUserStructureMetaObject extends StructureMetaObject implements IBslObjectMetaObject {

    private final ObjectImage image;

    BslUserStructureMetaObject(
        ObjectImage image, List<? extends ITypeRtMetaMethod> methods, List<? extends ITypeRtMetaMethod> staticMethods) {
        super((BslStructureG5Type) image.getType(), BslStructureUtils.createLayout(image));
        this.image = image;
        for (ITypeRtMetaMethod m : methods) {
            addMethod(m);
        }
        for (ITypeRtMetaMethod m : staticMethods) {
            addStaticMethod(m);
        }
        // Constructors come only from here, because addConstructorsFromLayout is overridden to
        // return false.
        addConstructor(new BslStructureConstructor());
    }

    @Override
    protected boolean addConstructorsFromLayout() {
        return false;
    }

    @Override
    protected IStructureLayoutEx getExLayout(IG5Type type, IBslProcess bslProcess) {
        // The layout is resolved on each call from the process's current stack frame, the
        // requested type and the image, not taken from the layout passed to super.
        return BslOperations.getStructureLayout(bslProcess.getStackFrame(), type, image);
    }

    ObjectImage getImage() {
        return image;
    }

    private final class BslStructureConstructor extends RuntimeMetaConstructor {

        BslStructureConstructor() {
            super(image.getType(), createCtorParams(), image.getCtorAnnotations());
        }

        @Override
        public Object invoke(IG5Type type, Object[] params, IBslProcess bslProcess){
            IStructureLayoutEx structureLayoutEx = getExLayout(type, bslProcess);
            G5Structure.Builder<?, ?> builder = G5Structure.builder(structureLayoutEx);
            // Argument i is bound to field i because createCtorParams declares exactly one
            // parameter per field in the same order.
            for (int i = 0; i < params.length; ++i) {
                ObjectImage.ObjectFieldImage field = image.getField(i);
                Object value = computeValueForField(params[i], field, bslProcess);
                ((G5Structure.Builder) builder).setField(field.getName(), value);
            }
            return builder.build();
        }
    }

    private List<BslMetaParameter> createCtorParams() {
        List<BslMetaParameter> params = new ArrayList<>(image.getFieldsCount());
        for (int i = 0; i < image.getFieldsCount(); ++i) {
            ObjectImage.ObjectFieldImage field = image.getField(i);
            // Required fields get a null default supplier, so they have no default. Optional
            // fields default to Skipped.INSTANCE, which computeValueForField later replaces with a
            // real value.
            params.add(BslMetaParameter.param(
                field.getName(),
                field.isRequired() ? null : () -> Skipped.INSTANCE,
                field.getTypes()));
        }
        return params;
    }

    /** Если значение было пропущено, то пытается найти инициализирующее значение из поля, а если и там нет,
     * то берет начальное значение типа значения поля */
     static Object computeValueForField(Object value, ObjectImage.ObjectFieldImage field, IBslProcess bslProcess) {
        // Resolution order is the explicit argument, then the field's compiled init value
        // converted to runtime form, then the initial value of the field's declared types. For
        // example, an omitted optional field with no init value ends up with
        // getTypeInitValue(field.getTypes()).
        if (value == Skipped.INSTANCE) {
            Object initVal = field.getInitValue();
            if (initVal != null) {
                value = BslOperations.transformCompiledValueIntoRuntime(initVal, bslProcess);
            }
        }

        // The value is still Skipped here when the argument was omitted and the field has a null
        // init value.
        if (value == Skipped.INSTANCE) {
            value = BslOperations.getTypeInitValue(field.getTypes(), bslProcess);
        }

        return value;
    }

}
