/*
 * Collects the meta-object of every ICtAttachedObjectsPart found through ServiceLoader, once at
 * class initialisation, into one shared AttachedCtMetaObjects that both compile environments
 * return as their global context.
 */
package com.e1c.g5rt.executor.compiletime.attachedobjects;

import com.e1c.g5rt.appliedobjects.api.ICtAttachedObjectsPart;
import com.e1c.g5rt.xbsl.api.IGcCtMetaObject;
import com.e1c.g5rt.xbsl.engine.runtime.AttachedCtMetaObjects;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

/**
 * Мета-объекты для окружения исполнения
 */
public final class ExecutorCtAttachedObjectsResolver {
	
	private static final AttachedCtMetaObjects ATTACHED_META_OBJECTS;

	static {
		Iterable<ICtAttachedObjectsPart> attachedObjectsParts = ServiceLoader.load(ICtAttachedObjectsPart.class);
		List<IGcCtMetaObject> attached = new ArrayList<>();
		// Entries follow the ServiceLoader iteration order; with no providers on the class path
		// the list handed to AttachedCtMetaObjects is empty.
		attachedObjectsParts.forEach(item -> attached.add(item.getMetaObject()));
		ATTACHED_META_OBJECTS = new AttachedCtMetaObjects(attached);
	}

	private ExecutorCtAttachedObjectsResolver() {
		// empty
	}
	
	public static AttachedCtMetaObjects getAttachedMetaObjects() {
		return ATTACHED_META_OBJECTS;
	}
}
