/*
 * Lists the three kinds of email body text, each with English and Russian names, a fixed UUID and
 * an HTTP content type string. The from method maps a content type to a kind in two passes: a
 * case-insensitive exact match, then a match on the type that ContentType parsing returns. It
 * gives null when nothing matches or the input is empty or cannot be parsed. EmailTextKindG5Type
 * exposes the same cached list as its enum items.
 */
package com.e1c.g5rt.appliedobjects.email.common;

import com.e1c.annotations.Nullable;
import com.e1c.g5.rt.http.ContentType;
import com.e1c.g5.rt.http.errors.ContentTypeException;
import com.e1c.g5rt.types.G5EnumType;
import com.e1c.g5rt.types.vals.IG5PresentableEnumItem;
import com.e1c.g5rt.utils.common.G5Strings;
import com.e1c.g5rt.utils.common.Term;
import com.eatthepath.uuid.FastUUID;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public enum EmailTextKindG5Enum implements IG5PresentableEnumItem
    {
    PLAIN_TEXT( "PlainText", "ПростойТекст", FastUUID.parseUUID( "8cde958c-e73e-4ae7-a8ed-bb29bf1b33ee" ),
        "text/plain" ),
    HTML( "Html", "Html", FastUUID.parseUUID( "d88457e9-ffcb-487d-8b5c-a61f3ec947db" ), "text/html" ),
    RICH( "RichText", "РазмеченныйТекст", FastUUID.parseUUID( "d32882f4-f1eb-488a-ae95-c3745c76456f" ),
        "text/richtext" );

    private final Term name;
    private final UUID id;
    private final String serverName;

    /**
     * Built once from values(), so cachedValues and find do not copy the array on each call; the
     * order is declaration order.
     */
    private static final List<EmailTextKindG5Enum> CACHED_VALUES = Arrays.asList( values() );

    public static List<? extends EmailTextKindG5Enum> cachedValues()
        {
        return CACHED_VALUES;
        }

    /**
     * Joins en and ru into one Term; serverName is used both for lookup in find and as the
     * presentation.
     */
    EmailTextKindG5Enum( final String en, final String ru, final UUID id, final String serverName )
        {
        this.name = Term.term( en, ru );
        this.id = id;
        this.serverName = serverName;
        }

    /**
     * @param serverName HTTP content type
     * @return email text kind
     */
    @Nullable
    public static EmailTextKindG5Enum from( final String serverName )
        {
        // Empty or null input gives null before any parsing is tried.
        if( G5Strings.isNullOrEmpty( serverName ) )
            {
            return null;
            }

        // First pass compares the raw string, so "TEXT/HTML" already gives HTML.
        @Nullable final EmailTextKindG5Enum found = find( serverName );
        if( found != null )
            {
            return found;
            }

        // Second pass handles strings with extra parts: for "text/html; charset=utf-8" the first
        // pass fails, and HTML is found if the parsed type is "text/html".
        try
            {
            final String type = ContentType.parse( serverName ).getType();
            return find( type );
            }
        catch( final ContentTypeException e )
            {
            return null;
            }
        }

    public String serverName()
        {
        return serverName;
        }

    @Override
    public UUID id()
        {
        return id;
        }

    @Override
    public G5EnumType getG5Type()
        {
        return EmailTextKindG5Type.INSTANCE;
        }

    @Override
    public Term getNameTerm()
        {
        return name;
        }

    /**
     * Presentation is the content type string, such as "text/plain", not the localised name.
     */
    @Override
    public String presentation()
        {
        return serverName;
        }

    @Nullable
    private static EmailTextKindG5Enum find( final String type )
        {
        // Scans the three items in order and returns the first whose server name equals the type
        // ignoring case, or null.
        for( final EmailTextKindG5Enum k : cachedValues() )
            {
            if( k.serverName.equalsIgnoreCase( type ) ) { return k; }
            }
        return null;
        }
    }
