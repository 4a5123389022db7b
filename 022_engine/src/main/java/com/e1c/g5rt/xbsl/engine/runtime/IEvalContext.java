/*
 * Gives an evaluation its local module types and the meta objects of the module and current frame.
 * EvalCtContext holds compile-time meta objects. EvalRtContext holds runtime ones plus the stack
 * frame and the module under evaluation. Both store their constructor arguments as passed.
 */
package com.e1c.g5rt.xbsl.engine.runtime;

import com.e1c.g5rt.xbsl.api.IBslModuleType;
import com.e1c.g5rt.xbsl.api.IBslObjectMetaObject;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaObject;
import com.e1c.g5rt.xbsl.api.IMetaObject;
import com.e1c.g5rt.xbsl.api.IStackFrame;

import java.util.Map;

public interface IEvalContext
{
	public Map<? extends IBslModuleType, ? extends ICompileTimeMetaObject> localTypes();

	public ICompileTimeMetaObject moduleMO();

	public ICompileTimeMetaObject frameMO();

	public static final class EvalCtContext
		implements IEvalContext
	{
		/**
		 * Maps each local module type to the meta object that describes it.
		 */
		private final Map<IBslModuleType, ? extends ICompileTimeMetaObject> localTypes;
		private final ICompileTimeMetaObject moduleMO;
		private final ICompileTimeMetaObject frameMO;

		public EvalCtContext(Map<IBslModuleType, ? extends ICompileTimeMetaObject> localTypes, ICompileTimeMetaObject moduleMO, ICompileTimeMetaObject frameMO)
		{
			this.localTypes = localTypes;
			this.moduleMO = moduleMO;
			this.frameMO = frameMO;
		}

		@Override
		public Map<IBslModuleType, ? extends ICompileTimeMetaObject> localTypes()
		{
			return localTypes;
		}

		@Override
		public ICompileTimeMetaObject moduleMO()
		{
			return moduleMO;
		}

		@Override
		public ICompileTimeMetaObject frameMO()
		{
			return frameMO;
		}
	}

	public static final class EvalRtContext
		implements IEvalContext
	{
		/**
		 * The values are narrowed to object meta objects, so the runtime variant returns a more
		 * specific map type.
		 */
		private final Map<IBslModuleType, IBslObjectMetaObject> localTypes;
		private final IMetaObject moduleMO;
		private final IMetaObject frameMO;
		/**
		 * Only reachable through EvalRtContext itself, since the interface exposes neither the
		 * frame nor the eval module.
		 */
		private final IStackFrame frame;
		private final IModule evalModule;

		/**
		 * The frame comes last in the parameter list, after the eval module, which differs from
		 * the field order.
		 */
		public EvalRtContext(Map<IBslModuleType, IBslObjectMetaObject> localTypes,
							 IMetaObject moduleMO,
							 IMetaObject frameMO, IModule evalModule, IStackFrame frame)
		{
			this.localTypes = localTypes;
			this.moduleMO = moduleMO;
			this.frameMO = frameMO;
			this.evalModule = evalModule;
			this.frame = frame;
		}

		@Override
		public Map<IBslModuleType, IBslObjectMetaObject> localTypes()
		{
			return localTypes;
		}

		@Override
		public IMetaObject moduleMO()
		{
			return moduleMO;
		}

		@Override
		public IMetaObject frameMO()
		{
			return frameMO;
		}

		public IStackFrame frame()
		{
			return frame;
		}

		public IModule evalModule()
		{
			return evalModule;
		}
	}
}
