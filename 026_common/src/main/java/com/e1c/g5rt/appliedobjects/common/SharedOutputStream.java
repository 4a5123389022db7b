package com.e1c.g5rt.appliedobjects.common;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Результат работы {@link ByteArrayOutputStream}, но разделяет внутренний буфер
 * с {@link InputStream} и предоставлять возможность узнать количество
 * записанных байт.
 *
 */
public final class SharedOutputStream extends ByteArrayOutputStream {
	/**
	 * Reads see bytes written later, because the buffer is shared and not copied.
	 */
	private final SharedInputStream inputStream = new SharedInputStream(this);

	@Override
	public synchronized void writeBytes(byte[] b) {
		write(b, 0, b.length);
	}

	/**
	 * Получение данных записанных в поток.
	 *
	 * @return поток данных, не {@code null}
	 */
	public InputStream getInputStream() {
		return inputStream;
	}

	public int count() {
		return count;
	}

	/**
	 * Берет часть данных, начиная с позиции и проверяет, что возможно существует
	 * разграничительная линия.
	 *
	 * @param start позиция с которой брать данные
	 * @param boundary  если последние данные {@link #buf}
	 * содержат {@code boundary}, то {@code boundary} вырезается.
	 *
	 * @return часть данных, не {@code null}
	 */
	public byte[] getPart(int start, byte[] boundary) {
		if (start >= count)
			return new byte[0];

		int size = count - start;
		// Checks the whole written content, not just the tail after start: with 10 bytes written,
		// start 4 and a 2-byte boundary at the end, 4 bytes are returned.
		if (endsWith(count, boundary))
			size -= boundary.length;

		byte[] r = new byte[size];
		System.arraycopy(buf, start, r, 0, size);
		return r;
	}

	/**
	 * Возвращает {@code true} если текущий записанный контент оканчивается на
	 * {@code b}.
	 *
	 * @param b проверяемый контент
	 * @return {@code true} если окончание совпадает
	 */
	public boolean endsWith(byte[] b) {
		return endsWith(count, b);
	}

	/**
	 * Возвращает {@code true} если текущий записанный контент оканчивается на
	 * {@code b}. Проверяет только первые {@code pos} байт.
	 *
	 * @param pos количество байт буфера, в пределах которых выполняется проверка
	 * @param b проверяемый контент
	 * @return {@code true} если окончание совпадает
	 */
	private boolean endsWith(int pos, byte[] b) {
		// An empty pattern or one longer than the checked range never matches.
		if (b.length == 0 || b.length > pos)
			return false;

		for (int i = 1; i <= b.length; i++)
			if (buf[pos - i] != b[b.length - i])
				return false;
		return true;
	}

	private final class SharedInputStream extends InputStream {
		private final SharedOutputStream owner;
		private int pos;

		public SharedInputStream(SharedOutputStream owner) {
			this.owner = owner;
		}

		@Override
		public int read() {
					int r;
					synchronized (owner) {
						// Reads under the owner's lock so that a concurrent write cannot replace
						// buf or change count mid-read; the mask returns 0..255, so -1 only ever
						// means end of data.
						r = pos < count ? SharedOutputStream.this.buf[pos++] & 0xff : -1;
					}
					return r;
				}

		@Override
		public int available() {
					// Reads count without the lock, so the value may be stale during a concurrent
					// write.
					return count - pos;
				}

		@Override
		public void reset() {
					// Rewinds the reader only; the written data and count are kept.
					pos = 0;
				}
	}

}
