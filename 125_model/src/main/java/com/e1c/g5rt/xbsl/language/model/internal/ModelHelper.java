/*
 * Static helpers over the xBSL syntax model. They turn compound type names into TypeInfo, read a
 * doc comment from the Xtext node model, and inspect module item annotations for implementation,
 * override and visibility scope. They also render method invocations, parameter lists and method
 * references back to source-like text. No state is kept; each method works only on its arguments
 * and the two string constants, and the renderers share toStringTypes for comma-separated argument
 * lists.
 */
package com.e1c.g5rt.xbsl.language.model.internal;

import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.annotations.G5VisibilityScopeAnnotation;
import com.e1c.g5rt.types.annotations.G5VisibilityScopeAnnotationsHelper;
import com.e1c.g5rt.types.annotations.ImplementationG5Annotation;
import com.e1c.g5rt.types.annotations.OverrideG5Annotation;
import com.e1c.g5rt.types.utils.IName;
import com.e1c.g5rt.types.utils.IPName;
import com.e1c.g5rt.types.utils.Name;
import com.e1c.g5rt.types.utils.Namespace;
import com.e1c.g5rt.types.utils.PQName;
import com.e1c.g5rt.types.utils.QName;
import com.e1c.g5rt.types.utils.VisibilityScope;
import com.e1c.g5rt.types.vals.G5Annotation;
import com.e1c.g5rt.xbsl.language.model.Annotation;
import com.e1c.g5rt.xbsl.language.model.AstNode;
import com.e1c.g5rt.xbsl.language.model.BslObject;
import com.e1c.g5rt.xbsl.language.model.CompoundTypeName;
import com.e1c.g5rt.xbsl.language.model.FeatureName;
import com.e1c.g5rt.xbsl.language.model.GenParam;
import com.e1c.g5rt.xbsl.language.model.IResolvableLiteral;
import com.e1c.g5rt.xbsl.language.model.ITypeName;
import com.e1c.g5rt.xbsl.language.model.MethodInvocation;
import com.e1c.g5rt.xbsl.language.model.MethodRef;
import com.e1c.g5rt.xbsl.language.model.ModelPackage;
import com.e1c.g5rt.xbsl.language.model.ModuleItem;
import com.e1c.g5rt.xbsl.language.model.NamedParam;
import com.e1c.g5rt.xbsl.language.model.ObjectConstructor;
import com.e1c.g5rt.xbsl.language.model.ParamsContainer;
import com.e1c.g5rt.xbsl.language.model.TypeInfo;
import com.google.common.base.Strings;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtext.TerminalRule;
import org.eclipse.xtext.nodemodel.BidiTreeIterator;
import org.eclipse.xtext.nodemodel.ICompositeNode;
import org.eclipse.xtext.nodemodel.ILeafNode;
import org.eclipse.xtext.nodemodel.INode;
import org.eclipse.xtext.nodemodel.util.NodeModelUtils;

public class ModelHelper
{
	public static final String NL_RULE_NAME = "NL";
	/**
	 * findComment compares a terminal rule's name with this value case-insensitively.
	 */
	public static final String DOC_COMMENT_TERMINAL_NAME = "DOC_COMMENT";

	/**
	 * Returns fully qualified type name from a segments sequence with a '.' delimiter
	 */
	public static String getTypeName(List<String> segments)
	{
		StringBuilder sb = new StringBuilder();
		for (String segment : segments)
		{
			// The delimiter goes only before later segments, so ["a", "b", "c"] gives "a.b.c", and
			// an empty list gives "".
			if (sb.length() != 0)
			{
				sb.append('.');
			}
			sb.append(segment);
		}
		return sb.toString();
	}

	public static IName asName(List<String> namespaces, String name)
	{
		// An empty namespace list yields a simple Name. Otherwise the list becomes the namespace
		// of a qualified name, so (["a", "b"], "C") qualifies C by the namespace built from a and
		// b.
		return namespaces.isEmpty()
			? new Name(name)
			: QName.create(Namespace.create(namespaces), name)
			;
	}

	public static TypeInfo produceTypeInfo(CompoundTypeName ctn)
	{
		// A null or empty compound name means no type was written, which is reported as T_UNKNOWN
		// rather than as an error.
		if (ctn == null || ctn.getTypeNames().isEmpty())
			return TypeInfo.T_UNKNOWN;

		EList<ITypeName> typeNames = ctn.getTypeNames();
		// A HashSet collapses repeated types, so a compound name listing the same type twice
		// contributes it once.
		Set<IG5Type> types = new HashSet<>(typeNames.size());
		for (ITypeName tn : typeNames)
		{
			if (tn.getG5Type() == null)
			{
				// Если хоть одно имя в составном типом имени не содержит тип, то нельзя
				// однозначно быть уверенным в тех типах, которые известны.
				// TODO: возможно, стоит сохранять те типы, которые известны?
				return TypeInfo.T_ERROR;
			}
			else
			{
				types.add(tn.getG5Type());
			}
		}

		// The collected set is handed to emptyToError instead of being wrapped directly.
		return TypeInfo.emptyToError(types);
	}

	/**
	 * Unlike produceTypeInfo, this reads the TypeInfo held by the compound name itself instead of
	 * rebuilding it from the parts; only null is handled here.
	 */
	public static TypeInfo getTypeInfo(CompoundTypeName ctn)
	{
		if (ctn == null)
		{
			return TypeInfo.T_UNKNOWN;
		}

		return ctn.getTypeInfo();
	}

	/**
	 * This function returns the text of the doc-comment associated with a supplied eObject.
	 * It walks the node model of the object and inspects its leading hidden leaves,
	 * stopping at the first visible leaf.
	 */
	public static String findComment(EObject o)
	{
		// NodeModelUtils returns null for an object with no attached node, such as one built in
		// code rather than parsed, and then there is no comment to find.
		ICompositeNode node = NodeModelUtils.getNode(o);
		if (node == null)
		{
			return null;
		}

		// The tree iterator visits the node and its descendants in document order, so the leading
		// hidden tokens before the object's text are seen first.
		BidiTreeIterator<INode> iterator = node.getAsTreeIterable().iterator();
		while (iterator.hasNext())
		{
			INode abstractNode = iterator.next();
			if (!(abstractNode instanceof ILeafNode))
			{
				continue;
			}

			// Stopping at the first visible leaf keeps a doc comment inside the object's body from
			// being taken as its own.
			if (!((ILeafNode) abstractNode).isHidden())
			{
				return null; // have found some visible, means we have gone too deep
			}

			//need to be actually TerminalRule
			if (abstractNode.getGrammarElement() instanceof TerminalRule &&
				DOC_COMMENT_TERMINAL_NAME.equalsIgnoreCase(
					((TerminalRule) abstractNode.getGrammarElement()).getName()
				)
			)
			{
				// The leaf text is returned as written, with the comment's delimiters still in it.
				return ((ILeafNode) abstractNode).getText();
			}
		}

		return null;
	}

	public static boolean isAbstractMethod(EObject o)
	{
		// An item counts as abstract only when its containing feature is the module's
		// abstract-methods reference, compared by identity with the EMF literal.
		return o.eContainingFeature() == ModelPackage.Literals.MODULE__ABSTRACT_METHODS;
	}

	public static boolean hasImplementation(ModuleItem o)
	{
		for (Annotation annotation : o.getAnnotations())
		{
			// Annotations are matched by identity with the singleton instance, so one whose
			// instance is some other object does not count.
			if (annotation.getInstance() == ImplementationG5Annotation.INSTANCE)
			{
				return true;
			}
		}

		return false;
	}

	public static boolean hasOverrideAnnotation(ModuleItem o)
	{
		for (Annotation annotation : o.getAnnotations())
		{
			if (annotation.getInstance() == OverrideG5Annotation.INSTANCE)
			{
				return true;
			}
		}

		return false;
	}

	public static VisibilityScope getScope(ModuleItem o)
	{
		for (Annotation annotation : o.getAnnotations())
		{
			// Annotations with a null or empty name are skipped before either the instance test or
			// the name lookup is tried.
			if (Strings.isNullOrEmpty(annotation.getName()))
			{
				continue;
			}

			if (annotation.getInstance() instanceof G5VisibilityScopeAnnotation)
			{
				// A resolved visibility annotation supplies the scope through its G5 type, and the
				// first such annotation in declaration order wins.
				return ((G5VisibilityScopeAnnotation) annotation.getInstance()).getG5Type().getAnnotationScopeValue();
			}

			// For an annotation without a resolved visibility instance, the scope is looked up by
			// name. A qualified PQName is first converted to a QName; any other name is cast to
			// Name.
			IPName pname = annotation.asName();
			VisibilityScope scope = G5VisibilityScopeAnnotationsHelper.getScopeByName(
				pname instanceof PQName ? QName.create((PQName) pname) : (Name) pname);

			if (scope != null)
			{
				return scope;
			}
		}

		// An item with no annotation that yields a scope defaults to LOCAL.
		return VisibilityScope.LOCAL;
	}

	public static String join(List<? extends Object> nodes, String delim)
	{
		// Each element is rendered with toString and joined with delim, so [1, 2] with ", " gives
		// "1, 2", and an empty list gives "".
		return StreamSupport.stream(nodes)
			.map(Object::toString)
			.collect(
				Collectors.joining(delim)
			);
	}

	public static String toStringMI(MethodInvocation dmi)
	{
		// The arguments rely on the params object's own toString between the parentheses. Generic
		// arguments appear only when present, e.g. "foo<T>(x)".
		return dmi.getPrefix()
			+ toStringGenParams(dmi.getGenParams())
			+ "(" + dmi.getParams() + ")"
			;
	}

	public static String toStringPC(ParamsContainer pc)
	{
		StringBuilder sb = new StringBuilder();

		for (NamedParam p : pc.getParams())
		{
			if (sb.length() != 0)
			{
				sb.append(", ");
			}

			// Named arguments print as "name = value" and positional ones as the bare value, so
			// one named and one positional argument give "a = 1, 2".
			if (p.hasName())
			{
				sb.append(p.getName());
				sb.append(" = ");
			}

			sb.append(p.getValue());
		}

		return sb.toString();
	}

	private static String toStringGenParams(List<GenParam> genArgs)
	{
		return toStringTypes("<", genArgs, ">");
	}

	private static String toStringTypes(String prefix, List<? extends AstNode> types, String postfix)
	{
		// An empty list returns "" without prefix or postfix, so no "<>" appears when there are no
		// generic arguments. [T, U] with "<" and ">" gives "<T, U>".
		if (types.isEmpty())
		{
			return "";
		}

		StringBuilder sb = new StringBuilder();
		for (AstNode arg : types)
		{
			if (sb.length() != 0)
			{
				sb.append(", ");
			}
			sb.append(arg.toString());
		}
		sb.append(postfix);
		return prefix + sb;
	}

	public static String getLiteralContent(IResolvableLiteral literal)
	{
		ICompositeNode node = NodeModelUtils.getNode(literal);
		final String literalText = node.getText();
		// Content is the text strictly between the first '{' and the last '}', so "x{abc}" gives
		// "abc". The literal must have a node whose text contains a '}'.
		final int contentStart = literalText.indexOf("{");
		final int contentEnd = literalText.lastIndexOf("}");
		return literalText.substring(contentStart + 1, contentEnd);
	}

	public static String toStringMR(MethodRef ref)
	{
		StringBuilder sb = new StringBuilder();
		// The type-literal branch renders "&Type.new" or "&Type.m<...>". Other references get an
		// optional "global." or "this." context, the first name, their segments and generic
		// arguments, and finally optional explicit parameter types.
		sb.append("&");

		if (ref.getTypeLiteral() != null)
		{
			sb.append(ref.getTypeLiteral());

			if (ref.isCtor())
			{
				sb.append(".new");
			}
			else
			{
				// In the type-literal form only the first segment is printed, as the method name.
				sb.append(".").append(ref.getSegments().get(0));
				sb.append(toStringGenParams(ref.getMethGenParams()));
			}
		}
		else
		{
			//Сначала выводится explicit context
			if (ref.isExplicitGlobalCtx())
			{
				sb.append("global.");
			}
			else
			if (ref.isExplicitObjectCtx())
			{
				sb.append("this.");
			}

			sb.append(ref.getFirst());

			// Without segments the generic arguments attach straight to the first name, giving for
			// example "&List<T>.new".
			if (ref.getSegments().isEmpty())
			{
				//[.new] => это его частный случай, вывод совпадает
				//Нет сегментов -> родительская сущность это концовка
				//Либо тип, а за ним метод
				sb.append(toStringGenParams(ref.getGenParams())); //<> => группа относится к типу/методу напрямую
				if (ref.isCtor())
				{
					sb.append(".new");
				}
			}
			else
			{
				// Here the generic list sits between the type path and the method name, as in
				// "&a.B<T>.m<U>".
				if (ref.isDotAfterGen())
				{
					//Случай когда >.[
					//вызов метода экземпляра класса

					//0: first + ScopedReference
					//1: first + ScopedReference
					//2: []? -> means [] || empty
					//3: "." + IdOrReference
					//4: new

					List<FeatureName> segments;

					// For a constructor every segment belongs to the type path. Otherwise the last
					// segment is the method name and is printed after the generic arguments.
					if (ref.isCtor()) //[]? -> means [] || empty
					{
						segments = ref.getSegments();
					}
					else
					{
						segments = ref.getSegments().subList(0, ref.getSegments().size() - 1);
					}

					if (!segments.isEmpty())
					{
						for (FeatureName seg : segments)
						{
							//0: first + .ScopedReference
							//1: first + .ScopedReference

							sb.append(".").append(seg);
						}
					}

					//2: [] -> means []
					sb.append(toStringGenParams(ref.getGenParams()));

					//3: .IdOrReference
					//4: new
					if (ref.isCtor())
					{
						sb.append(".new");
					}
					else
					{
						//3: last
						FeatureName methName = ref.getSegments().get(ref.getSegments().size() - 1);
						sb.append(".").append(methName);

						//4: [] -> means []?
						sb.append(toStringGenParams(ref.getMethGenParams())); //<>
					}
				}
				else
				{
					//Здесь находится как JustRef, так и typeRef + [.IdOrReference]?
					List<FeatureName> segments = ref.getSegments().subList(0, ref.getSegments().size());
					for (FeatureName seg : segments)
					{
						//0: first + .ScopedReference
						//1: first + .ScopedReference

						sb.append(".").append(seg);
					}

					//2: [] -> means []
					sb.append(toStringGenParams(ref.getGenParams()));
				}
			}
		}

		// Explicit parameter types print as "(T1, T2)". An empty list still gives "()" because the
		// parentheses are added outside toStringTypes.
		if (ref.isExplicitMethodParams())
		{
			sb.append("(")
				.append(toStringTypes("", ref.getMethodParams(), ""))
				.append(")")
			;
		}
		return sb.toString();
	}

	public static Set<G5Annotation> getCtorAnnotations(BslObject obj)
	{
		if (obj.getCtors().isEmpty())
		{
			// Collections.emptySet is immutable, so callers must not add to the result when the
			// object has no constructors.
			return Collections.emptySet();
		}

		// Only the first constructor's annotations are taken into account
		ObjectConstructor ctor = obj.getCtors().get(0);
		return ctor.getBindedAnnotations();
	}
}
