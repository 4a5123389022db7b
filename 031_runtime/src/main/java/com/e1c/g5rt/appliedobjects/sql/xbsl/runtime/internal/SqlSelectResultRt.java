/*
 * Exposes a SQL select result to scripts as a typed object with four methods (get by name, close,
 * as map, next), string indexing and one read-only property per column. Indexing, the get method
 * and the column properties all read a value through SqlSelectResult.get with a column name. The
 * column properties are built per result instance from its column types. Close unregisters the
 * result from the process before closing it.
 */
package com.e1c.g5rt.appliedobjects.sql.xbsl.runtime.internal;

import com.e1c.g5rt.appliedobjects.sql.common.types.SqlSelectResultG5Type;
import com.e1c.g5rt.appliedobjects.sql.runtime.SqlSelectResult;
import com.e1c.g5rt.appliedobjects.sql.xbsl.compiletime.SqlSelectResultCt;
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
import com.e1c.g5rt.xbsl.utils.helpers.BslParametersHelper;
import com.e1c.g5rt.xbsl.utils.runtime.RuntimeMetaObject;
import com.e1c.g5rt.xbsl.utils.runtime.RuntimeReadonlyMetaProperty;

import java.util.List;
import java.util.Map;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public final class SqlSelectResultRt extends RuntimeMetaObject<SqlSelectResult> {

	public static final SqlSelectResultRt INSTANCE = new SqlSelectResultRt();
	/**
	 * Type of a map with string keys and object values, used to wrap what asMap returns.
	 */
	private static final G5GenType MAP_STR_OBJ = MapG5Type.of(StringG5Type.typeSet(), G5TypeSet.typeSet(ObjectG5Type.INSTANCE));

	private SqlSelectResultRt() {
		super(SqlSelectResultG5Type.INSTANCE, 0, 4, 0, 0);

		// These four registrations match the 4 passed to the superclass constructor above.
		addMethod(GetByName.INSTANCE);
		addMethod(Close.INSTANCE);
		addMethod(AsMap.INSTANCE);
		addMethod(Next.INSTANCE);
	}

	@Override
	public IndexOperatorInfo getIndexOperatorInfo() {
		return SqlSelectResultCt.INDEX_OPERATOR_INFO;
	}

	@Override
	public boolean hasDynamicProperties() {
		return true;
	}

	@Override
	public Object indexGet(Object obj, Object index, IBslProcess process) {
		SqlSelectResult selectResult = (SqlSelectResult) obj;
		// Only string indexes are accepted; any other index, null included, raises
		// IllegalStateException.
		if (index instanceof String) {
			return selectResult.get((String) index);
		} else {
			throw new IllegalStateException("index wrong type");
		}
	}

	@Override
	protected List<ITypeRtMetaProperty> doGetDynamicProperties(SqlSelectResult result) {
		// A column becomes a property only if NameValidator accepts its name and its type set is
		// non-empty; other columns can still be read through the indexer or the get method.
		return StreamSupport.stream(result.getColumnsTypes().entrySet())
				.filter(it -> NameValidator.isValidName(it.getKey()) && !it.getValue().isEmpty())
				.map(it -> new DynamicFieldProperty(it.getKey(), it.getValue()))
				.collect(Collectors.toList());
	}

	// Meta Properties

	private static final class DynamicFieldProperty extends RuntimeReadonlyMetaProperty<SqlSelectResult> {

		DynamicFieldProperty(String name, G5TypeSet sourceSet) {
			// The column's type set becomes the property's type, so scripts see the declared
			// column types.
			super(SqlSelectResultG5Type.INSTANCE, Term.term(name), sourceSet);
		}

		@Override
		public Object getFrom(SqlSelectResult instance, IBslProcess process) {
			// Reads the column named by the English form of this property's name term.
			return instance.get(getNameTerm().en());
		}

	}

	// Meta Methods

	private static final class GetByName extends CtToRtMetaMethodProxy<SqlSelectResult> {
		public static final GetByName INSTANCE = new GetByName();

		private GetByName() {
			super(SqlSelectResultCt.GET_STR);
		}

		@Override
		public Object invoke(SqlSelectResult instance, Object[] args, IBslProcess process) {
			// The first argument is converted to a string and used as the column name.
			String name = BslParametersHelper.asString(args[0], 0);
			return instance.get(name);
		}

	}

	private static final class Close extends CtToRtMetaMethodProxy<SqlSelectResult> {
		public static final Close INSTANCE = new Close();

		private Close() {
			super(SqlSelectResultCt.CLOSE);
		}

		@Override
		public Object invoke(SqlSelectResult instance, Object[] args, IBslProcess process) {
			// The result is unregistered first, so the process stops tracking it before it is
			// closed.
			process.unregisterResource(instance);
			instance.close();
			return null;
		}

	}

	private static final class AsMap extends CtToRtMetaMethodProxy<SqlSelectResult> {
		public static final AsMap INSTANCE = new AsMap();

		private AsMap() {
			super(SqlSelectResultCt.AS_MAP);
		}

		@Override
		public Object invoke(SqlSelectResult instance, Object[] args, IBslProcess process) {
			// Wraps the result's own map in the string-to-object map type, so scripts get a typed
			// map.
			return G5Map.wrap(MAP_STR_OBJ, instance.asMap());
		}

	}

	private static final class Next extends CtToRtMetaMethodProxy<SqlSelectResult> {
		public static final Next INSTANCE = new Next();

		private Next() {
			super(SqlSelectResultCt.NEXT);
		}

		@Override
		public Object invoke(SqlSelectResult instance, Object[] args, IBslProcess process) {
			// Passes the result's next() value straight back to the script.
			return instance.next();
		}

	}

}
