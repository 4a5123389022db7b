/*
 * Validates XML for the applied language by dispatching to static G5XmlValidator methods according
 * to the runtime kinds of schema and source. The schema may be null, a file or a readable stream,
 * and the source a file or a readable stream, giving six combinations for each operation.
 * validateUntilFirstError returns nothing, while validate returns the collected errors wrapped as
 * an array of validation-error values. Both methods first fetch the file-permission and resolver
 * services from the calling process, and any other schema or source kind ends in an
 * illegal-argument error.
 */
package com.e1c.g5rt.appliedobjects.xml.xbsl.runtime.validation;

import com.e1c.g5rt.appliedobjects.file.common.FileG5Type;
import com.e1c.g5rt.appliedobjects.file.runtime.G5File;
import com.e1c.g5rt.appliedobjects.file.runtime.IFileSystemPermissionProvider;
import com.e1c.g5rt.appliedobjects.stream.common.ReadableStreamG5Type;
import com.e1c.g5rt.appliedobjects.xml.common.validation.XmlValidationErrorG5Type;
import com.e1c.g5rt.appliedobjects.xml.runtime.IXmlResolverProvider;
import com.e1c.g5rt.appliedobjects.xml.runtime.validation.G5XmlValidationError;
import com.e1c.g5rt.appliedobjects.xml.runtime.validation.G5XmlValidator;
import com.e1c.g5rt.appliedobjects.xml.xbsl.compiletime.validation.IXmlValidatorBslInterface;
import com.e1c.g5rt.types.collections.iface.IG5ReadableArray;
import com.e1c.g5rt.types.collections.impl.G5ReadableArray;
import com.e1c.g5rt.types.vals.exceptions.IllegalArgumentG5Exception;
import com.e1c.g5rt.xbsl.api.IBslProcess;

import java.io.InputStream;
import java.util.List;

public final class XmlValidatorBslImpl
		implements IXmlValidatorBslInterface<G5XmlValidator, IG5ReadableArray<G5XmlValidationError>, Object> {

	/**
	 * Every applied-language validator resolves to the single G5XmlValidator.INSTANCE.
	 */
	@Override
	public G5XmlValidator getInstance() {
		return G5XmlValidator.INSTANCE;
	}

	@Override
	public void validateUntilFirstError(G5XmlValidator caller,
										Object source,
										Object schema,
										IBslProcess process) {
		// The services passed on vary by branch. The permission provider goes to each call where
		// the source or the schema is a file, the resolver goes only to calls without a schema,
		// and the stream-source, stream-schema call gets neither service.
		IFileSystemPermissionProvider fileSystemPermissionProvider = process.getService(IFileSystemPermissionProvider.class);
		IXmlResolverProvider xmlResolverProvider = process.getService(IXmlResolverProvider.class);

		// A null schema is tested first, before any type test on the schema.
		if (schema == null) {
			if (FileG5Type.INSTANCE.canValueBeAssigned(source)) {
				G5XmlValidator.validateUntilFirstError((G5File) source, fileSystemPermissionProvider, xmlResolverProvider);
			} else if (ReadableStreamG5Type.INSTANCE.canValueBeAssigned(source)) {
				G5XmlValidator.validateUntilFirstError((InputStream) source, xmlResolverProvider);
			} else {
				throw new IllegalArgumentG5Exception("unsupported source type");
			}
		} else if (FileG5Type.INSTANCE.canValueBeAssigned(schema)) {
			// A file schema is validated with the permission provider even when the source is a
			// stream.
			if (FileG5Type.INSTANCE.canValueBeAssigned(source)) {
				G5XmlValidator.validateUntilFirstError((G5File) source, (G5File) schema, fileSystemPermissionProvider);
			} else if (ReadableStreamG5Type.INSTANCE.canValueBeAssigned(source)) {
				G5XmlValidator.validateUntilFirstError((InputStream) source, (G5File) schema, fileSystemPermissionProvider);
			} else {
				throw new IllegalArgumentG5Exception("unsupported source type");
			}
		} else if (ReadableStreamG5Type.INSTANCE.canValueBeAssigned(schema)) {
			if (FileG5Type.INSTANCE.canValueBeAssigned(source)) {
				G5XmlValidator.validateUntilFirstError((G5File) source, (InputStream) schema, fileSystemPermissionProvider);
			} else if (ReadableStreamG5Type.INSTANCE.canValueBeAssigned(source)) {
				G5XmlValidator.validateUntilFirstError((InputStream) source, (InputStream) schema);
			} else {
				throw new IllegalArgumentG5Exception("unsupported source type");
			}
		} else {
			// A schema that is neither null, a file nor a stream ends here, with the same message
			// that an unsupported source gets.
			throw new IllegalArgumentG5Exception("unsupported source type");
		}
	}

	@Override
	public IG5ReadableArray<G5XmlValidationError> validate(G5XmlValidator caller,
														   Object source,
														   Object schema,
														   IBslProcess process) {
		IFileSystemPermissionProvider fileSystemPermissionProvider = process.getService(IFileSystemPermissionProvider.class);
		IXmlResolverProvider xmlResolverProvider = process.getService(IXmlResolverProvider.class);

		// This method uses the same dispatch as validateUntilFirstError. Unmatched source kinds
		// drop out of the branches to the single throw at the end instead of throwing inside each
		// branch.
		if (schema == null) {
			if (FileG5Type.INSTANCE.canValueBeAssigned(source)) {
				return wrap(G5XmlValidator.validate((G5File) source, fileSystemPermissionProvider, xmlResolverProvider));
			} else if (ReadableStreamG5Type.INSTANCE.canValueBeAssigned(source)) {
				return wrap(G5XmlValidator.validate((InputStream) source, xmlResolverProvider));
			}
		} else if (FileG5Type.INSTANCE.canValueBeAssigned(schema)) {
			if (FileG5Type.INSTANCE.canValueBeAssigned(source)) {
				return wrap(G5XmlValidator.validate((G5File) source, (G5File) schema, fileSystemPermissionProvider));
			} else if (ReadableStreamG5Type.INSTANCE.canValueBeAssigned(source)) {
				return wrap(G5XmlValidator.validate((InputStream) source, (G5File) schema, fileSystemPermissionProvider));
			}
		} else if (ReadableStreamG5Type.INSTANCE.canValueBeAssigned(schema)) {
			if (FileG5Type.INSTANCE.canValueBeAssigned(source)) {
				return wrap(G5XmlValidator.validate((G5File) source, (InputStream) schema, fileSystemPermissionProvider));
			} else if (ReadableStreamG5Type.INSTANCE.canValueBeAssigned(source)) {
				return wrap(G5XmlValidator.validate((InputStream) source, (InputStream) schema));
			}
		}

		// This is reached by an unsupported schema kind, or by an unsupported source under any
		// supported schema kind.
		throw new IllegalArgumentG5Exception("unsupported source type");
	}

	/**
	 * Wraps the validator's plain list as an applied array typed with the validation-error type;
	 * the raw cast adapts the wrapper's return type to the declared one.
	 */
	private IG5ReadableArray<G5XmlValidationError> wrap(List<G5XmlValidationError> list) {
		return (IG5ReadableArray) G5ReadableArray.wrapItems(XmlValidationErrorG5Type.INSTANCE, list);
	}
}
