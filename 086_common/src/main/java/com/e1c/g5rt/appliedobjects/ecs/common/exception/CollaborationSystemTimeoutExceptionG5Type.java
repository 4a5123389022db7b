/*
 * Describes the collaboration system's timeout exception as a simple type with English and Russian
 * names in the standard collaboration-system namespace, deriving it from the general
 * collaboration-system exception type.
 */
package com.e1c.g5rt.appliedobjects.ecs.common.exception;

import com.e1c.g5rt.appliedobjects.ecs.common.CollaborationSystemG5Type;
import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.utils.QNames;

import java.util.Set;

public class CollaborationSystemTimeoutExceptionG5Type extends G5SimpleType
{
	private static final QNames TYPE_NAME = QNames.create(CollaborationSystemG5Type.STD_COLLABORATION_SYSTEM
			, "CollaborationSystemTimeoutException"
			, "ИсключениеТаймаутаСистемыВзаимодействия");//$NON-NLS-1$ //$NON-NLS-2$
	/** Instance of this type. */
	public static final CollaborationSystemTimeoutExceptionG5Type INSTANCE =
			new CollaborationSystemTimeoutExceptionG5Type();

	/**
	 * Instantiates a new type CollaborationSystemTimeoutException.
	 */
	public CollaborationSystemTimeoutExceptionG5Type()
	{
		super();
	}

	@Override
	public QNames getQNames()
	{
		return TYPE_NAME;
	}

	@Override
	public String getUniqueId()
	{
		// Fixed literal, kept separate from TYPE_NAME, so renaming one does not change the other.
		return "Std::CollaborationSystemTimeoutException"; //$NON-NLS-1$
	}

	@Override
	public Set<? extends IG5Type> getBaseTypes()
	{
		// The base-type set comes from the general exception type's shared instance.
		return CollaborationSystemExceptionG5Type.INSTANCE.asTypeSet();
	}
}
