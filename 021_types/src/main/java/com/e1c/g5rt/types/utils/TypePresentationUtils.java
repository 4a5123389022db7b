/*
 * Formats types, type specs and type lists as display strings in a chosen language. Each method
 * formats unambiguously under a context where all namespaces are imported, visible and of equal
 * priority. The given provider is used to look up specs by name.
 */
package com.e1c.g5rt.types.utils;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.types.G5GenTypeSpec;
import com.e1c.g5rt.types.G5ParameterizedType;
import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.G5TypeVariable;
import com.e1c.g5rt.types.G5TypesFormatter;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.IG5TypeRef;
import com.e1c.g5rt.types.serv.ITypeSpecByNameProvider;
import com.e1c.g5rt.utils.common.LangAlias;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class TypePresentationUtils {

	public static String typePres(IG5Type type, LangAlias langAlias, ITypeSpecByNameProvider env) {
		return G5TypesFormatter.formatUnambiguous(type, langAlias, INamespaceContext.allImportedVisibleSamePriority(), env);
	}

	/**
	 * A simple type is formatted directly, and any other spec is treated as a G5GenTypeSpec. Each
	 * of its parameters becomes a singleton set holding a type variable named after the parameter
	 * in the requested language. A spec with two parameters is therefore shown as parameterized by
	 * its own two variable names.
	 */
	public static String typePres(G5TypeSpec type, LangAlias langAlias, ITypeSpecByNameProvider env) {
		if (type instanceof G5SimpleType) {
			return typePres((IG5Type) type, langAlias, env);
		}
		else {
			G5GenTypeSpec genSpec = (G5GenTypeSpec) type;
			List<Set<G5TypeVariable>> vars = new ArrayList<>(genSpec.genParamsCount());
			for (int i = 0; i < genSpec.genParamsCount(); i++) {
				vars.add(Collections.<G5TypeVariable>singleton(G5TypeVariable.typeVariable(genSpec.genParamName(i).inLang(langAlias))));
			}
			return G5TypesFormatter.formatUnambiguous(G5ParameterizedType.parameterized(genSpec, vars), 
				langAlias, INamespaceContext.allImportedVisibleSamePriority(), env, 
				Collections.emptyList());
		}
	}

	public static String typePres(Collection<? extends IG5TypeRef> types, LangAlias langAlias, ITypeSpecByNameProvider env) {
		return G5TypesFormatter.formatUnambiguous(types, langAlias, INamespaceContext.allImportedVisibleSamePriority(), env, 
				Collections.emptyList());
	}
	
	/**
	 * Same as the overload above, but passes the optional owning type on to the formatter.
	 */
	public static String typePres(Collection<? extends IG5TypeRef> types, LangAlias langAlias, ITypeSpecByNameProvider env, @Nullable IG5Type contextOwner) {
		return G5TypesFormatter.formatUnambiguous(types, langAlias, INamespaceContext.allImportedVisibleSamePriority(), env, 
				Collections.emptyList(), contextOwner);
	}
}
