/*
 * Builds the runtime metadata for a structure type from its layout: a property for each non-system
 * field, a constructor for each layout constructor unless a subclass turns that off, and a
 * ToString override. Field properties read values by field name and write them through the
 * extended layout resolved from the current stack frame. Constructors fill a G5Structure builder
 * from positional arguments, then set each still-unset field that has no initial value before
 * building. The debug string and ToString both render non-system fields as {name=value, ...},
 * print a fixed message for a field that holds the structure itself, and fall back to the type
 * name when the layout has no fields.
 */
package com.e1c.g5rt.xbsl.engine.runtime;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.struct.G5GenStructSpec;
import com.e1c.g5rt.types.struct.G5Structure;
import com.e1c.g5rt.types.struct.IG5StructuralType;
import com.e1c.g5rt.types.struct.exceptions.FieldFacetsViolationsException;
import com.e1c.g5rt.types.struct.layout.IStructureLayoutEx;
import com.e1c.g5rt.types.struct.layout.IStructureLayoutSpec;
import com.e1c.g5rt.types.vals.G5Annotation;
import com.e1c.g5rt.types.vals.exceptions.IllegalArgumentG5Exception;
import com.e1c.g5rt.utils.common.LangAlias;
import com.e1c.g5rt.utils.common.Term;
import com.e1c.g5rt.utils.common.collections.Pair;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IDebugStringBuilder;
import com.e1c.g5rt.xbsl.api.IMetaConstructor;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaProperty;
import com.e1c.g5rt.xbsl.api.Skipped;
import com.e1c.g5rt.xbsl.api.proxy.BslMetaHelpers;
import com.e1c.g5rt.xbsl.api.proxy.CtToRtMetaMethodProxy;
import com.e1c.g5rt.xbsl.engine.corelib.ObjectCtMetaObject;
import com.e1c.g5rt.xbsl.utils.compiletime.BslMetaParameter;
import com.e1c.g5rt.xbsl.utils.runtime.RuntimeMetaConstructor;
import com.e1c.g5rt.xbsl.utils.runtime.RuntimeMetaObject;
import com.e1c.g5rt.xbsl.utils.runtime.RuntimeMetaProperty;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public class StructureMetaObject extends RuntimeMetaObject<G5Structure> {

	private final Set<G5Annotation> annotations;

	public StructureMetaObject(IG5StructuralType.SelfLayout type) {
		this(type.getSpec(), type.getLayout());
	}

	public StructureMetaObject(G5TypeSpec type, IStructureLayoutSpec layout) {
		// The counts come from the whole layout, so system fields are counted here even though no
		// property is added for them below.
		super(type, layout.fields().size(), 1, 0, layout.constructors().size());

		this.annotations = layout.getAnnotations();

		for (var field : layout.fields()) {
			// System fields never become properties, so scripts cannot see them.
			if (field.isSystem()) {
				continue;
			}
			this.addProperty(createFieldProp(type, field));
		}

		// Subclasses return false from addConstructorsFromLayout to register their own
		// constructors instead.
		if (addConstructorsFromLayout()) {
			for (var constructor : layout.constructors()) {
				// System fields are dropped from the argument list, so parameter positions count
				// only non-system arguments, and invoke reads params by those same positions.
				List<? extends IStructureLayoutSpec.ConstructorArg> args = StreamSupport.stream(constructor.args())
						.filter(arg -> !arg.field().isSystem())
						.collect(Collectors.toList());
				this.addConstructor(createConstructor(type, args, constructor.getAnnotations()));
			}
		}

		this.addMethod(createToStringMethod(type));
	}

	/**
	 * Setters and constructors both resolve the extended layout through this method, so a subclass
	 * can change where the layout comes from by overriding it.
	 */
	protected IStructureLayoutEx getExLayout(IG5Type type, IBslProcess bslProcess) {
		return BslOperations.getStructureLayout(bslProcess.getStackFrame(), type);
	}

	protected boolean addConstructorsFromLayout() {
		return true;
	}

	protected IMetaConstructor createConstructor(G5TypeSpec ownerType,
			List<? extends IStructureLayoutSpec.ConstructorArg> args, Set<G5Annotation> annotations) {
		// ownerType's static type is G5TypeSpec, so Java picks the G5TypeSpec overload of
		// StructureConstructor and makeBslParams even when the runtime spec is a G5GenStructSpec.
		return new StructureConstructor(ownerType, args, annotations);
	}

	protected static List<BslMetaParameter> makeBslGenParams(Collection<? extends IStructureLayoutSpec.ConstructorArg> args) {
		return StreamSupport.stream(args).map(StructureMetaObject::makeBslGenParam).collect(Collectors.toList());
	}

	private static BslMetaParameter makeBslGenParam(IStructureLayoutSpec.ConstructorArg arg) {
		var field = arg.field();
		// The default is DEF_SKIPPED only when the argument opts in and the field has an initial
		// value; an opted-in argument whose field has no initial value still gets null.
		BslMetaParameter.IDefaultValueGetter defaultValue = arg.useFieldInitAsDefaultValue() && field.hasInitialValue() ?
				BslMetaParameter.IDefaultValueGetter.DEF_SKIPPED :
				null;
		// The parameter takes the field's names and types, so it is named and typed exactly like
		// the field it fills.
		return BslMetaParameter.param(field.names(), defaultValue, field.types(), arg.getAnnotations());
	}

	protected static List<BslMetaParameter> makeBslParams(Collection<? extends IStructureLayoutSpec.ConstructorArg> args) {
		return StreamSupport.stream(args).map(StructureMetaObject::makeBslParam).collect(Collectors.toList());
	}

	private static BslMetaParameter makeBslParam(IStructureLayoutSpec.ConstructorArg arg) {
		var field = arg.field();
		// Same rule as makeBslGenParam: DEF_SKIPPED needs both the opt-in flag and a field initial
		// value.
		BslMetaParameter.IDefaultValueGetter defaultValue = arg.useFieldInitAsDefaultValue() && field.hasInitialValue() ?
				BslMetaParameter.IDefaultValueGetter.DEF_SKIPPED :
				null;
		return BslMetaParameter.param(field.names(), defaultValue, field.types(), arg.getAnnotations());
	}

	protected ITypeRtMetaMethod createToStringMethod(G5TypeSpec type) {
		return new ToStringMeth(type);
	}

	protected ITypeRtMetaProperty createFieldProp(G5TypeSpec type, IStructureLayoutSpec.Field field) {
		// The override flag is copied from the layout field, while writability is derived in the
		// FieldProperty constructor.
		return new FieldProperty(type, field, field.isOverride());
	}

	@Override
	public Set<G5Annotation> getAnnotations() {
		return annotations;
	}

	@Override
	public boolean hasCustomDebugString() {
		return true;
	}

	@Override
	public void writeDebugString(Object receiver, IDebugStringBuilder builder, IBslProcess process) {
		// Only the field list is checked for emptiness; if every field is a system field, the
		// output is "{}" rather than the type name.
		var obj = ((G5Structure) receiver);
		var layout = obj.getLayout();
		List<? extends IStructureLayoutSpec.Field> fields = layout.fields();

		if (fields.isEmpty()) {
			builder.append(obj.getG5Type());
			return;
		}

		List<Pair<IStructureLayoutSpec.Field, Object>> fieldsAndValues = StreamSupport.stream(fields)
				.filter(field -> !field.isSystem())
				.map(field -> new Pair<IStructureLayoutSpec.Field, Object>(field, obj.getFieldValue(field)))
				.toList();

		builder.appendItems(fieldsAndValues,
				"{",
				"}",
				",",
				(item, b) -> {
					// Field names are shown in the language of the builder's alias, unlike
					// ToString, which always uses the English name.
					b.append(item.getFirst().names().inLang(b.getAlias()));
					b.append("=");
					Object value = item.getSecond();

					// Reference identity is compared, so a field that holds its own structure
					// prints a message and does not recurse.
					if (value == obj) {
						b.append(IMessageList.Messages.this_structure());
					} else {
						b.append(value);
					}
				});
	}

	protected final class FieldProperty extends RuntimeMetaProperty<G5Structure> {

		private final Term names;
		private final boolean override;
		private final boolean writable;
		private final Set<G5Annotation> annotations;

		public FieldProperty(G5TypeSpec ownerType, IStructureLayoutSpec.Field field, boolean override) {
			// Writability defaults to the negation of the field's read-only flag.
			this(ownerType, field, override, !field.isReadOnly());
		}

		public FieldProperty(G5TypeSpec ownerType, IStructureLayoutSpec.Field field, boolean override, boolean writable) {
			super(ownerType, field.names(), field.types());
			this.names = field.names();
			this.annotations = field.getAnnotations();
			this.override = override;
			this.writable = writable;
		}

		@Override
		public Object getFrom(G5Structure receiver, IBslProcess bslProcess) {
			// Reads go straight to the receiver by name, without resolving the extended layout
			// that setTo uses.
			return receiver.getFieldValue(names);
		}

		@Override
		public void setTo(G5Structure receiver, Object value, IBslProcess bslProcess) {
			try {
				// The field is looked up in the extended layout of the receiver's actual type, and
				// setFieldValue receives that resolved field.
				var structureLayoutEx = getExLayout(receiver.getG5Type(), bslProcess);
				var fieldEx = structureLayoutEx.getField(names);
				receiver.setFieldValue(fieldEx, value);
			} catch (FieldFacetsViolationsException e) {
				// A facet violation reaches the script as an IllegalArgumentG5Exception that
				// carries the original message.
				throw new IllegalArgumentG5Exception(e.getMessage());
			}
		}

		@Override
		public boolean isWriteable() {
			return writable;
		}

		@Override
		public boolean isOverride() {
			return override;
		}

		@Override
		public Set<G5Annotation> getAnnotations() {
			return annotations;
		}
	}

	protected class StructureConstructor extends RuntimeMetaConstructor {

		/**
		 * These are the field names of the non-system arguments, in parameter order; invoke maps
		 * params[i] to args.get(i).
		 */
		private final List<Term> args;
		private final Set<G5Annotation> annotations;

		public StructureConstructor(G5GenStructSpec ownerType,
				List<? extends IStructureLayoutSpec.ConstructorArg> args,
				Set<G5Annotation> annotations) {
			// This overload builds its parameters with makeBslGenParams.
			super(ownerType, makeBslGenParams(args));
			this.args = StreamSupport.stream(args)
					.map(arg -> arg.field().names())
					.collect(Collectors.toList());
			this.annotations = annotations;
		}

		public StructureConstructor(G5TypeSpec ownerType,
				List<? extends IStructureLayoutSpec.ConstructorArg> args,
				Set<G5Annotation> annotations) {
			super(ownerType, makeBslParams(args));
			this.args = StreamSupport.stream(args)
					.map(arg -> arg.field().names())
					.collect(Collectors.toList());
			this.annotations = annotations;
		}

		@Override
		public Object invoke(IG5Type type, Object[] params, IBslProcess bslProcess) {
			try {
				IStructureLayoutEx structureLayoutEx = getExLayout(type, bslProcess);
				G5Structure.Builder<?, ?> builder = G5Structure.builder(structureLayoutEx);

				// params must hold at least args.size() entries, or indexing fails with an
				// ArrayIndexOutOfBoundsException.
				for (int i = 0; i < args.size(); i++) {
					var arg = args.get(i);

					var value = params[i];
					// An omitted argument, either null or Skipped, leaves its field unset here;
					// the next loop decides what to do with it.
					if (value == null || value == Skipped.INSTANCE) {
						continue;
					}

					var fieldEx = structureLayoutEx.getField(arg);
					builder.setField(fieldEx, value);
				}

				// Добавляем в builder значения по умолчанию явно.
				// 1. Чтобы проверка граней типа сработала для всех полей с наследуемыми граням типов.
				// 2. Позволить использовать в коде построителя проверки значений полей типизации по умолчанию.
				//    Например, конструкция по умолчанию для поля, имеющего граневый тип с обязательностью = "Да".
				for (var field : structureLayoutEx.fields()) {
					// This loop covers every field of the extended layout, system fields included,
					// but only those with no initial value that no argument has set.
					if (!field.hasInitialValue() && !builder.isFieldInitialized(field)) {
						var implicitInitValue = BslOperations.getTypeInitValue(field.types(), bslProcess);
						if (implicitInitValue == null) {
							// A type that has no implicit init value cannot be filled, and the
							// constructor fails with an IllegalStateException that has no message.
							throw new IllegalStateException();
						}
						builder.setField(field, implicitInitValue);
					}
				}

				return builder.build();

			} catch (FieldFacetsViolationsException e) {
				throw new IllegalArgumentG5Exception(e.getMessage());
			}
		}

		@Override
		public Set<G5Annotation> getAnnotations() {
			return annotations;
		}
	}

	protected static class ToStringMeth extends CtToRtMetaMethodProxy<G5Structure> {

		public <TYPE extends G5TypeSpec> ToStringMeth(TYPE type) {
			super(BslMetaHelpers.override(type, ObjectCtMetaObject.TOSTRING_METH));
		}

		@Override
		public Object invoke(G5Structure obj, Object[] params, IBslProcess process) {
			var layout = obj.getLayout();
			var fields = layout.fields();
			var builder = new StringBuilder();
			if (fields.isEmpty()) {
				// With no fields, only the last dot-separated segment of the default-language
				// qualified name is returned, so "a.b.Point" gives "Point".
				String[] parts = obj.getG5Type().getSpec().getQNames().getName(LangAlias.DEFAULT).split("\\.");
				return parts[parts.length - 1];
			}
			// first makes ", " go before every rendered field except the first; skipped system
			// fields do not reset it.
			boolean first = true;
			builder.append("{");
			for (var field : fields) {
				if (field.isSystem()) {
					continue;
				}
				if (!first) {
					builder.append(", ");
				} else {
					first = false;
				}
				// The English name is used no matter what language the process runs in.
				builder.append(field.names().en());
				builder.append("=");
				Object value = obj.getFieldValue(field);
				if (value == obj) {
					builder.append(IMessageList.Messages.this_structure());
				} else {
					// Other values are converted through the process, unlike writeDebugString,
					// which hands them to the debug builder.
					builder.append(process.toString(value));
				}
			}
			builder.append("}");
			return builder.toString();
		}

		@Override
		public boolean isOverride() {
			return true;
		}
	}
}
