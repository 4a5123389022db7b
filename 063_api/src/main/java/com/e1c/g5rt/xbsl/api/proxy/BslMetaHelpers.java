/*
 * Static factories that build compile-time and runtime meta members from an existing compile-time
 * description. The override variants wrap a method or property in an anonymous CtMetaMethodProxy,
 * RtMetaMethodProxy or CtMetaPropertyProxy. That wrapper reports itself as an override and may
 * replace the owner, result types or writability, while every other query still reaches the
 * wrapped object. The proc, func and prop variants pair a compile-time description with a Java
 * lambda. The result is a runtime member whose invoke, get or set calls the lambda with the
 * receiver and, for some overloads, the arguments or the process.
 */
package com.e1c.g5rt.xbsl.api.proxy;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5TypeRef;
import com.e1c.g5rt.utils.common.TriConsumer;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaProperty;
import com.google.common.base.Preconditions;

import java.util.Collection;
import java.util.function.Function;

import java8.util.function.BiConsumer;
import java8.util.function.BiFunction;
import java8.util.function.Consumer;

public class BslMetaHelpers {

    /**
     * Only isOverride changes; owner, signature and result types still come from the wrapped
     * method.
     */
    public static ITypeCtMetaMethod override(ITypeCtMetaMethod method) {
        return new CtMetaMethodProxy(method) {
            @Override
            public boolean isOverride() {
                return true;
            }
        };
    }

    public static ITypeRtMetaMethod override(ITypeRtMetaMethod method) {
        return new RtMetaMethodProxy(method) {
            @Override
            public boolean isOverride() {
                return true;
            }
        };
    }

    /**
     * Replaces both the reported owner and the override flag; all other queries still go to the
     * wrapped runtime method.
     */
    public static ITypeRtMetaMethod override(G5TypeSpec owner, ITypeRtMetaMethod method) {
        return new RtMetaMethodProxy(method) {

            @Override
            public G5TypeSpec owner() {
                return owner;
            }

            @Override
            public boolean isOverride() {
                return true;
            }
        };
    }

    public static ITypeCtMetaMethod override(G5TypeSpec owner, ITypeCtMetaMethod method) {
        return new CtMetaMethodProxy(method) {
            @Override
            public G5TypeSpec owner() {
                return owner;
            }

            @Override
            public boolean isOverride() {
                return true;
            }
        };
    }

    /**
     * Fails with IllegalArgumentException before any proxy is built if the method has no return
     * value, since only then are there result types to replace. The same newRetTypes reference is
     * returned on every getReturnTypes call, so later changes to that collection show through the
     * proxy.
     */
    public static ITypeCtMetaMethod override(G5TypeSpec owner, ITypeCtMetaMethod method,
            Collection<? extends IG5TypeRef> newRetTypes) {
        Preconditions.checkArgument(method.hasReturnValue());
        return new CtMetaMethodProxy(method) {

            @Override
            public G5TypeSpec owner() {
                return owner;
            }

            @Override
            public Collection<? extends IG5TypeRef> getReturnTypes() {
                return newRetTypes;
            }

            @Override
            public boolean isOverride() {
                return true;
            }
        };
    }

    public static ITypeCtMetaProperty override(G5TypeSpec owner, ITypeCtMetaProperty prop) {
        return new CtMetaPropertyProxy(prop) {
            @Override
            public G5TypeSpec owner() {
                return owner;
            }

            @Override
            public boolean isOverride() {
                return true;
            }
        };
    }

    /**
     * Delegates with isInheritorReadOnly set to true, so the overriding property stays read-only.
     */
    public static ITypeCtMetaProperty override(G5TypeSpec owner, ITypeCtMetaProperty prop, Collection<? extends IG5TypeRef> newTypes) {
        return override(owner, prop, newTypes, true);
    }

    /**
     * Accepts only a property that is not writeable, otherwise IllegalArgumentException. The
     * result's writability is the inverse of isInheritorReadOnly: true keeps it read-only, while
     * false makes the override writeable even though the wrapped property was not.
     */
    public static ITypeCtMetaProperty override(G5TypeSpec owner, ITypeCtMetaProperty prop, Collection<? extends IG5TypeRef> newTypes,
            boolean isInheritorReadOnly) {
        Preconditions.checkArgument(!prop.isWriteable());
        return new CtMetaPropertyProxy(prop) {
            @Override
            public G5TypeSpec owner() {
                return owner;
            }

            @Override
            public Collection<? extends IG5TypeRef> getTypes() {
                return newTypes;
            }

            @Override
            public boolean isWriteable() {
                return !isInheritorReadOnly;
            }

            @Override
            public boolean isOverride() {
                return true;
            }
        };
    }

    /**
     * The action sees only the receiver; the arguments and the process are dropped, and the call
     * always yields null.
     */
    public static <T> ITypeRtMetaMethod<T> proc(ITypeCtMetaMethod delegate, Consumer<T> action) {
        return new CtToRtMetaMethodProxy<T>(delegate) {
            @Override
            public Void invoke(T receiver, Object[] params, IBslProcess bslProcess) {
                action.accept(receiver);
                return null;
            }
        };
    }

    /**
     * Like the receiver-only form, but the raw argument array is also handed to the action, in the
     * order the caller passed it.
     */
    public static <T> ITypeRtMetaMethod<T> proc(ITypeCtMetaMethod delegate, BiConsumer<T, Object[]> action) {
        return new CtToRtMetaMethodProxy<T>(delegate) {
            @Override
            public Void invoke(T receiver, Object[] params, IBslProcess bslProcess) {
                action.accept(receiver, params);
                return null;
            }
        };
    }

    /**
     * The result is whatever suplier returns for the receiver; the arguments and the process are
     * not passed on.
     */
    public static <T> ITypeRtMetaMethod<T> func(ITypeCtMetaMethod delegate, Function<T, Object> suplier) {
        return new CtToRtMetaMethodProxy<T>(delegate) {
            @Override
            public Object invoke(T receiver, Object[] params, IBslProcess bslProcess) {
                return suplier.apply(receiver);
            }
        };
    }

    /**
     * Same as the receiver-only function, but suplier also gets the argument array and its return
     * value becomes the call result.
     */
    public static <T> ITypeRtMetaMethod<T> func(ITypeCtMetaMethod delegate, BiFunction<T, Object[], Object> suplier) {
        return new CtToRtMetaMethodProxy<T>(delegate) {
            @Override
            public Object invoke(T receiver, Object[] params, IBslProcess bslProcess) {
                return suplier.apply(receiver, params);
            }
        };
    }

    /**
     * Produces a read-only runtime property: the proxy constructor rejects a writeable delegate
     * with IllegalArgumentException, and set throws UnsupportedOperationException.
     */
    public static <T> ITypeRtMetaProperty<T> prop(ITypeCtMetaProperty delegate, Function<T, Object> getter) {
        return new CtToRtReadonlyMetaPropertyProxy<T>(delegate) {
            @Override
            public Object get(T receiver, IBslProcess bslProcess) {
                return getter.apply(receiver);
            }
        };
    }

    /**
     * Readable and writeable runtime property; unlike the getter-only form, no writability check
     * is made on delegate here, so a setter can be attached whatever delegate.isWriteable reports.
     */
    public static <T> ITypeRtMetaProperty<T> prop(ITypeCtMetaProperty delegate, Function<T, Object> getter, BiConsumer<T, Object> setter) {
        return new CtToRtMetaPropertyProxy<T>(delegate) {
            @Override
            public Object get(T receiver, IBslProcess bslProcess) {
                return getter.apply(receiver);
            }

            @Override
            public void set(T receiver, Object value, IBslProcess bslProcess) {
                setter.accept(receiver, value);
            }
        };
    }

    /**
     * Getter-only variant whose getter also receives the current process; the same read-only check
     * and throwing set apply.
     */
    public static <T> ITypeRtMetaProperty<T> prop(ITypeCtMetaProperty delegate, BiFunction<T, IBslProcess, Object> getter) {
        return new CtToRtReadonlyMetaPropertyProxy<T>(delegate) {
            @Override
            public Object get(T receiver, IBslProcess bslProcess) {
                return getter.apply(receiver, bslProcess);
            }
        };
    }

    /**
     * Both accessors receive the current process; the setter gets the receiver, the new value and
     * the process, in that order.
     */
    public static <T> ITypeRtMetaProperty<T> prop(ITypeCtMetaProperty delegate, BiFunction<T, IBslProcess, Object> getter,
            TriConsumer<T, Object, IBslProcess> setter) {
        return new CtToRtMetaPropertyProxy<T>(delegate) {
            @Override
            public Object get(T receiver, IBslProcess bslProcess) {
                return getter.apply(receiver, bslProcess);
            }

            @Override
            public void set(T receiver, Object value, IBslProcess bslProcess) {
                setter.accept(receiver, value, bslProcess);
            }
        };
    }

}
