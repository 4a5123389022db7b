/*
 * Abstract generic structure specification that supplies a field layout and turns each
 * specialization request into a G5GenStructType by passing the spec and its type arguments to
 * G5GenStructType.genType, whether the arguments arrive as varargs or as a list.
 */
package com.e1c.g5rt.types.struct;

import com.e1c.g5rt.types.G5GenTypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.struct.layout.IStructureLayoutSpec;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

public abstract class G5GenStructSpec extends G5GenTypeSpec {

	public abstract IStructureLayoutSpec getLayout();

	@Override
	protected G5GenStructType doSpecialize(G5GenTypeSpec typeSpec, Set<? extends IG5Type>... typeArgs) {
		return G5GenStructType.genType(this, Arrays.asList(typeArgs));
	}

	@Override
	protected G5GenStructType doSpecialize(G5GenTypeSpec typeSpec, List<? extends Set<? extends IG5Type>> typeArgs) {
		return G5GenStructType.genType(this, typeArgs);
	}

}
