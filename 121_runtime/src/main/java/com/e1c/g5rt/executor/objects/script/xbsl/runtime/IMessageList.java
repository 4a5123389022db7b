/*
 * Holds localizable error texts for the script runtime, reached through the Messages instance that
 * LocalizableFactory creates for this interface.
 */
package com.e1c.g5rt.executor.objects.script.xbsl.runtime;

import com.e1c.g5.i18n.Localizable;
import com.e1c.g5.i18n.LocalizableFactory;
import com.e1c.g5.i18n.RuString;

/** Список контекстных сообщений */
@Localizable
public interface IMessageList
{
	IMessageList Messages = LocalizableFactory.create( IMessageList.class );

	@RuString( "Некорректный путь: {0}" )
	String invalid_path( String path );
}
