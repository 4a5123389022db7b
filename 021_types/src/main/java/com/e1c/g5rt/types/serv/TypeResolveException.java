package com.e1c.g5rt.types.serv;

/**
 * Исключение, которое может быть брошено при попытке разрешить тип.
 */
public class TypeResolveException extends IllegalArgumentException
	{
	private final String signature;
	private final String segment;
	private final ErrorKind kind;

	public TypeResolveException(String signature, String segment, ErrorKind kind)
		{
		this(signature, segment, kind, null);
		}

	public TypeResolveException(String signature, String segment, ErrorKind kind, Throwable cause)
		{
		// The message joins signature, segment and kind, e.g. "A<B>: B NOT_FOUND"; null arguments
		// appear as "null".
		super(signature + ": " + segment + " " + kind, cause);

		this.signature = signature;
		this.segment = segment;
		this.kind = kind;
		}


	public String getSignature()
		{
		return signature;
		}


	public String getSegment()
		{
		return segment;
		}


	public ErrorKind getKind()
		{
		return kind;
		}


	/**
	 * Distinguishes the reasons a type signature could not be resolved, so callers can react by
	 * kind instead of parsing the message.
	 */
	public enum ErrorKind
		{
		/**
		 * Тип структурно не соответствует формату типа (лишние скобки, незакрытые кавычки, и так далее)
		 */
		BROKEN_STRUCTURE,
		/**
		 * Тип не найден
		 */
		NOT_FOUND,
		/**
		 * Для типа существует несколько вариантов разрешения
		 */
		AMBIGUOUS,
		/**
		 * Тип не принимает список параметров
		 */
		UNEXPECTED_GEN_ARGS,
		/**
		 * Тип принимает параметры по имени, но передано позиционное аргументы
		 */
		GEN_ONLY_NAMED_EXPECTED,
		/**
		 * При вызове обобщенного типа позиционный аргумент следует лексически после именованного
		 */
		GEN_POS_AFTER_NAMED,
		/**
		 * Аргумент с одним и тем же именем передан более одного раза
		 */
		GEN_DUPLICATE_ARG,
		/**
		 * Не удалось найти параметр обобщенного типа с заданным именем
		 */
		GEN_UNKNOWN_ARG,
		/**
		 * Параметр обобщенного типа уже был связан с типом
		 */
		GEN_ARG_BOUND,
		/**
		 * Обязательный аргумент для обобщенного типа не был передан
		 */
		GEN_NO_REQUIRED_ARG,
		/**
		 * Слишком много позиционных аргументов для параметров обобщенного типа
		 */
		GEN_TOO_MANY_ARGS
		}
	}
