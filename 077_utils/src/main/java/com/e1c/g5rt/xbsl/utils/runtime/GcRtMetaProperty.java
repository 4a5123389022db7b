/*
 * Provides a base for runtime property descriptors whose value is read from and written to a typed
 * holder object. The name and the allowed value types are fixed when the descriptor is built. The
 * untyped get and set calls cast the receiver to the holder type and pass it to the abstract
 * getFrom and setTo methods, which subclasses implement.
 */
package com.e1c.g5rt.xbsl.utils.runtime;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5TypeRef;
import com.e1c.g5rt.types.utils.QNames;
import com.e1c.g5rt.types.utils.VisibilityScope;
import com.e1c.g5rt.types.vals.G5Annotation;
import com.e1c.g5rt.utils.common.Term;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IGcRtMetaProperty;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;

/*
 * Implementation of IGcRtMetaProperty
 */
public abstract class GcRtMetaProperty<TPropertyHolder>
				implements IGcRtMetaProperty
{
    private final Collection<? extends IG5TypeRef> types;
    private final QNames name;

    protected GcRtMetaProperty(QNames name, Collection<? extends IG5TypeRef> types)
    {
        this.name = name;
        this.types = types;
    }

	@Override
	public QNames getQNames()
	{
		return name;
	}

	@Override
	public Term getNameTerm()
	{
		return name.getName();
	}

	@Override
	public VisibilityScope getVisibilityScope()
	{
		// Every property built on this base is reported with global visibility, and no owner type
		// or annotations are attached.
		return VisibilityScope.GLOBAL;
	}

	@Override
	public G5TypeSpec owner()
	{
		return null;
	}

	@Override
	public Object get(Object receiver, IBslProcess bslProcess)
	{
		// The cast is unchecked because of erasure. When a subclass binds the holder to a concrete
		// type, a receiver of the wrong class fails with ClassCastException as it enters that
		// subclass's override.
		return getFrom((TPropertyHolder) receiver, bslProcess);
	}

	@Override
	public void set(Object receiver, Object value, IBslProcess bslProcess)
	{
		setTo((TPropertyHolder) receiver, value, bslProcess);
	}

	@Override
	public Collection<? extends IG5TypeRef> getTypes()
	{
		return types;
	}
	
	public abstract Object getFrom(TPropertyHolder value, IBslProcess bslProcess);
	
	public abstract void setTo(TPropertyHolder receiver, Object value, IBslProcess bslProcess);

    @Override
    public Set<G5Annotation> getAnnotations()
    {
        // Collections.emptySet returns an immutable set, so callers cannot add annotations to it.
        return Collections.emptySet();
    }
}
