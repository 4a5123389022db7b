/*
 * Describes the annotation type whose value is CheckValueUsageG5Annotation: createValue takes no
 * arguments and hands back the shared singleton, the type reports METHS as its targets and
 * disallows use on overrides, and it is identified by a unique id and a qualified name in the
 * standard checks namespace with English and Russian forms.
 */
package com.e1c.g5rt.xbsl.api.annotations;

import com.e1c.g5rt.types.G5AnnotationType;
import com.e1c.g5rt.types.base.StdBaseNs;
import com.e1c.g5rt.types.base.TSTypeMap;
import com.e1c.g5rt.types.utils.QNames;
import com.e1c.g5rt.types.vals.G5Annotation;
import com.google.common.base.Preconditions;

import java.util.Set;

@TSTypeMap(tsValueClass = "CheckValueUsageG5Annotation", tsTypeValue = "checkValueUsageG5Type",
	tsValueClassPackage = "Types/Annotations/CheckValueUsageG5Annotation",
	tsTypeValuePackage = "Types/Annotations/CheckValueUsageG5Annotation")
public final class CheckValueUsageG5Type extends G5AnnotationType
{
	public static final CheckValueUsageG5Type INSTANCE = new CheckValueUsageG5Type();

	private static final QNames TYPE_NAME = QNames.create(StdBaseNs.STD_ANNOTATIONS_CHECKS, "CheckValueUsage",
		"ПроверятьИспользованиеЗначения");

	private CheckValueUsageG5Type()
	{
		super();
	}

	@Override
	public G5Annotation createValue(Object... args)
	{
		// Any argument fails with IllegalArgumentException, because the annotation carries no
		// parameters.
		Preconditions.checkArgument(args.length == 0);
		return CheckValueUsageG5Annotation.INSTANCE;
	}

	@Override
	public boolean canBeOnOverride()
	{
		return false;
	}

	@Override
	public Set<G5AnnotationTarget> getTargets()
	{
		return G5AnnotationTarget.METHS;
	}

	@Override
	public String getUniqueId()
	{
		return "#CheckValueUsage";
	}

	@Override
	public QNames getQNames()
	{
		return TYPE_NAME;
	}

}
