/*
 * Builds compile-time metadata for a structure type from its layout. The constructor makes every
 * non-system field a property, registers each non-error method as static or instance, and wraps
 * each layout constructor. It then adds a toString override, so that override is always present.
 * After construction, the getters only return the stored type and layout. The nested
 * StructureConstructor hides system fields from constructor arguments. It also reports a default
 * as the Skipped marker instead of the field's initial value.
 */
package com.e1c.g5rt.xbsl.compiler;

import static java.util.Collections.emptyList;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5TypeRef;
import com.e1c.g5rt.types.struct.G5GenStructSpec;
import com.e1c.g5rt.types.struct.IG5StructuralType;
import com.e1c.g5rt.types.struct.layout.IStructureLayoutSpec;
import com.e1c.g5rt.types.struct.layout.IStructureLayoutSpec.ConstructorArg;
import com.e1c.g5rt.types.struct.layout.IStructureLayoutSpec.Field;
import com.e1c.g5rt.types.utils.VisibilityScope;
import com.e1c.g5rt.types.vals.G5Annotation;
import com.e1c.g5rt.utils.common.Term;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.api.Skipped;
import com.e1c.g5rt.xbsl.api.proxy.BslMetaHelpers;
import com.e1c.g5rt.xbsl.engine.corelib.ObjectCtMetaObject;
import com.e1c.g5rt.xbsl.language.model.Method;
import com.e1c.g5rt.xbsl.utils.compiletime.BslCtMetaObject;
import com.e1c.g5rt.xbsl.utils.compiletime.BslCtMetaProperty;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public class StructureCompileMetaObject extends BslCtMetaObject {

	private final G5TypeSpec type;
	private final IStructureLayoutSpec layout;

	public StructureCompileMetaObject(G5TypeSpec type, IStructureLayoutSpec layout)
	{
		this(type, layout, emptyList());
	}

	public StructureCompileMetaObject(G5TypeSpec type, IStructureLayoutSpec layout, List<Method> methods)
	{
		super(type);

		// The check runs after super(type) because the super call must come first; an unsupported
		// type fails with a message-less IllegalArgumentException.
		if (!(type instanceof IG5StructuralType || type instanceof G5GenStructSpec))
		{
			throw new IllegalArgumentException();
		}

		this.type = type;
		this.layout = layout;

		for (IStructureLayoutSpec.Field field : layout.fields())
		{
			// System fields are not exposed as properties; StructureConstructor drops them as
			// well, so the properties and the constructor arguments cover the same fields.
			if (!field.isSystem()) {
				addProperty(createFieldProperty(type, field));
			}
		}
		
		for (Method meth: methods) {
			// Methods flagged as errors are left out entirely, neither static nor instance.
			if (meth.isError())
				continue;
			
			if (meth.isStatic()) {
				addStaticMethod(meth.getMethod());
			} else {
				addMethod(meth.getMethod());
			}
		}

		for (IStructureLayoutSpec.Constructor constructor : layout.constructors())
		{
			this.addConstructor(new StructureConstructor(type, constructor));
		}

		// Added after the user methods, so every structure exposes a toString override.
		this.addMethod(BslMetaHelpers.override(type, ObjectCtMetaObject.TOSTRING_METH));
	}

	protected ITypeCtMetaProperty createFieldProperty(G5TypeSpec type, Field field)
	{
		// Every field property gets GLOBAL scope; its read-only and override flags come from the
		// layout field. The anonymous subclass forwards annotations to the field.
		return new BslCtMetaProperty(type, field.names(), field.types(), VisibilityScope.GLOBAL, field.isReadOnly(), field.isOverride())
		{

			public Set<G5Annotation> getAnnotations()
			{
				return field.getAnnotations();
			}
			
		};
	}

	protected final static class StructureConstructor implements IParameterCollection
	{

		private final G5TypeSpec owner;
		private final List<? extends ConstructorArg> args;
		private final Set<G5Annotation> annotations;

		public StructureConstructor(G5TypeSpec owner, IStructureLayoutSpec.Constructor ctor) {
			this.owner = owner;
			// Dropping system fields shifts the indexes: for arguments (system, a, b), parameter
			// index 0 is a.
			this.args = StreamSupport.stream(ctor.args())
					.filter(arg -> !arg.field().isSystem())
					.collect(Collectors.toList());
			this.annotations = ctor.getAnnotations();
		}

		@Override
		public G5TypeSpec owner()
		{
			return owner;
		}

		@Override
		public int getParametersCount()
		{
			return args.size();
		}

		@Override
		public Term getParameterNameTerm(int i)
		{
			return args.get(i).field().names();
		}

		@Override
		public Collection<? extends IG5TypeRef> getParameterTypes(int i)
		{
			return args.get(i).field().types();
		}

		public Set<G5Annotation> getParameterAnnotations(int i)
		{
			return args.get(i).getAnnotations();
		}

		@Override
		public boolean parameterHasDefaultValue(int i)
		{
			final ConstructorArg ca = args.get(i);
			return hasDefaultValue(ca);
		}

		/**
		 * Returns Skipped.INSTANCE rather than the field's actual initial value when a default
		 * applies, and null otherwise.
		 */
		public Object getParameterDefaultValue(int i)
		{
			final ConstructorArg ca = args.get(i);
			if (hasDefaultValue(ca))
				return Skipped.INSTANCE;
			else
				return null;
		}

		private static boolean hasDefaultValue(final ConstructorArg ca)
		{
			// A default requires both conditions: the argument is set to use the field
			// initializer, and the field actually has an initial value.
			return ca.useFieldInitAsDefaultValue() && ca.field().hasInitialValue();
		}

		public Set<G5Annotation> getAnnotations() {
			return annotations;
		}

	}

	public IStructureLayoutSpec getLayout() {
		return this.layout;
	}

	public G5TypeSpec getType()
	{
		return this.type;
	}

	/**
	 * Annotations come from the layout, not from the type spec.
	 */
	public Set<G5Annotation> getAnnotations() {
		return this.layout.getAnnotations();
	}
}
