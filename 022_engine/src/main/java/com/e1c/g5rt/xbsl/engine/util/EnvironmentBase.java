/*
 * Provides a base runtime environment in which type and meta-object lookup each try a built-in
 * source first, then a protected hook that returns null here, then a fallback. Subclasses plug in
 * by overriding doGetType and doGetMetaObject. Name-based type search and structure layouts are
 * delegated to the providers given to the constructor. Global context, literal loader and
 * exception wrapping return empty or null defaults, and the alias is English.
 */
package com.e1c.g5rt.xbsl.engine.util;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.G5Types;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.serv.ITypeSpecByNameProvider;
import com.e1c.g5rt.types.struct.IG5StructuralType;
import com.e1c.g5rt.types.struct.layout.IStructureLayoutEx;
import com.e1c.g5rt.types.struct.layout.IStructureLayoutExProvider;
import com.e1c.g5rt.types.utils.Name;
import com.e1c.g5rt.types.utils.QName;
import com.e1c.g5rt.types.vals.exceptions.G5AppliedException;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.e1c.g5rt.utils.common.LangAlias;
import com.e1c.g5rt.utils.common.time.ITimeService;
import com.e1c.g5rt.utils.common.time.TimeService;
import com.e1c.g5rt.xbsl.api.IAttachedObjects;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IGcRtMetaObject;
import com.e1c.g5rt.xbsl.api.ILiteralLoader;
import com.e1c.g5rt.xbsl.api.IMetaObject;
import com.e1c.g5rt.xbsl.api.IRuntimeEnvironment;
import com.e1c.g5rt.xbsl.engine.corelib.impl.MetaObjects;
import com.e1c.g5rt.xbsl.engine.runtime.AttachedMetaObjects;
import com.e1c.g5rt.xbsl.engine.runtime.AttachedObjects;
import com.e1c.g5rt.xbsl.engine.runtime.IBslObject;
import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

import java.security.SecureRandom;
import java.util.Collection;
import java.util.Random;

import java8.util.concurrent.ThreadLocalRandom;

/**
 * Класс для {@link IRuntimeEnvironment}.
 */
public class EnvironmentBase extends CompileEnvironmentBase implements IRuntimeEnvironment {

  protected final ITypeSpecByNameProvider typeResolver;
  protected final IStructureLayoutExProvider structureLayoutProvider;

  /**
   * Memoized, so the SecureRandom is built on the first secureRandom call and the same instance is
   * then returned to every caller.
   */
  protected final Supplier<SecureRandom> secureRandomSupplier = Suppliers.memoize(SecureRandom::new);
  /**
   * Likewise memoized: the service from systemDefaultTimeZone is created on first use and reused
   * afterwards.
   */
  protected final Supplier<ITimeService> timeServiceSupplier = Suppliers.memoize(TimeService::systemDefaultTimeZone);

  public EnvironmentBase(G5CompatibilityMode cmptMode, ITypeSpecByNameProvider typeResolver,
      IStructureLayoutExProvider layoutProvider) {
    super(cmptMode, layoutProvider);
    this.typeResolver = typeResolver;
    this.structureLayoutProvider = layoutProvider;
  }

  /**
   * Resolution order is G5Types first, then the subclass hook, then the object's own type if it is
   * an IBslObject. Anything else, including null, ends in IllegalArgumentException carrying the
   * value's text or "null".
   */
  @Override
  public final IG5Type getType(Object r) {
    var t1 = G5Types.tryGetTypeFromObject(r);

    if (t1 != null) {
      return t1;
    }

    var t2 = doGetType(r);

    if (t2 != null) {
      return t2;
    }

    if (r instanceof IBslObject) {
      return ((IBslObject) r).getG5Type();
    }

    throw new IllegalArgumentException(r != null ? r.toString() : "null");
  }

  /**
   * Predefined meta objects take precedence over the hook. When both yield null, the result comes
   * from MetaObjects.emptyMO for the spec.
   */
  @Override
  public IMetaObject getMetaObject(G5TypeSpec t) {
    var meta1 = getPredefinedMetaObjectForType(t);

    if (meta1 != null) {
      return meta1;
    }

    var meta2 = doGetMetaObject(t);

    if (meta2 != null) {
      return meta2;
    }

    return MetaObjects.emptyMO(t);
  }

  /** @see IRuntimeEnvironment#getType(Object) */
  protected IG5Type doGetType(Object r) {
    return null;
  }

  /** @see IRuntimeEnvironment#getMetaObject(G5TypeSpec) */
  @Nullable
  protected IMetaObject doGetMetaObject(G5TypeSpec t) {
    return null;
  }

  /**
   * The base implementation produces no wrapper and returns null.
   */
  @Override
  public G5AppliedException wrapException(RuntimeException e, IBslProcess bslProcess) {
    return null;
  }

  @Override
  public IAttachedObjects<IGcRtMetaObject> getGlobalContext() {
    return AttachedMetaObjects.EMPTY;
  }

  @Override
  public IAttachedObjects<Object> getGlobalContextValues() {
    return AttachedObjects.EMPTY;
  }

  @Override
  public ILiteralLoader getLiteralLoader() {
    return ILiteralLoader.EMPTY;
  }

  @Override
  public LangAlias getDefaultAlias() {
    return LangAlias.English;
  }

  @Override
  public ITimeService timeService() {
    return timeServiceSupplier.get();
  }

  /**
   * Fetched per call rather than stored, since ThreadLocalRandom.current() belongs to the calling
   * thread.
   */
  @Override
  public Random random() {
    return ThreadLocalRandom.current();
  }

  @Override
  public SecureRandom secureRandom() {
    return secureRandomSupplier.get();
  }

  @Override
  public G5TypeSpec findByQName(QName name) {
    return typeResolver.findByQName(name);
  }

  @Override
  public Collection<G5TypeSpec> findByName(Name name) {
    return typeResolver.findByName(name);
  }

  @Override
  public IStructureLayoutEx findLayout(IG5StructuralType structuralType) {
    return structureLayoutProvider.findLayout(structuralType);
  }
}
