/*
 * Validates XML against an XSD 1.1 schema. The schema comes from an input stream, from a file, or
 * from the schema location hints inside the document, which a caller-supplied resource resolver
 * fetches. Every public method first builds a fresh Validator from the shared schema factory, then
 * parses the source with a namespace-aware SAX reader that does not load external entities or an
 * external DTD. The UntilFirstError variants install no error handler, so the first error is
 * thrown by the validator and rethrown as an XmlValidationG5Exception. The list-returning variants
 * attach a collecting handler and return the errors it gathered.
 */
package com.e1c.g5rt.appliedobjects.xml.runtime.validation;

import com.e1c.g5rt.appliedobjects.file.runtime.G5File;
import com.e1c.g5rt.appliedobjects.file.runtime.IFileSystemPermissionProvider;
import com.e1c.g5rt.appliedobjects.xml.common.exceptions.XmlValidationG5Exception;
import com.e1c.g5rt.appliedobjects.xml.common.validation.XmlValidatorG5Type;
import com.e1c.g5rt.appliedobjects.xml.runtime.IMessagesList;
import com.e1c.g5rt.appliedobjects.xml.runtime.IXmlResolverProvider;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.IG5TypeHolder;
import com.e1c.g5rt.types.vals.exceptions.IllegalArgumentG5Exception;
import com.e1c.g5rt.utils.common.G5Preconditions;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Validator;

import org.apache.xerces.jaxp.validation.XMLSchema11Factory;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;

/**
 * <p>
 * Common XML validation object.<br>
 * Consists validating XML by:
 * <ul>
 * <li>first error (the methods name contains {@code UntilFirstError}) or full validation</li>
 * <li>XSD schema</li>
 * </ul>
 * </p>
 * <p>
 * Methods overloadings with the same (or similar) parameters specifies either schema(XSD) is provided inside the XML
 * document or as sending stream.
 * </p>
 */
public final class G5XmlValidator implements IG5TypeHolder
{

	/**
	 * Sole instance: every operation is static and the constructor is private, so this object only
	 * gives the runtime a typed handle.
	 */
	public static final G5XmlValidator INSTANCE = new G5XmlValidator();

	/**
	 * Shared by all calls; a JAXP SchemaFactory is not thread-safe, so every use of it below is
	 * inside a lock on this object.
	 */
	private static final XMLSchema11Factory SCHEMA_FACTORY = new XMLSchema11Factory();

	/**
	 * The schema is taken from location hints in the file itself and fetched through the
	 * provider's resolver. Read permission on the file is checked before it is opened.
	 */
	public static void validateUntilFirstError(G5File source, IFileSystemPermissionProvider permissionProvider,
			IXmlResolverProvider resolverProvider)
	{
		validate(validator(resolverProvider), source, permissionProvider);
	}

	public static void validateUntilFirstError(InputStream source, IXmlResolverProvider resolverProvider)
	{
		validate(validator(resolverProvider), source);
	}

	public static void validateUntilFirstError(InputStream source, InputStream schema)
	{
		validate(validator(schema), source);
	}

	public static void validateUntilFirstError(G5File source, InputStream schema,
			IFileSystemPermissionProvider permissionProvider)
	{
		validate(validator(schema), source, permissionProvider);
	}

	public static void validateUntilFirstError(InputStream source, G5File schema,
			IFileSystemPermissionProvider permissionProvider)
	{
		validate(validator(schema, permissionProvider), source);
	}

	public static void validateUntilFirstError(G5File source, G5File schema,
			IFileSystemPermissionProvider permissionProvider)
	{
		validate(validator(schema, permissionProvider), source, permissionProvider);
	}

	/**
	 * No exception is raised for recoverable errors; each error or fatal error reported by the
	 * parser becomes one entry, in report order, and warnings are left out. For example, a
	 * document with two constraint violations yields two entries, each with the parser's message,
	 * column and line. A valid document yields an empty list.
	 */
	public static List<G5XmlValidationError> validate(InputStream source, IXmlResolverProvider resolverProvider)
	{
		ValidatorHandler validator = new ValidatorHandler(resolverProvider);
		validate(validator.validator, source);
		return validator.handler.errors;
	}

	public static List<G5XmlValidationError> validate(G5File source, IFileSystemPermissionProvider permissionProvider,
			IXmlResolverProvider resolverProvider)
	{
		ValidatorHandler validator = new ValidatorHandler(resolverProvider);
		validate(validator.validator, source, permissionProvider);
		return validator.handler.errors;
	}

	public static List<G5XmlValidationError> validate(InputStream source, InputStream schema)
	{
		ValidatorHandler validator = new ValidatorHandler(schema);
		validate(validator.validator, source);
		return validator.handler.errors;
	}

	public static List<G5XmlValidationError> validate(G5File source, InputStream schema,
			IFileSystemPermissionProvider permissionProvider)
	{
		ValidatorHandler validator = new ValidatorHandler(schema);
		validate(validator.validator, source, permissionProvider);
		return validator.handler.errors;
	}

	public static List<G5XmlValidationError> validate(InputStream source, G5File schema,
			IFileSystemPermissionProvider permissionProvider)
	{
		ValidatorHandler validator = new ValidatorHandler(schema, permissionProvider);
		validate(validator.validator, source);
		return validator.handler.errors;
	}

	public static List<G5XmlValidationError> validate(G5File source, G5File schema,
			IFileSystemPermissionProvider permissionProvider)
	{
		ValidatorHandler validator = new ValidatorHandler(schema, permissionProvider);
		validate(validator.validator, source, permissionProvider);
		return validator.handler.errors;
	}

	@Override
	public IG5Type getG5Type()
	{
		return XmlValidatorG5Type.INSTANCE;
	}

	private G5XmlValidator()
	{}

	/**
	 * The null check and the permission check both run before the file is opened. The file path
	 * becomes the system id, so relative references and reported positions are tied to it.
	 * Try-with-resources closes the stream on exit, and an IOException here is reported as a read
	 * error rather than a validation error.
	 */
	private static void validate(Validator validator, G5File source, IFileSystemPermissionProvider permissionProvider)
	{
		G5Preconditions.checkArgumentNotNull(source);
		permissionProvider.checkFileSystemRead(source);

		try (InputStream is = source.openReadableStream())
		{
			validate(validator, new StreamSource(is, source.getFilePath().toString()));
		}
		catch (IOException e)
		{
			throw new XmlValidationG5Exception(IMessagesList.MESSAGES.xml_read_error(e.getMessage()), e);
		}
	}

	/**
	 * No system id is attached, so the stream's content has no base location for relative
	 * references.
	 */
	private static void validate(Validator validator, InputStream source)
	{
		G5Preconditions.checkArgumentNotNull(source);
		validate(validator, new StreamSource(source));
	}

	private static void validate(Validator validator, StreamSource source)
	{
		try
		{
			// With no error handler installed, the first validation error surfaces here as a
			// SAXParseException.
			validator.validate(saxSource(source));
		}
		catch (IOException e)
		{
			throw new XmlValidationG5Exception(IMessagesList.MESSAGES.xml_read_error(e.getMessage()), e);
		}
		catch (SAXParseException e)
		{
			throw new XmlValidationG5Exception(IMessagesList.MESSAGES.xml_validation_error(e.getMessage()), e);
		}
		catch (SAXException e)
		{
			throw new XmlValidationG5Exception(IMessagesList.MESSAGES.xml_validation_error(e.getMessage()), e);
		}
	}

	/**
	 * The stream is closed once newSchema has compiled the schema, so the returned validator does
	 * not depend on it. A failure to open the file is reported as a schema parsing error, the same
	 * as a malformed schema.
	 */
	private static Validator validator(G5File schema, IFileSystemPermissionProvider permissionProvider)
	{
		G5Preconditions.checkArgumentNotNull(schema);
		permissionProvider.checkFileSystemRead(schema);

		try (InputStream is = schema.openReadableStream())
		{
			return validator(new StreamSource(is, schema.getFilePath().toString()));
		}
		catch (IOException e)
		{
			throw new IllegalArgumentG5Exception(IMessagesList.MESSAGES.xml_schema_parsing_error(e.getMessage()), e);
		}
	}

	private static Validator validator(InputStream schema)
	{
		G5Preconditions.checkArgumentNotNull(schema);
		return validator(new StreamSource(schema));
	}

	private static Validator validator(StreamSource source)
	{
		try
		{
			// Compilation and validator creation run under the lock; the resulting Validator
			// belongs to this call alone.
			synchronized (SCHEMA_FACTORY)
			{
				return SCHEMA_FACTORY.newSchema(saxSource(source)).newValidator();
			}
		}
		catch (SAXException e)
		{
			throw new IllegalArgumentG5Exception(IMessagesList.MESSAGES.xml_schema_parsing_error(e.getMessage()), e);
		}
	}

	/**
	 * A new SAXParserFactory is created on each call. Namespace awareness is required for schema
	 * validation, and the three features stop the parser from fetching external general entities,
	 * external parameter entities or an external DTD.
	 */
	private static SAXSource saxSource(StreamSource source) throws SAXException
	{
		try
		{
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			XMLReader reader = factory.newSAXParser().getXMLReader();
			// Only the byte stream and the system id are carried over from the StreamSource.
			InputSource input = new InputSource(source.getInputStream());
			input.setSystemId(source.getSystemId());
			return new SAXSource(reader, input);
		}
		catch (ParserConfigurationException e)
		{
			// Wrapping in SAXException routes a parser configuration failure through each caller's
			// SAXException branch. When building a validator it becomes a schema parsing error;
			// when validating it becomes a validation error.
			throw new SAXException(e);
		}
	}

	private static Validator validator(IXmlResolverProvider resolverProvider)
	{
		try
		{
			Validator validator;
			synchronized (SCHEMA_FACTORY)
			{
				// newSchema() with no source gives a schema that reads its grammar from the
				// document's own schema location hints during validation.
				validator = SCHEMA_FACTORY.newSchema().newValidator();
			}
			// Set outside the lock because the validator is local to this call; the resolver loads
			// the schemas those hints refer to.
			validator.setResourceResolver(resolverProvider.getResourceResolver());
			return validator;
		}
		catch (SAXException e)
		{
			throw new IllegalArgumentG5Exception(IMessagesList.MESSAGES.xml_schema_parsing_error(e.getMessage()), e);
		}
	}

	/**
	 * Installing a handler changes how the validator reports errors: each one goes to the handler
	 * instead of being thrown.
	 */
	private static G5ErrorHandler createAndSetErrorHandler(Validator validator)
	{
		G5ErrorHandler handler = new G5ErrorHandler();
		validator.setErrorHandler(handler);
		return handler;
	}

	/**
	 * Records errors instead of throwing them; warnings are dropped.
	 */
	private static class G5ErrorHandler implements ErrorHandler
	{

		List<G5XmlValidationError> errors = new ArrayList<>();

		G5ErrorHandler()
		{}

		@Override
		public void warning(SAXParseException e)
		{}

		@Override
		public void error(SAXParseException e)
		{
			// The SAX exception reports -1 for column or line when it has no position for the
			// error.
			errors.add(new G5XmlValidationError(e.getMessage(), e.getColumnNumber(), e.getLineNumber()));
		}

		@Override
		public void fatalError(SAXParseException e)
		{
			errors.add(new G5XmlValidationError(e.getMessage(), e.getColumnNumber(), e.getLineNumber()));
		}

	}

	/**
	 * Pairs a fresh validator with its installed handler, so the public validate methods can read
	 * handler.errors after validating; each instance serves one call.
	 */
	private static class ValidatorHandler
	{

		Validator validator;

		G5ErrorHandler handler;

		ValidatorHandler(IXmlResolverProvider resolverProvider)
		{
			validator = G5XmlValidator.validator(resolverProvider);
			handler = G5XmlValidator.createAndSetErrorHandler(validator);
		}

		ValidatorHandler(G5File schema, IFileSystemPermissionProvider permissionProvider)
		{
			validator = G5XmlValidator.validator(schema, permissionProvider);
			handler = G5XmlValidator.createAndSetErrorHandler(validator);
		}

		ValidatorHandler(InputStream schema)
		{
			validator = G5XmlValidator.validator(schema);
			handler = G5XmlValidator.createAndSetErrorHandler(validator);
		}
	}

}
