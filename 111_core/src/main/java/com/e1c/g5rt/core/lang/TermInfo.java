package com.e1c.g5rt.core.lang;

/**
 * Term represents some object name in user interface. For both
 * Enterprise and Developer mode it is either Russian or English string.
 * But sometimes it is easier to have both versions of term and choose it
 * dynamically based on environment.
 */
public abstract class TermInfo
{
	/**
	 * Build string for EnPlus-like systems
	 */
	public static TermInfo of(String enName, String ruName)
	{
		// Identical names collapse into one-language form; the check also throws
		// NullPointerException when enName is null, before the constructor's own check runs.
		if (enName.equals(ruName))
		{
			return new OneLanguageTermInfo(enName);
		}
		else
		{
			return new TwoLanguageTermInfo(enName, ruName);
		}
	}

	/**
	 * Build one-language term info
	 */
	public static TermInfo of(String name)
	{
		return new OneLanguageTermInfo(name);
	}

	/**
	 * Get english version of term
	 *
	 */
	public abstract String en();

	/**
	 * Get russian version of term
	 *
	 */
	public abstract String ru();

	/**
	 * Get either Russian or English
	 * version of term based on {@code LangAlias}
	 *
	 */
	public abstract String inLang(LangAlias alias);

	/**
	 * Does current term equals to given name
	 */
	public abstract boolean equalsTo(String name);

	/**
	 * Only descendants of this class present in this module
	 */
	private TermInfo()
	{
	}

	/**
	 * Term representation for EnPlus
	 */
	private static final class TwoLanguageTermInfo extends TermInfo
	{
		/**
		 * Both names are checked for non-null in the constructor, so equals, hashCode and equalsTo
		 * can dereference them without guards.
		 */
		private final String enName;
		private final String ruName;

		private TwoLanguageTermInfo(String enName, String ruName)
		{
			if (enName == null)
			{
				throw new IllegalArgumentException("EnName should not be null.");
			}

			if (ruName == null)
			{
				throw new IllegalArgumentException("RuName should not be null.");
			}

			this.enName = enName;
			this.ruName = ruName;
		}

		@Override
		public String toString()
		{
			return String.format("%s / %s", enName, ruName);
		}

		@Override
		public String en()
		{
			return enName;
		}

		@Override
		public String ru()
		{
			return ruName;
		}

		@Override
		public String inLang(LangAlias alias)
		{
			// Any alias other than Russian, including null, falls back to the English name.
			return (alias == LangAlias.Russian) ? ruName : enName;
		}

		@Override
		public boolean equalsTo(String name)
		{
			// A match against either language counts, so the same term is found whichever language
			// the caller used.
			return name.equals(enName) || name.equals(ruName);
		}

		@Override
		public boolean equals(Object o)
		{
			if (this == o)
			{
				return true;
			}
			// Exact class comparison means a two-language term never equals a one-language term,
			// even when its names match.
			if (o == null || getClass() != o.getClass())
			{
				return false;
			}

			TwoLanguageTermInfo that = (TwoLanguageTermInfo) o;

			if (!enName.equals(that.enName))
			{
				return false;
			}
			return ruName.equals(that.ruName);
		}

		@Override
		public int hashCode()
		{
			int result = enName.hashCode();
			// Both names go into the hash, consistent with equals requiring both to match.
			result = 31 * result + ruName.hashCode();
			return result;
		}
	}

	/**
	 * Term representation with a single name for all languages
	 */
	private static final class OneLanguageTermInfo extends TermInfo
	{
		private final String name;

		private OneLanguageTermInfo(String name)
		{
			// The null check lets en, ru, inLang, equals and hashCode return or dereference the
			// name without guards.
			if (name == null)
			{
				throw new IllegalArgumentException("Name should not be null.");
			}

			this.name = name;
		}

		@Override
		public String en()
		{
			return name;
		}

		@Override
		public String ru()
		{
			return name;
		}

		@Override
		public String inLang(LangAlias alias)
		{
			return name;
		}

		@Override
		public boolean equalsTo(String name)
		{
			// A null argument returns false here, while the two-language variant throws
			// NullPointerException for null.
			return this.name.equals(name);
		}

		@Override
		public int hashCode()
		{
			return name.hashCode();
		}

		@Override
		public boolean equals(Object obj)
		{
			if (this == obj)
			{
				return true;
			}
			if (obj == null)
			{
				return false;
			}
			if (getClass() != obj.getClass())
			{
				return false;
			}

			OneLanguageTermInfo other = (OneLanguageTermInfo) obj;
			return name.equals(other.name);
		}

		@Override
		public String toString()
		{
			return name;
		}
	}
}
