/*
 * Describes the server administration type to the compiler: one constructor and six instance
 * methods, each with an English and a Russian name, a numeric index, typed parameters and a return
 * type. Both lists are built once, in the private constructor of the single INSTANCE, and are kept
 * as immutable lists that the getters hand out unchanged. The runtime meta object builds its own
 * lists from these. Its dispatch switches rely on the indices given here, so index 3 here must
 * stay the GetCluster case there.
 */
package com.e1c.g5rt.appliedobjects.v8admin.xbsl.compiletime.server;

import static com.e1c.g5rt.types.G5TypeSet.typeSet;
import static com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaCtorBuilder.ctor;
import static com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder.meth;

import com.e1c.g5rt.appliedobjects.v8admin.common.administrator.V8AdministratorG5Type;
import com.e1c.g5rt.appliedobjects.v8admin.common.cluster.V8ClusterG5Type;
import com.e1c.g5rt.appliedobjects.v8admin.common.server.V8ServerAdministrationG5Type;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.DurationG5Type;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.base.UuidG5Type;
import com.e1c.g5rt.types.collections.ReadableArrayG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.mogen.rtlib.CompileTimeMetaConstructor;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsCt;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class V8ServerAdministrationServerCtMetaObject extends CompileMetaObjectBase
{

	/**
	 * Every method and constructor here is registered against this type, and the runtime meta
	 * object reports the same value from owner().
	 */
	public static final G5TypeSpec OWNER = V8ServerAdministrationG5Type.INSTANCE;

	/**
	 * This instance is created when the class loads. Its constructor reads OWNER, so OWNER must be
	 * declared above it so that it is already set.
	 */
	public static final V8ServerAdministrationServerCtMetaObject INSTANCE = new V8ServerAdministrationServerCtMetaObject();

	private final List<ITypeCtMetaMethod> methods;
	private final List<CompileTimeMetaConstructor> ctors;

	private V8ServerAdministrationServerCtMetaObject()
	{
		methods = createMethodsList();
		ctors = createConstructorList();
	}

	private static List<ITypeCtMetaMethod> createMethodsList()
	{
		// The expected size of 6 matches the six methods added below. Their indices, 0 to 5, are
		// the method numbers that callMethodN switches on at runtime.
		ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(6);
		nonStaticMethods.add(
				meth(OWNER, "Authenticate", "ВыполнитьАутентификацию", 0)
						.params(2)
						.p("UserName", "ИмяПользователя", StringG5Type.typeSet(), "")
						.p("Password", "Пароль", StringG5Type.typeSet(), "")
						.build());
		nonStaticMethods.add(
				meth(OWNER, "GetAdministrators", "ПолучитьАдминистраторов", 1)
						.returns(typeSet(ReadableArrayG5Type.of(
								typeSet(V8AdministratorG5Type.INSTANCE))))
						.build());
		nonStaticMethods.add(
				meth(OWNER, "GetClusters", "ПолучитьКластеры", 2)
						.returns(typeSet(ReadableArrayG5Type.of(
								typeSet(V8ClusterG5Type.INSTANCE))))
						.build());
		nonStaticMethods.add(
				meth(OWNER, "GetCluster", "ПолучитьКластер", 3)
						.returns(typeSet(V8ClusterG5Type.INSTANCE))
						.params(1)
						.p("Id", "Ид", UuidG5Type.typeSet())
						.build());
		nonStaticMethods.add(
				meth(OWNER, "CreateAdministrator", "СоздатьАдминистратора", 4)
						.returns(typeSet(V8AdministratorG5Type.INSTANCE))
						.build());
		nonStaticMethods.add(
				meth(OWNER, "CreateCluster", "СоздатьКластер", 5)
						.returns(typeSet(V8ClusterG5Type.INSTANCE))
						.build());
		return nonStaticMethods.build();
	}

	@Override
	public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods()
	{
		return methods;
	}

	public G5TypeSpec owner()
	{
		return OWNER;
	}

	@Override
	public List<? extends IParameterCollection> getMetaConstructors()
	{
		return ctors;
	}

	private static List<CompileTimeMetaConstructor> createConstructorList()
	{
		ImmutableList.Builder<CompileTimeMetaConstructor> constructors = ImmutableList.builderWithExpectedSize(1);

		// Constructor number 0 matches the only case in the runtime create switch.
		// ConnectionTimeout has a default built by MetaUtilsCt.duration(2000), so it may be
		// omitted.
		constructors.add(ctor(OWNER, 0)
				.params(3)
				.p("AgentAddress", "АдресАгента", StringG5Type.typeSet())
				.p("Port", "Порт", NumberG5Type.typeSet())
				.p("ConnectionTimeout", "ТаймаутСоединения", DurationG5Type.typeSet(), MetaUtilsCt.duration(2000))
				.build());

		return constructors.build();
	}

}
