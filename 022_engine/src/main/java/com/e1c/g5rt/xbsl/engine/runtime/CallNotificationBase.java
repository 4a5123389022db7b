package com.e1c.g5rt.xbsl.engine.runtime;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.core.debug.ICallNotification;
import com.e1c.g5rt.core.lang.QNamesInfo;
import com.e1c.g5rt.core.lang.TermInfo;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.IG5TypeSpecRef;
import com.e1c.g5rt.types.utils.IQNamed;
import com.e1c.g5rt.types.utils.QNames;
import com.e1c.g5rt.utils.common.INamedElement;
import com.e1c.g5rt.utils.common.Term;
import com.e1c.g5rt.xbsl.api.IMeta;
import com.e1c.g5rt.xbsl.api.IMetaObject;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import java8.util.Lists;

/**
 * Base for debugger call notifications: describes the accessed property or method, its owner type
 * and the base types that also declare it.
 */
public abstract class CallNotificationBase<TMeta extends IMeta> implements ICallNotification {

    /** Тип экземпляра, полученного из вызова свойства или метода */
    protected final IG5Type targetType;

    /** Мета-описание(мета-метод или мета-свойство) объекта, полученного из вызова свойства или метода */
    protected final TMeta callMetadata;

    /** Тип вызова(чтение, присвоение или вызов метода) */
    protected final CallType callType;

    /** Текущий процесс */
    protected final BslProcess currentProcess;

    /**
     * Создает объект-нотификацию по данным о вызываемом свойстве или методе
     * @param targetType тип экземпляра, полученный из вызова свойства или метода
     * @param callMetadata мета-описание(метод или свойство) объекта, полученного из вызова свойства или метода
     * @param callType тип вызова(чтение, присвоение или вызов метода)
     * @param currentProcess текущий процесс
     */
    public CallNotificationBase(IG5Type targetType, TMeta callMetadata, CallType callType, BslProcess currentProcess) {
        this.targetType = targetType;
        this.callMetadata = callMetadata;
        this.callType = callType;
        this.currentProcess = currentProcess;
    }

    /**
     * Преобразует {@link QNames} в {@link QNamesInfo}
     * @param source преобразуемое значение
     * @return результат преобразования
     */
    protected static QNamesInfo fromQNames(QNames source) {
        return QNamesInfo.of(source.enNamespace().asString(), source.ruNamespace().asString(),
                TermInfo.of(source.enName(), source.ruName()));
    }

    /** {@inheritDoc} */
    @Override
    public final Collection<QNamesInfo> getInheritsFrom() {
        // Without a declaring owner or a target type there is no hierarchy to walk, so an empty
        // list is returned.
        if (callMetadata.owner() != null && targetType != null) {
            return findDeclaringTypeByMetaObjects();
        }
        return Lists.of();
    }

    /** {@inheritDoc} */
    @Override
    public QNamesInfo getOwner() {
        if (targetType == null) {
            return null;
        }
        QNames ownerNames = targetType.getSpec().getQNames();
        return fromQNames(ownerNames);
    }

    /** {@inheritDoc} */
    @Override
    @Nullable
    public QNamesInfo getQualifiedNames() {
        if (callMetadata instanceof IQNamed) {
            return fromQNames(((IQNamed) callMetadata).getQNames());
        } else {
            return null;
        }
    }

    /** {@inheritDoc} */
    @Override
    public TermInfo getNames() {
        Term term = ((INamedElement) callMetadata).getNameTerm();
        // A single-language name is reported with only its English form.
        return term.isSingleLanguage() ? TermInfo.of(term.en()) : TermInfo.of(term.en(), term.ru());
    }

    /** {@inheritDoc} */
    @Override
    public CallType getCallType() {
        return callType;
    }

    /** {@inheritDoc} */
    @Override
    public boolean hasQualifiedName() {
        return callMetadata instanceof IQNamed;
    }

    /** {@inheritDoc} */
    @Override
    public Object getKey() {
        // The metadata object itself is the key, so notifications about the same member compare
        // equal by that identity.
        return callMetadata;
    }

    /**
     * Получает мета-данные (method или property, зависит от {@code TMeta}) из {@code staticMetaObject}
     * @param staticMetaObject источник мета-данных
     * @return найденые мета-даные или {@code null}, если таковые отсутствуют
     */
    @Nullable
    protected abstract TMeta findMeta(IMetaObject staticMetaObject);

    /**
     * Возвращает {@code true}, если {@code staticMeta} является перекрытием целевого метода
     * @param staticMeta целевой метод
     * @return {@code true}, если перекрывает, иначе - {@code false}
     */
    protected abstract boolean isOverride(TMeta staticMeta);

    /**
     * Получает типы, от которых происходит свойство или метод по полученному на вход классу {@link #targetType}
     * и его базовым классам(базовые классы обрабатываются рекурсивно).
     * @return типы, которые объявили свойство/метод
     */
    private Set<QNamesInfo> findDeclaringTypeByMetaObjects() {
        Set<QNamesInfo> parentNames = new HashSet<>();
        // The walk starts from the base types; the target type's own name is removed afterwards,
        // so only ancestors are reported.
        for (IG5Type baseType : targetType.getBaseTypes()) {
            collectOverrides(baseType.getSpec(), parentNames);
        }
        // Removed in case a base chain leads back to the target type's own name.
        parentNames.remove(fromQNames(targetType.getSpec().getQNames()));
        return parentNames;
    }

    /**
     * Рекурсивно получает типы, являющиеся перекрываемыми для текущего метода/свойства
     * @param type тип, содержащий метод/свойство
     * @param parentNames аккумулирующий список полученных типов
     */
    protected void collectOverrides(G5TypeSpec type, Set<QNamesInfo> parentNames) {
        // Recursion stops at the first type in a chain that lacks the member, so ancestors above
        // such a gap are never visited. A shared base reached twice is added once because the
        // result is a set.
        IMetaObject typeMo = BslOperations.getMetaObjectForType(currentProcess, type);
        TMeta meta = findMeta(typeMo);
        if (meta == null) {
            return;
        }
        parentNames.add(fromQNames(type.getQNames()));

        for (IG5TypeSpecRef baseType : type.getBaseSpecs()) {
            collectOverrides(baseType.getSpec(), parentNames);
        }
    }
}
