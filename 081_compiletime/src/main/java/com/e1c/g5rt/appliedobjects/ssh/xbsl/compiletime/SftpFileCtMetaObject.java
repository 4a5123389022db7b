/*
 * Describes the SFTP file type to the compiler: three instance methods and five read-only
 * properties, each registered under two names and an index. Both immutable lists are built once
 * when the INSTANCE singleton is created and are then returned unchanged. The index on each entry
 * is the number that SftpFileRtMetaObject switches on. Entries must therefore keep unique indexes
 * that match the runtime dispatch order.
 */
package com.e1c.g5rt.appliedobjects.ssh.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.ssh.common.SftpFileG5Type;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.BooleanG5Type;
import com.e1c.g5rt.types.base.ByteSizeG5Type;
import com.e1c.g5rt.types.base.InstantG5Type;
import com.e1c.g5rt.types.base.ObjectG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class SftpFileCtMetaObject extends CompileMetaObjectBase
{
	public static final G5TypeSpec OWNER = SftpFileG5Type.INSTANCE;
	/**
	 * Declared after OWNER because static fields initialise in textual order and the constructor's
	 * builders read OWNER.
	 */
	public static final SftpFileCtMetaObject INSTANCE = new SftpFileCtMetaObject();

	private final List<ITypeCtMetaMethod> methods;
	private final List<ITypeCtMetaProperty> properties;

	private SftpFileCtMetaObject(){
		this.methods = createMethodsList();
		this.properties = createPropertiesList();
	}

  
  private static List<ITypeCtMetaMethod> createMethodsList() {
    // The expected size of 3 is only a capacity hint for the Guava builder, so it does not limit
    // how many methods can be added.
    final ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(3);
    nonStaticMethods.add(
        CtMetaMethodBuilder.meth(
            OWNER,
            "IsFile",
            "ЭтоФайл",
            0)
          .returns(BooleanG5Type.typeSet())
          .build());
    nonStaticMethods.add(
        CtMetaMethodBuilder.meth(
            OWNER,
            "IsDirectory",
            "ЭтоКаталог",
            1)
          .returns(BooleanG5Type.typeSet())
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
    // Indexes 0 to 4 here fix the case numbers used by SftpFileRtMetaObject.getPropertyN, so
    // reordering them means changing that switch to match.
    final ImmutableList.Builder<ITypeCtMetaProperty> properties = ImmutableList.builderWithExpectedSize(5);
    properties.add(
    		CtMetaPropBuilder.prop(
    				OWNER,
    				"Name",
    				"Имя",
    				0)
    			.types(StringG5Type.typeSet())
    			.readonly()
    			.build());
    properties.add(
    		CtMetaPropBuilder.prop(
    				OWNER,
    				"NameWithoutExtension",
    				"ИмяБезРасширения",
    				1)
    			.types(StringG5Type.typeSet())
    			.readonly()
    			.build());
    properties.add(
    		CtMetaPropBuilder.prop(
    				OWNER,
    				"Extension",
    				"Расширение",
    				2)
    			.types(StringG5Type.typeSet())
    			.readonly()
    			.build());
    // Size is the only property whose type set is built with typeSetUndef rather than typeSet, so
    // its declared type differs from a plain ByteSize type set.
    properties.add(
    		CtMetaPropBuilder.prop(
    				OWNER,
    				"Size",
    				"Размер",
    				3)
    			.types(G5TypeSet.typeSetUndef(ByteSizeG5Type.INSTANCE))
    			.readonly()
    			.build());
    properties.add(
    		CtMetaPropBuilder.prop(
    				OWNER,
    				"Modified",
    				"Изменен",
    				4)
    			.types(InstantG5Type.typeSet())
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
