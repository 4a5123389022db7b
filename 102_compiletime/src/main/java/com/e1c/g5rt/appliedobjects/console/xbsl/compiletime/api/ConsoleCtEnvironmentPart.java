/*
 * Plugs the console type into the compile-time environment. @AutoService generates a service entry
 * so ServiceLoader can find this part. It hands out the console types provider. It maps only
 * ConsoleG5Type.INSTANCE to the compile-time singleton.
 */
package com.e1c.g5rt.appliedobjects.console.xbsl.compiletime.api;

import com.e1c.g5rt.appliedobjects.api.ICtEnvironmentPart;
import com.e1c.g5rt.appliedobjects.api.ITypesProvider;
import com.e1c.g5rt.appliedobjects.console.common.ConsoleG5Type;
import com.e1c.g5rt.appliedobjects.console.common.ConsoleTypeProvider;
import com.e1c.g5rt.appliedobjects.console.xbsl.compiletime.ConsoleCtMetaObject;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaObject;
import com.google.auto.service.AutoService;

/**
 * Compile time Console provider
 */
@AutoService(ICtEnvironmentPart.class)
public final class ConsoleCtEnvironmentPart implements ICtEnvironmentPart
{

	public ITypesProvider getTypesProvider()
	{
		return ConsoleTypeProvider.INSTANCE;
	}

	/**
	 * Returns null for any other type, leaving it to other parts. The compatibility mode does not
	 * affect the result.
	 */
	public ICompileTimeMetaObject getMetaObject(G5TypeSpec ig5Type, G5CompatibilityMode cmptMode)
	{
		if (ConsoleG5Type.INSTANCE.equals(ig5Type))
		{
			return ConsoleCtMetaObject.INSTANCE;
		}
		else
		{
			return null;
		}
	}

}
