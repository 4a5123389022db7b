package com.e1c.g5rt.appliedobjects.file.runtime.visitors;

import com.e1c.g5rt.appliedobjects.file.runtime.G5File;
import com.e1c.g5rt.appliedobjects.file.runtime.IFileSystemPermissionProvider;

import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;
import java.util.List;

import java8.util.function.Predicate;

import org.slf4j.Logger;

/**
 * Collects the paths accepted by the predicate, files and directories alike, into a list of G5File
 * during a Files.walkFileTree traversal. In silent mode, I/O failures are logged and the walk
 * continues; otherwise the failure is rethrown and aborts the walk.
 */
public final class FilterableFileVisitor extends SimpleFileVisitor<Path> {

	private final Predicate<Path> predicate; 
	private final Logger logger;
	private final boolean silentMode;
	private final List<G5File> result = new ArrayList<>();
	private final IFileSystemPermissionProvider permissionProvider;

	public FilterableFileVisitor(IFileSystemPermissionProvider permissionProvider, Predicate<Path> predicate, Logger logger,
			boolean silentMode) {
		this.predicate = predicate;
		this.logger = logger;
		this.silentMode = silentMode;
		this.permissionProvider = permissionProvider;
	}

	@Override
	public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) throws IOException {
		if (predicate.test(file)) {
			result.add(new G5File(permissionProvider, file));
		}
		return super.visitFile(file, attrs);
	}

	@Override
	public FileVisitResult visitFileFailed(Path file, IOException exc) throws IOException {
		if (silentMode) {
			logger.warn("Access denied for file " + file.toAbsolutePath().toString(), exc);
			return FileVisitResult.CONTINUE;
		} 
		throw exc;
	}

	@Override
	public FileVisitResult postVisitDirectory(Path dir, IOException exc) throws IOException {
		// A directory is tested only after all its entries are visited without error, so it is
		// added after its contents.
		if (exc == null) {
			if (predicate.test(dir)) {
				result.add(new G5File(permissionProvider, dir));
			}
		}
		
		if (silentMode) {
			// Swallowed only in silent mode; otherwise the superclass rethrows the exception.
			if (exc != null) {
				logger.warn("Access denied for directory " + dir.toAbsolutePath().toString());
				return FileVisitResult.CONTINUE;
			}
			
		} 
	
		return super.postVisitDirectory(dir, exc);
	}

	/**
	 * Returns the live list, not a copy, in traversal order.
	 */
	public List<G5File> getResult() {
		return result;
	}

}
