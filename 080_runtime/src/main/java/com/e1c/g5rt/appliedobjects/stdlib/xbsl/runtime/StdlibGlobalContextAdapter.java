/*
 * Implements the standard library's global-context functions: pausing the calling thread and
 * looking up a type from its name string. It is a stateless singleton, and neither method reads
 * the StdlibGlobalContextObject argument. findType resolves the signature only through fully
 * qualified names found in the running process's environment. It turns any resolution failure into
 * the undefined value rather than an error.
 */
package com.e1c.g5rt.appliedobjects.stdlib.xbsl.runtime;

import com.e1c.g5rt.appliedobjects.stdlib.xbsl.compiletime.IStdlibGlobalContextBslInterface;
import com.e1c.g5rt.exceptions.common.G5InterruptedException;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.types.serv.ITypeSpecByNameProvider;
import com.e1c.g5rt.types.serv.TypeResolveException;
import com.e1c.g5rt.types.utils.INamespaceContext;
import com.e1c.g5rt.types.utils.INamespaceRegistry;
import com.e1c.g5rt.types.utils.Name;
import com.e1c.g5rt.types.utils.QName;
import com.e1c.g5rt.xbsl.api.IBslProcess;

import java.util.Collection;

import org.threeten.bp.Duration;

/**
 * Адаптер для взаимодействия с контекстом глобального модуля.
 */
final public class StdlibGlobalContextAdapter implements IStdlibGlobalContextBslInterface<StdlibGlobalContextObject> {

    public static final StdlibGlobalContextAdapter INSTANCE = new StdlibGlobalContextAdapter();

    private StdlibGlobalContextAdapter() {}

    /** {@inheritDoc} */
    @Override
    public void pause(StdlibGlobalContextObject global, Duration delay) {
        // toMillis truncates, so a delay shorter than one millisecond sleeps for zero ms; an
        // interruption is not swallowed but surfaces as the runtime's own exception type.
        try { Thread.sleep(delay.toMillis()); }
        catch(InterruptedException ex) { throw new G5InterruptedException(ex); }
    }

    /** {@inheritDoc} */
    @Override
    public Object findType(StdlibGlobalContextObject thisRef, String typeName, IBslProcess process) {
        // Accepts qualified names only: a short name met while parsing the signature fails as a
        // broken structure, which the catch below turns into the undefined value.
        ITypeSpecByNameProvider specProvider = new ITypeSpecByNameProvider() {

            @Override
            public Collection<G5TypeSpec> findByName(Name typeName2) {
                throw new TypeResolveException(typeName, typeName2.getName(),
                        TypeResolveException.ErrorKind.BROKEN_STRUCTURE);
            }

            @Override
            public G5TypeSpec findByQName(QName qname) {
                return process.getEnvironment().findByQName(qname);
            }
        };
        try {
            return IG5Type.resolveBySignature(
                    typeName,
                    specProvider,
                    INamespaceRegistry.ALL_EXISTS,
                    INamespaceContext.allImportedVisibleSamePriorityExceptStd());
        } catch (TypeResolveException e) {
            return UndefinedG5Type.VALUE_INSTANCE;
        }
    }
}
