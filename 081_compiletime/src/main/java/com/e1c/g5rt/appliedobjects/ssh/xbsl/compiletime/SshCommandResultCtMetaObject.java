/*
 * Describes the SSH command result type to the compiler: two methods returning readable streams, a
 * ToString override of the base object type, and two read-only properties, a numeric exit code and
 * a boolean flag. The private constructor of the INSTANCE singleton builds the lists once, and
 * they are returned unchanged afterwards. Each entry's index is the case number
 * SshCommandResultRtMetaObject switches on, so reordering here requires the same change there.
 */
package com.e1c.g5rt.appliedobjects.ssh.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.ssh.common.SshCommandResultG5Type;
import com.e1c.g5rt.appliedobjects.stream.common.ReadableStreamG5Type;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.BooleanG5Type;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.base.ObjectG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class SshCommandResultCtMetaObject extends CompileMetaObjectBase
{
	public static final G5TypeSpec OWNER = SshCommandResultG5Type.INSTANCE;
	/**
	 * Must stay after OWNER because static fields initialise top to bottom and the constructor's
	 * builders read OWNER.
	 */
	public static final SshCommandResultCtMetaObject INSTANCE = new SshCommandResultCtMetaObject();

	private final List<ITypeCtMetaMethod> methods;
	private final List<ITypeCtMetaProperty> properties;

	private SshCommandResultCtMetaObject(){
		this.methods = createMethodsList();
		this.properties = createPropertiesList();
	}

  
  private static List<ITypeCtMetaMethod> createMethodsList() {
    // The three entries are added in index order 0, 1, 2. The expected size is only a capacity
    // hint, so it need not track the count exactly.
    final ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(3);
    nonStaticMethods.add(
        CtMetaMethodBuilder.meth(
            OWNER,
            "GetOutputStream",
            "ПолучитьПотокВывода",
            0)
          .returns(G5TypeSet.typeSet(ReadableStreamG5Type.INSTANCE))
          .build());
    nonStaticMethods.add(
        CtMetaMethodBuilder.meth(
            OWNER,
            "GetErrorStream",
            "ПолучитьПотокОшибок",
            1)
          .returns(G5TypeSet.typeSet(ReadableStreamG5Type.INSTANCE))
          .build());
    // overrides Object.ToString
    nonStaticMethods.add(
        CtMetaMethodBuilder.meth(
            OWNER,
            "ToString",
            "ВСтроку",
            2)
          .override(ObjectG5Type.INSTANCE)
          .returns(StringG5Type.typeSet())
          .build());
    return nonStaticMethods.build();
  }

  @Override
  public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods() {
    return this.methods;
  }


  private static List<ITypeCtMetaProperty> createPropertiesList() {
    final ImmutableList.Builder<ITypeCtMetaProperty> properties = ImmutableList.builderWithExpectedSize(2);
    // ExitCode is declared as a number here, and the runtime produces that type by wrapping impl's
    // value with MetaUtilsRt.asNum.
    properties.add(
    		CtMetaPropBuilder.prop(
    				OWNER,
    				"ExitCode",
    				"КодВозврата",
    				0)
    			.types(NumberG5Type.typeSet())
    			.readonly()
    			.build());
    properties.add(
    		CtMetaPropBuilder.prop(
    				OWNER,
    				"ErrorAndOutputStreamsMerged",
    				"ПотокиОшибокИВыводаСоединены",
    				1)
    			.types(BooleanG5Type.typeSet())
    			.readonly()
    			.build());
    return properties.build();
  }

  @Override
  public List<? extends ITypeCtMetaProperty> getPermanentMetaProperties() {
    return properties;
  }

   
  public G5TypeSpec owner() {
    return OWNER;
  }
}
