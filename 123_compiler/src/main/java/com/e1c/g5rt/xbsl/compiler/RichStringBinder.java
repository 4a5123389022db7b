package com.e1c.g5rt.xbsl.compiler;

import com.e1c.g5rt.xbsl.language.model.RichStrPartKind;
import com.e1c.g5rt.xbsl.language.model.RichString;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.eclipse.xtext.nodemodel.ICompositeNode;
import org.eclipse.xtext.nodemodel.INode;
import org.eclipse.xtext.nodemodel.util.NodeModelUtils;
import org.eclipse.xtext.util.LineAndColumn;

/**
 * Связывание (биндинг) многострочных строк и строк с внедрениями.
 * */
public final class RichStringBinder
{
	private static final char NBS = (char) 0x00A0;

	private static final int U_CODE_LEN = 5;

	/**
	 * Паттерн для разбиения текста на строки.
	 * (\r\n|\r|\n)
	 */
	private static final Pattern LE_PATTERN = Pattern.compile("(\r\n|\r|\n)");

	/**
	 * Связывание (биндинг) для многострочных строк и внедрений.
	 * */
	public static void bindRichString(RichString str, IDiagnosticsCollector diagnosticsCollector)
	{
		final ICompositeNode node = NodeModelUtils.getNode(str);

		List<String> lines = new ArrayList<>();
		int linesCount = 0;

		// нужно убрать null аттрибуты
		List<String> fixed = StreamSupport.stream(str.getLiterals()).filter(
				(String literal) -> literal != null).collect(Collectors.toList());
		// Takes the last raw literal before null filtering, so a null last literal is never
		// treated as an interpolation marker.
		String last = str.getLiterals().get(str.getLiterals().size() - 1);

		// завершающий символ внедрения присоединяем к предыдущему литералу
		// или заменяем маркером "@last"

		boolean interpolEndSymbol = false;
		// A trailing "%" or "$" closes an interpolation; it is glued to a single-line previous
		// literal, otherwise replaced by the "@last" marker and restored verbatim at the end.
		if (isInterpolation(last))
		{
			if (fixed.size() >= 2)
			{
				String prev = fixed.get(fixed.size() - 2);
				if (!isInterpolation(prev))
				{
					if (!prev.contains("\n") && !prev.contains("\r"))
					{
						fixed.set(fixed.size() - 2, prev + last);
					}
					else
					{
						interpolEndSymbol = true;
						fixed.set(fixed.size() - 2, prev + "@last");
					}
					fixed.remove(fixed.size() - 1);
				}
				else
				{
					interpolEndSymbol = true;
					fixed.set(fixed.size() - 1, "@last");
				}
			}
			else
			{
				interpolEndSymbol = true;
				// Only one literal exists, so it becomes the marker itself.
				fixed.set(fixed.size() - 1, "@last");
			}
		}

		// подсчет кол-во строк

		for (int i = 0; i < fixed.size(); i++)
		{
			String part = fixed.get(i);
			if (isInterpolation(part))
			{
				lines.add(part);

				// внедрение не на первой и не на последней позиции не начинает новую строку
				if (i != 0 && i != fixed.size() - 1)
					linesCount--;
			}
			else
			{
				// The limit -1 keeps trailing empty strings, so "a\n" yields two lines and counts
				// as multiline.
				String[] parts = LE_PATTERN.split(part, -1);
				for (String p : parts)
				{
					lines.add(p);
					linesCount++;
				}
			}
		}

		try
		{
			// обработка отступов нужна только для многострочных
			if (linesCount > 1)
			{
				// Indentation handling runs before escape processing, so escaped whitespace like
				// \t is never trimmed.
				lines = getMultileneLiteral(node, lines);
			}

			// многострочность или нет
			str.setMultiline(linesCount > 1);

			// обработка спецсимволов в строках и разбиение на части по внедрениям
			List<String> parts = new ArrayList<>(lines.size());
			List<RichStrPartKind> mask = new ArrayList<>(lines.size());
			StringBuilder sb = new StringBuilder();

			for (int i = 0; i < lines.size(); i++)
			{
				String part = lines.get(i);
				if (isInterpolation(part))
				{
					if (sb.length() != 0)
					{
						parts.add(sb.toString());
						mask.add(RichStrPartKind.STRING);
						sb.setLength(0);
					}

					parts.add(part);
					// "%" marks a string interpolation; "$" marks the other kind.
					mask.add(part.equals("%") ? RichStrPartKind.INTER_STR : RichStrPartKind.INTER_PRES);
				}
				else
				{
					if (interpolEndSymbol && i == lines.size() - 1)
					{
						// The "@last" marker at the end of the line is replaced by the saved closing
						// symbol without escape handling; the text before it is escaped as usual.
						String text = part.substring(0, part.length() - "@last".length());
						sb.append(handleEscapes(text, node));
						sb.append(last);
					}
					else
					{
						String escaped = handleEscapes(part, node);
						sb.append(escaped);
					}
				}

			}

			if (sb.length() != 0)
			{
				parts.add(sb.toString());
				mask.add(RichStrPartKind.STRING);
			}

			// Parts and mask are replaced only when non-empty, so an empty literal keeps whatever
			// the model already held.
			if (parts.size() > 0)
			{
				str.getParts().clear();
				str.getParts().addAll(parts);
			}

			if (mask.size() > 0)
			{
				str.getMask().clear();
				str.getMask().addAll(mask);
			}
		}
		catch (StringLiteralException e)
		{
			diagnosticsCollector.error(e.getMessage(), str);
		}
	}

	/** Является ли часть внедрением. */
	private static boolean isInterpolation(String part) {
		return part != null && (part.equals("%") || part.equals("$"));
	}

	/**
	 * Разбирает все экранированные символы в строке (разбор слешированных
	 * последовательностей).
	 * @param seq текст
	 * @param node узел соответсвующий тексту для генерации сообщений об ошибке
	 * @return обработанный текст
	 */
	private static String handleEscapes(String seq, INode node)
	{
		if (seq.isEmpty())
		{
			return "";
		}

		final StringBuilder out = new StringBuilder(seq.length());

		for (int i = 0; i < seq.length();)
		{
			char ch = seq.charAt(i);
			switch (ch)
			{
			case '\\':
			{
				if (i + 1 >= seq.length())
				{
					throw illegalEscape("\\", node);
				}
				char ch1 = seq.charAt(i + 1);
				if ((ch1 == 'u') || (ch1 == 'ю'))
				{
					if (i + U_CODE_LEN + 2 <= seq.length())
					{
						String code = seq.substring(i + 2, i + U_CODE_LEN + 2);
						try
						{
							// parseInt also accepts a sign, so "+0065" passes as a code.
							int codeval = Integer.parseInt(code);
							if (codeval > Character.MAX_VALUE)
							{
								throw error(IMessageList.Messages.char_num_greater_than_max(Integer.toString(codeval)), node);
							}
							out.append((char) codeval);
							i += 2 + U_CODE_LEN;
							continue;
						}
						catch (NumberFormatException e)
						{
							throw illegalEscape("\\" + ch1 + code, node);
						}
					}
					else
					{
						throw illegalEscape("\\" + ch1 + seq.substring(i + 2, seq.length()), node);
					}
				}
				Character esc = ESCAPE_CHARS_MAP.get(ch1);
				if (esc != null)
				{
					out.append((char) esc);
					i += 2;
					continue;
				}
				throw illegalEscape("\\" + ch1, node);
			}
			default:
				out.append(ch);
				i++;
				break;
			}
		}

		return out.toString();
	}

	/**
	 * Для многострочных строк
	 * - у строк, кроме первой и идущих после внедрения, удаляем пробелы слева,
	 *   но не далее колонки начала узла;
	 * - у строк, кроме последней и идущих перед внедрением, удаляем пробельные символы справа.
	 * @param node узел литерала
	 * @param parts массив строк
	 * @return обработанный массив строк
	 */
	private static List<String> getMultileneLiteral(ICompositeNode node, List<String> parts)
	{
		LineAndColumn nodePos = NodeModelUtils.getLineAndColumn(node, node.getOffset());

		// The column where the literal starts is the indentation limit for the following lines.
		int bound = nodePos.getColumn();
		List<String> result = new ArrayList<>(parts.size());

		for (int i = 0; i < parts.size(); i++)
		{
			String part = parts.get(i);

			boolean nextIsInter = i + 1 < parts.size() && isInterpolation(parts.get(i + 1));
			boolean prevIsInter = i != 0 && isInterpolation(parts.get(i - 1));

			int f = 0; // индекс начала строки

			if (i == 0 || prevIsInter) // для первой строки пропускаем
			{
			}
			else
			{
				if (!part.isEmpty())
				{
					// пропускаем пробелы отступа до границы
					for (; f < bound && f < part.length() && isAllowedBeforeBound(part.charAt(f)); f++);
				}

				// Any other whitespace, such as a tab, inside the indentation zone is an error.
				if (part.length() != 0 && f < bound && f < part.length() && isWhitespace(part.charAt(f))
						&& !isAllowedBeforeBound(part.charAt(f)))
				{
					throw error(IMessageList.Messages.not_only_whitespaces_in_ident(), node);
				}
			}

			if (i != parts.size() - 1)
			{
				int t = part.length() - 1; // индекс конца строки

				// убираем все пробельные символы в конце строки
				if (!nextIsInter)
					for (; t >= f && isWhitespace(part.charAt(t)); t--);

				String sub = part.substring(f, t + 1);

				if (!isInterpolation(sub) && !nextIsInter)
				{
					// Line breaks are normalised to "\n" regardless of the source ending.
					result.add(sub + "\n");
				}
				else
				{
					result.add(sub);
				}
			}
			else
			{
				result.add(part.substring(f)); // для последней в строке не убираем конечные пробелы/строки
			}
		}

		return result;
	}

	private static boolean isAllowedBeforeBound(char c)
	{
		return c == ' ' || c == NBS;
	}

	private static boolean isWhitespace(char c)
	{
		// Besides Java whitespace, the no-break, figure and narrow no-break spaces also count.
		return Character.isWhitespace(c) || c == NBS || c == (char) 0x2007 || c == (char) 0x202F;
	}

	private static StringLiteralException error(String message, INode node)
	{
		return new StringLiteralException(message, node);
	}

	private static StringLiteralException illegalEscape(String seq, INode node)
	{
		return new StringLiteralException(IMessageList.Messages.illegal_escape__0__in_string_literal(seq), node);
	}

	private static final Map<Character, Character> ESCAPE_CHARS_MAP;

	static
	{
		// Ten entries are stored with load factor 1, so the map resizes once on first fill.
		ESCAPE_CHARS_MAP = new HashMap<>(8, 1);
		ESCAPE_CHARS_MAP.put('n', '\n');
		ESCAPE_CHARS_MAP.put('н', '\n');
		ESCAPE_CHARS_MAP.put('r', '\r');
		ESCAPE_CHARS_MAP.put('в', '\r');
		ESCAPE_CHARS_MAP.put('t', '\t');
		ESCAPE_CHARS_MAP.put('т', '\t');
		ESCAPE_CHARS_MAP.put('\\', '\\');
		ESCAPE_CHARS_MAP.put('"', '"');
		ESCAPE_CHARS_MAP.put('%', '%');
		ESCAPE_CHARS_MAP.put('$', '$');
	}

	/**
	 * Carries the node for diagnostics; bindRichString reports only the message against the whole
	 * string.
	 */
	static final class StringLiteralException extends RuntimeException
	{
		final INode node;

		StringLiteralException(String msg, INode node)
		{
			super(msg);
			this.node = node;
		}
	}

}
