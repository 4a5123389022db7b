package com.e1c.g5rt.appliedobjects.ecs.runtime;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.appliedobjects.processingimage.runtime.IProcessingImageProvider;

import java.util.concurrent.ScheduledExecutorService;

public final class EcsFactory {
	private EcsFactory() {
	}

	/**
	 * Создает объект Ecs
	 * 
	 * @param externalExecutorService - переданный извне объект ScheduledExecutorService
	 * @param processingImageProvider - поставщик обработки изображений
	 * @return созданный объект Ecs
	 */
	public static Ecs createEcsWithExternalExecutorService(
			@Nonnull ScheduledExecutorService externalExecutorService,
    		IProcessingImageProvider processingImageProvider) {
		// The executor comes from the caller; whether Ecs shuts it down is decided inside Ecs.
		return new Ecs(externalExecutorService, processingImageProvider);
	}

	/**
	 * Uses the Ecs constructor that takes no executor.
	 */
	public static Ecs createEcs( IProcessingImageProvider processingImageProvider ) {
		return new Ecs( processingImageProvider );
	}
}
