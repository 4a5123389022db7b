/*
 * Describes at compile time the three instance methods that script code may call on an SQL
 * transaction value, built once into an immutable list held by a singleton. Each entry carries an
 * English name, a Russian name and an index. The runtime meta object dispatches calls by these
 * same indices, so 0, 1 and 2 must stay in step with its switch.
 */
package com.e1c.g5rt.appliedobjects.sql.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.sql.common.types.SqlTransactionG5Type;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.CloseableG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class SqlTransactionCtMetaObject extends CompileMetaObjectBase {
	
	/**
	 * OWNER must be declared before INSTANCE, because the constructor reads it through
	 * createMethodsList while the class is still initializing; otherwise it would still be null
	 * there.
	 */
	public static final G5TypeSpec OWNER = SqlTransactionG5Type.INSTANCE;
	
	public static final SqlTransactionCtMetaObject INSTANCE = new SqlTransactionCtMetaObject();
	
	private final List<ITypeCtMetaMethod> methods;
	
	private SqlTransactionCtMetaObject() {
		this.methods = createMethodsList();
	}

	private static List<ITypeCtMetaMethod> createMethodsList() {
		ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(3);
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Commit", "Фиксировать", 0).build());
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Rollback", "Откатить", 1).build());
		// Close is tied to the closeable base type as an override, so it takes the place of that
		// type's close method.
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Close", "Закрыть", 2).override(CloseableG5Type.INSTANCE).build());
		return nonStaticMethods.build();
	}
	
	@Override
	public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods() {
		return methods;
	}

	@Override
	public G5TypeSpec owner() {
		return OWNER;
	}

}
