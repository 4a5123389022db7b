/*
 * Routes File calls from the script engine at run time to an IFileBslInterface implementation. The
 * constructor converts the method, property and constructor lists of FileCtMetaObject.INSTANCE.
 * callMethodN, getPropertyN and create each switch on the numbers assigned there and pass the
 * receiver and the unpacked arguments to impl, adding bslProcess for stream opening and
 * construction. Property writes always throw.
 */
package com.e1c.g5rt.appliedobjects.file.xbsl.compiletime;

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

import java.util.List;

/**
 * Run-time.
 */
public final class FileRtMetaObject extends MetaObjectBase implements IMetaMethodInvocationDemux,
        IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux {

    private final List<ITypeRtMetaMethod> methods;

    private final List<ITypeRtMetaProperty> properties;

    private final List<IMetaConstructor> ctors;

    private final IFileBslInterface impl;

    public FileRtMetaObject(IFileBslInterface impl) {
        // Evaluated only when JVM assertions are enabled; otherwise any implementation is accepted
        // without this name check.
        assert MetaUtilsRt.checkBslImplName(IFileBslInterface.class, impl);
        this.impl = impl;
        // Touching FileCtMetaObject.INSTANCE runs that class's static block first if needed, so
        // all three compile-time lists are ready here.
        this.methods = createMethodsList(FileCtMetaObject.INSTANCE.getPermanentMetaMethods());
        this.properties = createPropertiesList(FileCtMetaObject.INSTANCE);
        this.ctors = createConstructorList(FileCtMetaObject.INSTANCE);
    }

    public G5TypeSpec owner() {
        return FileCtMetaObject.OWNER;
    }

    @Override
    public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods() {
        return this.methods;
    }

    /**
     * For example, number 5 with params {true} calls impl.openWritableStream(receiver, true,
     * bslProcess). Only methods 4 and 5 receive bslProcess, and the others get just the receiver.
     * A number outside 0 to 6 throws IllegalStateException carrying the number as text.
     */
    public Object callMethodN(int number, Object receiver, Object [] params, IBslProcess bslProcess) {
        var thisRef = receiver;
        switch (number) {
            case 0:
                return this.impl.exists(thisRef); // File -> Boolean Существует() --
            case 1:
                return this.impl.isFile(thisRef); // File -> Boolean ЭтоФайл() --
            case 2:
                return this.impl.isDirectory(thisRef); // File -> Boolean ЭтоКаталог() --
            case 3:
                return this.impl.isLink(thisRef); // File -> Boolean ЭтоСсылка() --
            case 4:
                return this.impl.openReadableStream(thisRef, bslProcess); // File -> ReadableStream ОткрытьПотокЧтения() --
            case 5:
                return this.impl.openWritableStream(thisRef, (Boolean) params[0], bslProcess); // File -> WritableStream ОткрытьПотокЗаписи() -- Boolean . Append
            case 6:
                return this.impl.toString(thisRef); // File -> String ВСтроку() --
            default:
                throw new IllegalStateException(Integer.toString(number));
        }
    }

    @Override
    public List<? extends ITypeRtMetaProperty> getPermanentMetaProperties() {
        return this.properties;
    }

    /**
     * Maps property numbers 0 to 9 to the matching impl getter in the order declared in
     * FileCtMetaObject; for example, number 7 returns impl.getChildren(receiver). Any other number
     * throws IllegalStateException.
     */
    public Object getPropertyN(int number, Object receiver, IBslProcess bslProcess) {
        var thisRef = receiver;
        switch (number) {
            case 0:
                return this.impl.getName(thisRef); // File Name
            case 1:
                return this.impl.getNameWithoutExtension(thisRef); // File NameWithoutExtension
            case 2:
                return this.impl.getExtension(thisRef); // File Extension
            case 3:
                return this.impl.getPath(thisRef); // File Path
            case 4:
                return this.impl.getDirectory(thisRef); // File Directory
            case 5:
                return this.impl.getSize(thisRef); // File Size
            case 6:
                return this.impl.getHidden(thisRef); // File Hidden
            case 7:
                return this.impl.getChildren(thisRef); // File Children
            case 8:
                return this.impl.getModified(thisRef); // File Modified
            case 9:
                return this.impl.getCreated(thisRef); // File Created
            default:
                throw new IllegalStateException(Integer.toString(number));
        }
    }

    /**
     * Always throws, because every File property is declared readonly; the message is the property
     * number.
     */
    public void setPropertyN(int number, Object receiver, Object value, IBslProcess bslProcess) {
        throw new IllegalStateException(Integer.toString(number));
    }

    /**
     * type is not used, and params[0] is cast to String for Path. params[1] is passed as plain
     * Object in both cases, and for constructor 1 it may be either a String or a File.
     */
    public Object create(IG5Type type, int number, Object[] params, IBslProcess bslProcess) {
        switch (number) {
            case 0:
                return this.impl.constructor(
                        (String) params[0],
                        params[1],
                        bslProcess
                ); // File -> File() -- String . Path; ReadableArray<String> . AdditionalPathParts
            case 1:
                return this.impl.constructorWithParent(
                        (String) params[0],
                        params[1],
                        bslProcess
                ); // File -> File() -- String . Path; String|File . Parent
            default:
                throw new IllegalStateException(Integer.toString(number));
        }
    }

    @Override
    public List<? extends IMetaConstructor> getMetaConstructors() {
        return this.ctors;
    }
}
