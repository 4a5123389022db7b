package com.e1c.g5rt.xbsl.compiler;
import com.e1c.annotations.Nullable;
import com.e1c.g5rt.types.G5EnumType;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5InnerTypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.types.utils.IPName;
import com.e1c.g5rt.utils.common.G5Strings;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaMethod;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaProperty;
import com.e1c.g5rt.xbsl.api.IGcCtMetaProperty;
import com.e1c.g5rt.xbsl.compiler.internal.ast.util.AstVisitor;
import com.e1c.g5rt.xbsl.engine.corelib.collections.IterableCtMetaObject;
import com.e1c.g5rt.xbsl.engine.corelib.collections.SequenceCtMetaObject;
import com.e1c.g5rt.xbsl.engine.runtime.OverloadsManager;
import com.e1c.g5rt.xbsl.engine.util.BslVisibilityUtils;
import com.e1c.g5rt.xbsl.language.model.AstNode;
import com.e1c.g5rt.xbsl.language.model.Expression;
import com.e1c.g5rt.xbsl.language.model.GenParam;
import com.e1c.g5rt.xbsl.language.model.Lambda;
import com.e1c.g5rt.xbsl.language.model.MethodRef;
import com.e1c.g5rt.xbsl.language.model.NamedParam;
import com.e1c.g5rt.xbsl.language.model.ParamsContainer;
import com.e1c.g5rt.xbsl.language.model.TypeInfo;
import com.e1c.g5rt.xbsl.language.model.VariableAccess;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java8.util.Lists;
import java8.util.Maps;

import org.eclipse.emf.common.util.EList;

public final class BslBinder extends BslBinderBase {

  private static final List<ICompileTimeMetaMethod> SORTBY_METHODS;

  private static final List<ICompileTimeMetaMethod> THENSORTBY_METHODS;

  static {
    SORTBY_METHODS = Lists.of(
        IterableCtMetaObject.SORTBY_METH,
        SequenceCtMetaObject.SORTBY_METH
        );
    THENSORTBY_METHODS = Lists.of(
        IterableCtMetaObject.THENSORTBY_METH,
        SequenceCtMetaObject.THENSORTBY_METH
        );
  }

  private class BindingVisitor extends AstVisitor {

    @Nullable
    private OverloadsManager.ArgsInfo getArgsInfo(ParamsContainer params) {
      List<G5TypeSet> pos = new ArrayList<>(params.size());
      Map<String, G5TypeSet> named = null;
      boolean wasNamed = false;
      for (NamedParam param : params) {
        // A parameter counts as named only when its name is non-null and non-empty; once one named
        // parameter is seen, every later positional one must be empty or the whole call is
        // rejected.
        boolean isNamed = G5Strings.isNotNullOrEmpty(param.getName());
        if (isNamed) {
          wasNamed = true;
        } else if (wasNamed) {
          // позиционный параметр после именованного: пустой пропускается, иначе аргументы не разобрать
          if (param.getValue() == null) {
            continue;
          } else {
            // Null means the arguments cannot be split into positional and named lists, so
            // overload resolution has nothing to match against.
            return null;
          }
        }

        G5TypeSet type;
        // An argument whose expression already failed typing contributes an empty type set instead
        // of its error type, so the position is kept and no second error is raised for it.
        if (hasTypeError(param.getValue())) {
          type = G5TypeSet.emptyTypeSet();
        } else {
          type = getTypes(param.getValue()).getTypes();
        }
        if (isNamed) {
          if (named == null) {
            // Sized by the parameters not yet taken as positional; with three parameters and one
            // positional seen so far, the map starts at two.
            named = new HashMap<>(params.size() - pos.size());
          }
          // The first value for a name wins; a repeated name is reported but does not replace the
          // earlier type.
          G5TypeSet old = Maps.putIfAbsent(named, param.getName(), type);
          if (old != null) {
            error(IMessageList.Messages.duplicated_param(param.getName()), param, DiagnosticCode.DUPLICATED_NAMED_PARAM);
          }
        } else {
          pos.add(type);
        }
      }
      // With no named parameters the result carries an empty map rather than null.
      return new OverloadsManager.ArgsInfo(pos, named == null ? Collections.emptyMap() : named);
    }

    @Nullable
    private TypeInfo getTypeIfCanAccessMembersWithWarn(Expression expression) {
      TypeInfo types = getTypes(expression);
      // Undefined in the set only produces a warning; member access is still decided from the full
      // type info.
      if (types.contains(UndefinedG5Type.INSTANCE)) {
        warning(
            IMessageList.Messages.expression_value_can_be_Undefined(typePres(UndefinedG5Type.INSTANCE)),
            expression,
            DiagnosticCode.MAY_BE_UNDEFINED
            );
      }
      return BslBinderUtils.getTypeIfCanAccessMembers(types);
    }

    @Nullable
    private TypeInfo getTypeIfCanAccessMembers(Expression expression) {
      TypeInfo types = getTypes(expression);
      return BslBinderUtils.getTypeIfCanAccessMembers(types);
    }

    @Nullable
    private TypeInfo getTypeIfCanAccessMembersOrCommonsBase(Expression expression) {
      TypeInfo types = getTypes(expression);
      return BslBinderUtils.getTypeIfCanAccessMembersOrCommonsBase(types);
    }

  }

  private EList<GenParam> getRefMethGenParams(MethodRef inv) {
    // Instance method references and context references take their generic arguments from the
    // reference itself, all others from the referenced method.
    if (inv.isInstanceMethodRef() || inv.isContext()) {
      return inv.getGenParams();
    }
    return inv.getMethGenParams();
  }

  private void checkNotRawInstance(Expression expr) {
    TypeInfo types = getTypes(expr);
    // Only a single concrete type set is checked; anything else, including errors, is left to
    // other checks.
    if (!types.isTypeSet()) {
      return;
    }
    if (IG5Type.hasNoUnknownParams(types.getSingleType())) {
      return;
    }
    if (expr instanceof MethodRef) {
      List<GenParam> args = getRefMethGenParams((MethodRef) expr);
      for (GenParam arg : args) {
        // тип аргумента с ошибкой - скорее всего где-то выше уже была ошибка
        if (getTypes(arg.getValue()) == TypeInfo.T_ERROR) {
          return;
        }
      }
      error(IMessageList.Messages.raw_ref_instance(), expr, DiagnosticCode.RAW_INSTANCE);
      return;
    }
    if (expr instanceof Lambda) {
      error(IMessageList.Messages.raw_lambda_instance(), expr, DiagnosticCode.RAW_INSTANCE);
      return;
    }
    error(IMessageList.Messages.raw_instance(), expr, DiagnosticCode.RAW_INSTANCE);
  }

  // Ошибка доступа к значению this, когда он не определен
  private void errorThisAccess(AstNode node) {
    if (inStaticMethod()) {
      error(IMessageList.Messages.this_is_not_defined_in_static_methods(), node, DiagnosticCode.THIS_NOT_ALLOWED_IN_STATIC);
    } else {
      error(IMessageList.Messages.this_is_not_defined(), node, DiagnosticCode.THIS_NOT_DEFINED);
    }
  }

  private void errorInvisibleProp(VariableAccess node, ICompileTimeMetaProperty prop, String propPres) {
    IPName name = node.getVarName();
    // A property with an owner is a member, so only its visibility scope applies; without an owner
    // it must be a global one and namespace availability is checked first.
    if (prop.owner() != null) {
      error(
          IMessageList.Messages.invisible_property__0__by_scope__1(propPres, prop.getVisibilityScope().inLang(langAlias)),
          node,
          DiagnosticCode.INVISIBLE_PROPERTY
          );
    } else {
      assert prop instanceof IGcCtMetaProperty;
      IGcCtMetaProperty gcProp = (IGcCtMetaProperty) prop;
      // If the namespace makes the property available, the failure is due to its scope; otherwise
      // the namespace availability error is reported instead.
      if (BslVisibilityUtils.availabilityPredicateQNamed(name.getNsAvailability(), moduleContext()).test(gcProp)) {
        error(
            IMessageList.Messages.invisible_property__0__by_scope__1(propPres, prop.getVisibilityScope().inLang(langAlias)),
            node,
            DiagnosticCode.INVISIBLE_PROPERTY
            );
      } else {
        errorAvailabilityInNs(
            node, gcProp.getQNames().getNamespace(), moduleContext().getAvailability(gcProp), DiagnosticCode.INVISIBLE_PROPERTY
            );
      }
    }
  }

  private boolean foundPermanentMethodForEnumType(G5TypeSpec typeSpec, String methodName) {
    return typeSpec instanceof G5EnumType && !ENUM_TYPE_SPECIAL_MO.findPermanentMetaMethod(methodName).isEmpty();
  }

  private boolean foundStaticMethodForObjectType(G5TypeSpec typeSpec, Expression expression, String methodName) {
    return !getMetaObject(typeSpec, expression).findStaticMetaMethod(methodName).isEmpty();
  }

  private static final class VarBindResult {

    /**
     * The three shared constants carry no collections and are told apart only by identity, so
     * callers must compare them with ==.
     */
    static final VarBindResult FOUND_VISIBLE = new VarBindResult(null, null);
    static final VarBindResult NOT_FOUND = new VarBindResult(null, null);
    static final VarBindResult ERROR = new VarBindResult(null, null);

    final Collection<? extends ICompileTimeMetaProperty> invisible;
    final Collection<? extends G5TypeSpec> invisibleSingletons;

    VarBindResult(
        Collection<? extends ICompileTimeMetaProperty> invisible,
        Collection<? extends G5TypeSpec> invisibleSingletons
        ) {
      this.invisible = invisible;
      this.invisibleSingletons = invisibleSingletons;
    }

    /**
     * Exactly one of the two collections is non-null for results built by these factories, which
     * is what the isInvisible checks rely on.
     */
    static VarBindResult foundInvisible(Collection<? extends ICompileTimeMetaProperty> invisible) {
      assert invisible != null;
      return new VarBindResult(invisible, null);
    }

    static VarBindResult foundInvisibleSingletons(Collection<? extends G5TypeSpec> invisible) {
      assert invisible != null;
      return new VarBindResult(null, invisible);
    }

    boolean isInvisibleProps() {
      return invisible != null;
    }

    boolean isInvisibleSingletons() {
      return invisibleSingletons != null;
    }

    /**
     * Found visible and error stop the search; not found and invisible results let a wider search
     * context continue.
     */
    boolean isTerminal() {
      return this == FOUND_VISIBLE || this == ERROR;
    }
  }

  /**
   * Each context selects which scopes are searched: locals, object members, singletons and
   * globals; EVERYWHERE_BUT_SINGLETONS differs from EVERYWHERE only by skipping singletons.
   */
  private enum VarSearchContext {
    EVERYWHERE,
    LOCALS,
    OBJECT,
    GLOBALS_AND_SINGLETONS,
    EVERYWHERE_BUT_SINGLETONS;

    boolean inLocals() {
      return this == EVERYWHERE || this == EVERYWHERE_BUT_SINGLETONS || this == LOCALS;
    }

    boolean inObject() {
      return this == EVERYWHERE || this == EVERYWHERE_BUT_SINGLETONS || this == OBJECT;
    }

    boolean inSingletons() {
      return this == EVERYWHERE || this == GLOBALS_AND_SINGLETONS;
    }

    boolean inGlobals() {
      return this == EVERYWHERE || this == GLOBALS_AND_SINGLETONS || this == EVERYWHERE_BUT_SINGLETONS;
    }

  }

  public static final class LocalTypesInfo {

    public final List<LocalTypeInfo> objectTypes = new ArrayList<>();
    public final List<LocalLiteralTypeInfo> literalTypes = new ArrayList<>();

  }

  public static final class LocalTypeInfo {

    public final IG5InnerTypeSpec type;
    public final AstNode node;
    /**
     * Tells whether this local type is the only one recorded for its node.
     */
    public final boolean unique;

    public LocalTypeInfo(IG5InnerTypeSpec type, AstNode node, boolean unique) {
      this.type = type;
      this.node = node;
      this.unique = unique;
    }
  }

  public static final class LocalLiteralTypeInfo {

    public final AstNode node;
    public final boolean unique;

    @Nullable
    public final ILiteralBinderTypesOnly.ProducedTypeInfo typeInfo;

    public  LocalLiteralTypeInfo(
        AstNode node,
        boolean unique,
        @Nullable ILiteralBinderTypesOnly.ProducedTypeInfo typeInfo
        ) {
      this.node = node;
      this.unique = unique;
      this.typeInfo = typeInfo;
    }

  }

}
