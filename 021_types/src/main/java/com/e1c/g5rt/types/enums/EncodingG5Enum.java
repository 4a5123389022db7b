/*
 * Lists the supported text encodings as enum items. Each item carries a list of aliases, and the
 * first alias is its display name. A static block gathers every alias, lowercased, into one lookup
 * map. The static conversion methods use that map to move between enum items, charset name strings
 * and Java Charset objects. The enum constants, CACHE and the static block initialize in textual
 * order, so the map can read CACHE.
 */
package com.e1c.g5rt.types.enums;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.types.G5EnumType;
import com.e1c.g5rt.types.enums.exceptions.G5UnsupportedEncodingException;
import com.e1c.g5rt.types.utils.IMessageList;
import com.e1c.g5rt.types.vals.IG5PresentableEnumItem;
import com.e1c.g5rt.utils.common.Term;
import com.eatthepath.uuid.FastUUID;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.nio.charset.Charset;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import java8.util.Objects;
import java8.util.stream.StreamSupport;

/**
 * Перечисление кодировок.
 */
public enum EncodingG5Enum implements IG5PresentableEnumItem
{

    /**
     * The first alias of each constant doubles as its display name and its presentation, so
     * reordering an alias list changes what users see.
     */
    UTF8(
            "Utf8",
            "Utf8",
            FastUUID.parseUUID("e3561a93-80c9-4328-b88f-11c470d597ae"),
            ImmutableList.of(
                    "UTF-8", "UTF8", "unicode-1-1-utf-8"
            )),
    WINDOWS_1251(
            "Windows1251",
            "Windows1251",
            FastUUID.parseUUID("60c12f5c-8acd-4c0a-97de-4e0becd351c0"),
            ImmutableList.of(
                    "Windows1251", "Windows-1251", "cp1251", "cp-1251", "cp5347", "cp-5347", "ansi-1251", "MS1251"
            )),
    CP866(
            "Cp866",
            "Cp866",
            FastUUID.parseUUID("5cc738a8-dd4b-4d2b-8ba7-c175fc204fd3"),
            ImmutableList.of(
                    "cp866", "cp-866", "ibm866", "ibm-866", "866", "csIBM866"
            )),
    KOI8R(
            "Koi8r",
            "Koi8r",
            FastUUID.parseUUID("91a07256-ba9b-4fc3-944e-96fb6fd24836"),
            ImmutableList.of(
                    "koi8-r", "koi8_r", "koi8", "cskoi8r"
            )),
    CP437(
            "Cp437",
            "Cp437",
            FastUUID.parseUUID("df002431-d994-4dff-abef-a4879829d5cb"),
            ImmutableList.of(
                    "cp437", "cp-437", "ibm437", "ibm-437", "437", "cspc8codepage437", "windows-437"
            )),
    ASCII(
            "Ascii",
            "Ascii",
            FastUUID.parseUUID("be4ddc29-a2b5-44d9-b4e1-f5175342cb12"),
            ImmutableList.of(
                    "ASCII", "US-ASCII", "iso-ir-6", "ANSI_X3.4-1986", "ISO_646.irv:1991", "ISO646-US", "us", "IBM367",
                    "cp367", "csASCII", "646", "iso_646.irv:1983", "ANSI_X3.4-1968", "ascii7"
            )),
    UTF16("Utf16",
            "Utf16",
            FastUUID.parseUUID("2d9da469-efff-4f9d-84a5-5be6a2e57ad6"),
            ImmutableList.of(
                    "UTF-16", "UTF16", "UTF_16", "unicode", "UnicodeBig"
            )),
    ISO_8859_1(
            "Iso8859_1",
            "Iso8859_1",
            FastUUID.parseUUID("c2d18a55-96bd-4797-8d6a-65ee6ab25230"),
            ImmutableList.of(
                    "Latin1", "iso-ir-100", "ISO_8859-1", "l1", "IBM819", "cp819", "csISOLatin1", "819", "IBM-819",
                    "ISO8859_1", "ISO_8859-1:1987", "ISO_8859_1", "8859_1", "ISO8859-1", "iso-8859-1"
            ));

    private final static ImmutableList<EncodingG5Enum> CACHE = ImmutableList.copyOf(values());

    /**
     * Keys are lowercased with Locale.ROOT. ImmutableMap.Builder.build rejects duplicate keys, so
     * two aliases that differ only in case, or one alias shared by two constants, would make class
     * initialization fail.
     */
    private final static ImmutableMap<String, EncodingG5Enum> ALIASES_CACHE;

    /**
     * This must stay below the CACHE declaration, because static initializers run in textual order
     * and CACHE would otherwise still be null here.
     */
    static
    {
        final ImmutableMap.Builder<String, EncodingG5Enum> builder = ImmutableMap.builder();
        StreamSupport.stream(CACHE)
                .forEach(encoding -> StreamSupport.stream(encoding.aliases)
                        .forEach(alias -> builder.put(alias.toLowerCase(Locale.ROOT), encoding))
                );
        ALIASES_CACHE = builder.build();
    }

    private final Term name;
    private final UUID id;
    private final ImmutableList<String> aliases;

    /**
     * The charset's display name is tried first, then each of its registered aliases, and null is
     * returned when none is known. For example, a display name "windows-1251" lowercases to the
     * key from WINDOWS_1251's "Windows-1251" alias.
     */
    @Nullable
    public static EncodingG5Enum fromJavaCharset(final Charset charset)
    {
        final EncodingG5Enum encoding = fromStringValue(charset.displayName());
        if (encoding == null)
        {
            return StreamSupport.stream(charset.aliases())
                    .map(alias -> fromStringValue(alias))
                    .filter(found -> Objects.nonNull(found))
                    .findAny()
                    .orElse(null);
        }
        return encoding;
    }

    /**
     * Accepts null, an enum item, a String or a Charset, and any other type throws
     * RuntimeException. A String that is a known alias is resolved through the enum, so aliases
     * the JVM may not know still work. Any other string goes to Charset.forName, whose failures
     * all extend IllegalArgumentException and become G5UnsupportedEncodingException.
     */
    @Nullable
    public static Charset toJavaCharset(@Nullable final Object charset)
    {
        if (charset == null)
        {
            return null;
        }
        if (charset instanceof EncodingG5Enum)
        {
            return ((EncodingG5Enum) charset).toJavaCharset();
        }
        if (charset instanceof String)
        {
            // The check uses the same lowercasing as fromStringValue, so the lookup on the next
            // line is never null.
            if (ALIASES_CACHE.containsKey(((String) charset).toLowerCase(Locale.ROOT)))
            {
                return EncodingG5Enum.fromStringValue((String) charset).toJavaCharset();
            }
            try
            {
                return Charset.forName((String) charset);
            }
            catch (IllegalArgumentException e)
            {
                throw new G5UnsupportedEncodingException(IMessageList.Messages.unsupported_encoding__0((String) charset));
            }
        }
        if (charset instanceof Charset)
        {
            return ((Charset) charset);
        }
        throw new RuntimeException("Unexpected type for parameter charset.");
    }

    /**
     * Returns a name string without converting anything: a String comes back unchanged, and an
     * enum item yields its first alias.
     */
    @Nullable
    public static String toDisplayName(@Nullable final Object encoding)
    {
        if (encoding == null)
        {
            return null;
        }
        if (encoding instanceof EncodingG5Enum)
        {
            return ((EncodingG5Enum) encoding).displayName();
        }
        if (encoding instanceof String)
        {
            return (String) encoding;
        }
        if (encoding instanceof Charset)
        {
            final Charset charset = ((Charset) encoding);
            // The charset's display name is looked up exactly as returned, while the map keys are
            // lowercase. Only an all-lowercase display name can match; otherwise the charset's own
            // display name is returned.
            if (ALIASES_CACHE.containsKey(charset.displayName()))
            {
                return ALIASES_CACHE.get(charset.displayName()).displayName();
            }
            return charset.displayName();
        }
        throw new RuntimeException("Unexpected type for parameter encoding.");
    }

    /**
     * The lookup is case-insensitive: "UTF8", "utf8" and "Utf8" all return UTF8. An unknown name
     * gives null, and a null name throws NullPointerException.
     */
    @Nullable
    public static EncodingG5Enum fromStringValue(final String name)
    {
        return ALIASES_CACHE.get(name.toLowerCase(Locale.ROOT));
    }

    public static List<EncodingG5Enum> cachedValues()
    {
        return CACHE;
    }

    /**
     * The alias list must not be empty, because displayName reads element 0.
     */
    EncodingG5Enum(final String nameEn, final String nameRu, final UUID id, final ImmutableList<String> aliases)
    {
        this.name = Term.term(nameEn, nameRu);
        this.id = id;
        this.aliases = aliases;
    }

    public String displayName()
    {
        return aliases.get(0);
    }

    /**
     * Returns the first alias the running JVM supports, in list order. If none is supported, the
     * final forName on the display name throws UnsupportedCharsetException.
     */
    public Charset toJavaCharset()
    {
        for (final String alias : this.aliases)
        {
            if (Charset.isSupported(alias))
            {
                return Charset.forName(alias);
            }
        }
        return Charset.forName(this.displayName());
    }

    /**
     * Unlike the day-of-week items, the presentation is not localized; it is the first alias, for
     * example "Windows1251".
     */
    @Override
    public String presentation()
    {
        return displayName();
    }

    @Override
    public UUID id()
    {
        return id;
    }

    @Override
    public G5EnumType getG5Type()
    {
        return EncodingG5Type.INSTANCE;
    }

    @Override
    public Term getNameTerm()
    {
        return name;
    }

}
