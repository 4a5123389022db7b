/*
 * Supplies the compile-time meta objects for the file-related types. A fixed map, built once when
 * the class loads, pairs five type singletons with their meta object singletons. The files type
 * stays out of the map because its meta object depends on the compatibility mode and is chosen on
 * each lookup.
 */
package com.e1c.g5rt.appliedobjects.file.xbsl.compiletime.api;

import com.e1c.g5rt.appliedobjects.api.ICtEnvironmentPart;
import com.e1c.g5rt.appliedobjects.api.ITypesProvider;
import com.e1c.g5rt.appliedobjects.file.common.CopyFileOptionsG5Type;
import com.e1c.g5rt.appliedobjects.file.common.FileG5Type;
import com.e1c.g5rt.appliedobjects.file.common.FileSystemEventG5Type;
import com.e1c.g5rt.appliedobjects.file.common.FileSystemMonitorG5Type;
import com.e1c.g5rt.appliedobjects.file.common.FileTypesProvider;
import com.e1c.g5rt.appliedobjects.file.common.FilesG5Type;
import com.e1c.g5rt.appliedobjects.file.common.FindFileOptionsG5Type;
import com.e1c.g5rt.appliedobjects.file.xbsl.compiletime.CopyFileOptionsCtMetaObject;
import com.e1c.g5rt.appliedobjects.file.xbsl.compiletime.FileCtMetaObject;
import com.e1c.g5rt.appliedobjects.file.xbsl.compiletime.FileSystemEventCtMetaObject;
import com.e1c.g5rt.appliedobjects.file.xbsl.compiletime.FileSystemMonitorCtMetaObject;
import com.e1c.g5rt.appliedobjects.file.xbsl.compiletime.FilesCtMetaObject;
import com.e1c.g5rt.appliedobjects.file.xbsl.compiletime.FindFileOptionsCtMetaObject;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaObject;
import com.google.common.collect.ImmutableMap;

import java.util.Map;
import com.google.auto.service.AutoService;

/**
 * AutoService generates the ServiceLoader entry for ICtEnvironmentPart, so loaders can find this
 * part without naming it.
 */
@AutoService(ICtEnvironmentPart.class)
public final class FileCtEnvironmentPart implements ICtEnvironmentPart
{

	private static final Map<G5TypeSpec, ICompileTimeMetaObject> ENV_PART;

	static
	{
		final ImmutableMap.Builder<G5TypeSpec, ICompileTimeMetaObject> builder = new ImmutableMap.Builder<>();
		// ImmutableMap.Builder.build() throws on a duplicate key, which would fail class
		// initialization.
		builder.put(FindFileOptionsG5Type.INSTANCE, FindFileOptionsCtMetaObject.INSTANCE)
			.put(CopyFileOptionsG5Type.INSTANCE, CopyFileOptionsCtMetaObject.INSTANCE)
			.put(FileG5Type.INSTANCE, FileCtMetaObject.INSTANCE)
			.put(FileSystemEventG5Type.INSTANCE, FileSystemEventCtMetaObject.INSTANCE)
			.put(FileSystemMonitorG5Type.INSTANCE, FileSystemMonitorCtMetaObject.INSTANCE);

		ENV_PART = builder.build();

		// every type registered here must be known to the types provider
		if (!FileTypesProvider.INSTANCE.getTypes(G5CompatibilityMode.LAST)
			.containsAll(ENV_PART.keySet()))
		{
			// Thrown from a static initializer, this surfaces as ExceptionInInitializerError and
			// leaves the class unusable.
			throw new IllegalStateException();
		}

	}

	/**
	 * Static initializers run in text order, so ENV_PART is already built and checked when this
	 * instance is created.
	 */
	public static final FileCtEnvironmentPart INSTANCE = new FileCtEnvironmentPart();

	@Override
	public ITypesProvider getTypesProvider()
	{
		return FileTypesProvider.INSTANCE;
	}

	@Override
	public ICompileTimeMetaObject getMetaObject(final G5TypeSpec type, final G5CompatibilityMode compatibilityMode)
	{
		// For FilesG5Type.INSTANCE the answer varies with compatibilityMode; every other type
		// ignores the mode.
		if (type == FilesG5Type.INSTANCE)
		{
			return FilesCtMetaObject.get(compatibilityMode);
		}

		// Returns null for any type not put into the map above.
		return ENV_PART.get(type);
	}

}
