package com.e1c.g5rt.utils.common;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.utils.common.io.UncheckedIOException;
import com.google.common.collect.ImmutableMap;
import com.google.common.io.Files;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Сопоставление расширения или типа файла
 *
 */
public final class MimeTypeComputer {
	
	/**
	 * Тип для неизвестного расширения
	 */
	public static final String MIME_APP_OCTET = "application/octet-stream"; //$NON-NLS-1$
	
	private static final Map<String, String> EXT_TO_MIME_TYPE;
	private static final Map<String, String> MIME_TYPE_TO_EXT;
	
	static {
		Map<String, String> extensionToMimeType = new HashMap<>();
		Map<String, String> mimeTypeToExtension = new HashMap<>();
		
		// The resource sits next to this class; if it is missing, the reader constructor fails
		// while the class loads.
		try (
			InputStream inputStream = MimeTypeComputer.class.getResourceAsStream("mime_types.txt"); //$NON-NLS-1$
			BufferedReader reader = 
				new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
		) {
			while (reader.ready()) {
				String line = reader.readLine();
				if (line == null) {
					break;
				}
				
				// Each line is "mime|ext1|ext2...": the first segment is the type and the rest are
				// extensions.
				String[] segments = line.split("\\|"); //$NON-NLS-1$
				for (int i = 1; i < segments.length; i++) {
					// The first type listed for an extension wins; later lines do not override it.
					if (!extensionToMimeType.containsKey(segments[i])) {
						extensionToMimeType.put(segments[i], segments[0]);
					}
				}
				
				// Maps the type to its first extension. A line with no extension throws here, and
				// a repeated type keeps the last line's extension.
				mimeTypeToExtension.put(segments[0], segments[1]);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		
		EXT_TO_MIME_TYPE = ImmutableMap.copyOf(extensionToMimeType);
		MIME_TYPE_TO_EXT = ImmutableMap.copyOf(mimeTypeToExtension);
	}
	
	private MimeTypeComputer() {
		// prevent instantiation
	}
	
	/**
	 * Получить тип файла по его имени
	 * 
	 * @param fileName имя файла для получения типа
	 * @return тип файла или {@link #MIME_APP_OCTET} если не удалось определить
	 */
	public static String getMimeType(String fileName) {
		String ext = Files.getFileExtension(fileName);
		// Extensions are lower-cased before lookup, so keys in the file must be lower case to
		// match.
		String mime = EXT_TO_MIME_TYPE.get(ext.toLowerCase());
		if (mime != null) {
			return mime;
		}
		
		return MIME_APP_OCTET;
	}

	/**
	 * Получить расширение файла на основании MIME типа
	 * 
	 * @param mimeType тип для определения расширения
	 * @return расширение для типа или {@code null}
	 */
	@Nullable 
	public static String getExtension(String mimeType) {
		return MIME_TYPE_TO_EXT.get(mimeType);
	}
}
