/*
 * Gives procedure-call results their script behavior. A script can read output parameters in three
 * ways: with the index operator using a string key, as dynamic read-only properties, or through
 * the GetByName and AsMap methods, all of which go to the result's get or asMap. Close unregisters
 * the result from the process before closing it, mirroring the registration done when the call
 * executed. The constructor registers the three method proxies, each tied to a compile-time
 * descriptor in SqlProcedureCallResultCt.
 */
package com.e1c.g5rt.appliedobjects.sql.xbsl.runtime.internal;

import com.e1c.g5rt.appliedobjects.sql.common.types.SqlProcedureCallResultG5Type;
import com.e1c.g5rt.appliedobjects.sql.runtime.SqlProcedureCallResult;
import com.e1c.g5rt.appliedobjects.sql.xbsl.compiletime.SqlProcedureCallResultCt;
import com.e1c.g5rt.types.G5GenType;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.base.ObjectG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.collections.MapG5Type;
import com.e1c.g5rt.types.collections.impl.G5Map;
import com.e1c.g5rt.utils.common.Term;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaProperty;
import com.e1c.g5rt.xbsl.api.IndexOperatorInfo;
import com.e1c.g5rt.xbsl.api.proxy.CtToRtMetaMethodProxy;
import com.e1c.g5rt.xbsl.api.proxy.CtToRtMetaProcProxy;
import com.e1c.g5rt.xbsl.utils.helpers.BslParametersHelper;
import com.e1c.g5rt.xbsl.utils.runtime.RuntimeMetaObject;
import com.e1c.g5rt.xbsl.utils.runtime.RuntimeReadonlyMetaProperty;

import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

/**
 * Мета-объект, отвечающий за рантайм-поведение для СУБД:РезультатВызоваПроцедуры.
 *
 */
public final class SqlQueryProcedureCallResultRt extends RuntimeMetaObject<SqlProcedureCallResult> {

	public static final SqlQueryProcedureCallResultRt INSTANCE = new SqlQueryProcedureCallResultRt();

	/**
	 * Generic map type with string keys and Object values, used to type the map that AsMap hands
	 * back to scripts.
	 */
	private static final G5GenType MAP_STR_OBJ = MapG5Type.of(StringG5Type.typeSet(),
			G5TypeSet.typeSet(ObjectG5Type.INSTANCE));

	/**
	 * The result type passed to super ties this meta object to procedure-call results; the methods
	 * added here are the ones scripts can call on them.
	 */
	private SqlQueryProcedureCallResultRt() {
		super(SqlProcedureCallResultG5Type.INSTANCE);
		addMethod(GetByName.INSTANCE);
		addMethod(Close.INSTANCE);
		addMethod(AsMap.INSTANCE);
	}

	/**
	 * Reuses the compile-time index operator description so that runtime indexing matches what the
	 * compiler accepted.
	 */
	public IndexOperatorInfo getIndexOperatorInfo() {
		return SqlProcedureCallResultCt.INDEX_OPERATOR_INFO;
	}

	/**
	 * Returning true makes the runtime ask doGetDynamicProperties for each result's own property
	 * list.
	 */
	public boolean hasDynamicProperties() {
		return true;
	}

	/**
	 * Only String keys are handled; any other index type ends in an IllegalStateException that
	 * names the offending class.
	 */
	public Object indexGet(Object object, Object index, IBslProcess bslProcess) {
		SqlProcedureCallResult receiver = (SqlProcedureCallResult) object;
		if (index instanceof String)
			return receiver.get((String) index).getValue();

		throw new IllegalStateException("index wrong type: " + index.getClass());
	}

	@Override
	protected List<ITypeRtMetaProperty> doGetDynamicProperties(SqlProcedureCallResult receiver) {
		// An output parameter becomes a property only if its name passes NameValidator and its
		// type set is not empty; the index operator and GetByName apply no such filter.
		return StreamSupport.stream(receiver.getParams().entrySet())
				.filter(entry -> NameValidator.isValidName(entry.getKey()) && !entry.getValue().isEmpty())
				.map(entry -> new DynamicFieldProperty(entry.getKey(), entry.getValue()))
				.collect(Collectors.toList());
	}

	/**
	 * Read-only property for one output parameter, with a type set copied from the result's
	 * parameter map.
	 */
	private static final class DynamicFieldProperty extends RuntimeReadonlyMetaProperty<SqlProcedureCallResult> {

		DynamicFieldProperty(String name, G5TypeSet types) {
			super(SqlProcedureCallResultG5Type.INSTANCE, Term.term(name), types);
		}

		@Override
		public Object getFrom(SqlProcedureCallResult result, IBslProcess iBslProcess) {
			// Reads the value back by the English form of the name term given at construction.
			return result.get(getNameTerm().en()).getValue();
		}

	}

	/**
	 * Script method that reads an output parameter by name; the name comes from the first argument
	 * converted to a string.
	 */
	private static final class GetByName extends CtToRtMetaMethodProxy<SqlProcedureCallResult> {

		public static final GetByName INSTANCE = new GetByName();

		private GetByName() {
			super(SqlProcedureCallResultCt.GET_STR);
		}

		@Override
		public Object invoke(SqlProcedureCallResult receiver, Object[] params, IBslProcess bslProcess) {
			String name = BslParametersHelper.asString(params[0], 0);
			return receiver.get(name).getValue();
		}

	}

	/**
	 * Script procedure that ends the result's lifetime.
	 */
	private static final class Close extends CtToRtMetaProcProxy<SqlProcedureCallResult> {

		public static final Close INSTANCE = new Close();

		private Close() {
			super(SqlProcedureCallResultCt.CLOSE);
		}

		@Override
		public void invokeProc(SqlProcedureCallResult receiver, Object[] params, IBslProcess bslProcess) {
			// Unregistering first means the process stops tracking the result even if close()
			// throws.
			bslProcess.unregisterResource(receiver);
			receiver.close();
		}

	}

	/**
	 * Script method that returns all output parameters as a single map.
	 */
	private static final class AsMap extends CtToRtMetaMethodProxy<SqlProcedureCallResult> {
		public static final AsMap INSTANCE = new AsMap();

		private AsMap() {
			super(SqlProcedureCallResultCt.AS_MAP);
		}

		@Override
		public Object invoke(SqlProcedureCallResult receiver, Object[] params, IBslProcess bslProcess) {
			// Wraps the receiver's map in a script Map typed as string to Object.
			return G5Map.wrap(MAP_STR_OBJ, receiver.asMap());
		}
	}

}
