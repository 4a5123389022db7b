/*
 * Builds a length-limited debug text of runtime values in one language alias. Each piece goes
 * through render, which drops output once the limit is passed and cuts the piece that crosses it,
 * adding an ellipsis. While a value is being rendered it sits in an identity set, so meeting it
 * again inside its own rendering writes its type name and a loop marker instead of recursing.
 * Strings and enum items are written directly; other values go to BslOperations.buildDebugString
 * with this builder, and any exception there is logged and shown as a message.
 */
package com.e1c.g5rt.xbsl.engine.runtime;

import com.e1c.g5rt.types.G5TypesFormatter;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.utils.INamespaceContext;
import com.e1c.g5rt.types.vals.IG5Closeable;
import com.e1c.g5rt.types.vals.IG5EnumItem;
import com.e1c.g5rt.types.vals.exceptions.G5AppliedException;
import com.e1c.g5rt.utils.common.LangAlias;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IDebugStringBuilder;
import com.e1c.g5rt.xbsl.api.IRuntimeEnvironment;
import com.google.common.collect.Sets;

import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TrimmingDebugStringBuilder implements IDebugStringBuilder {

	private static final Logger LOGGER = LoggerFactory.getLogger(TrimmingDebugStringBuilder.class);

	/**
	 * This is the single horizontal-ellipsis character that is added where output is cut off.
	 */
	private static final char ELLIPSIS = (char) 0x2026;

	private final IBslProcess process;
	private final LangAlias alias;
	/**
	 * The text itself stops at lengthLimit characters; with the ellipsis the result can be one
	 * character longer.
	 */
	private final int lengthLimit;
	private final StringBuilder resultBuilder = new StringBuilder();
	/*
	 * Identity-based set of values currently being rendered, used to detect reference loops
	 */
	private final Set<Object> loopControl = Sets.newIdentityHashSet();

	public TrimmingDebugStringBuilder(IBslProcess process, LangAlias alias, int lengthLimit) {
		this.process = process;
		this.alias = alias;
		this.lengthLimit = lengthLimit;
	}

	@Override
	public LangAlias getAlias() {
		return alias;
	}

	@Override
	public void append(Object value) {
		renderWithLoopCheck(value, this::defaultItemRenderer);
	}

	@Override
	public <T> void appendItems(Iterable<T> collection, String prefix, String postfix, String delimiter,
			IItemRenderer<T> renderer) {
		boolean firstItem = true;
		render(prefix);
		for (T item : collection) {
			// The check comes before each item, so no item after the limit is rendered, though the
			// postfix is still passed to render.
			if (isOutOfLimit())
				break;
			if (!firstItem) {
				// A space is always added after the delimiter, so "," becomes ", ".
				render(delimiter + " ");
			}
			renderWithLoopCheck(item, renderer);
			firstItem = false;
		}
		render(postfix);
	}

	@Override
	public <T> void appendItems(Iterable<T> collection, String prefix, String postfix) {
		appendItems(collection, prefix, postfix, ",", this::defaultItemRenderer);
	}

	@Override
	public void append(String constant) {
		// Constants skip the loop check because they are not runtime values.
		render(constant);
	}

	private void defaultItemRenderer(Object item, IDebugStringBuilder builder) {
		renderDebugString(item);
	}

	@Override
	public String toString() {
		// The loop set is cleared so the builder does not keep references to rendered values.
		loopControl.clear();
		return resultBuilder.toString();
	}

	private <T> void renderWithLoopCheck(T value, IItemRenderer<T> renderer) {
		// add returns false when the same instance is already being rendered further up the call
		// chain.
		if (!loopControl.add(value)) {
			render(typeNameOf(value) + loopMarker());
		} else {
			renderer.render(value, this);
		}
		// The value is removed after rendering, so an equal instance that appears again side by
		// side, not nested, is rendered in full.
		loopControl.remove(value);
	}

	private String loopMarker() {
		return " " + IMessageList.Messages.loop_marker();
	}

	private void renderDebugString(Object value) {
		if (value instanceof String) {
			render((String) value);

		} else if (value instanceof IG5EnumItem) {
			render(((IG5EnumItem) value).getNameTerm().inLang(alias));

		} else {
			// A closed value gets a prefix but is still rendered after it.
			if (value instanceof IG5Closeable && ((IG5Closeable)value).isClosed()) {
				render(IMessageList.Messages.closed_state_in_debugger() + " ");
			}
			try {
				BslOperations.buildDebugString(value, this, process);
			} catch (Exception e) {
				if (LOGGER.isWarnEnabled()) {
					LOGGER.warn("ToString threw an exception. Can't evaluate debug string presentation.", e);
				}
				// An applied exception is shown as is, while any other exception is first wrapped
				// through the process; if no message is available, a generic text naming the
				// value's type is shown.
				var exceptionToShow = (e instanceof G5AppliedException) ?
						(G5AppliedException) e :
						BslOperations.wrapException(process, e);
				var message = exceptionToShow != null ? exceptionToShow.getMessage() : null;
				if (message != null) {
					render(message);
				} else {
					var type = BslOperations.getObjectType(process, value);
					var errText = IMessageList.Messages.exception_when_computing_string_presentation_of__0(type.getSignature(alias));
					render(errText);
				}
			}
		}
	}

	private void render(CharSequence data) {
		// For example, with a limit of 10 and 10 characters already written, rendering "}" adds
		// nothing from it but adds the ellipsis, giving 11; every later render is then dropped.
		if (resultBuilder.length() > lengthLimit) {
			return;
		}
		int spaceLeft = lengthLimit - resultBuilder.length();
		if (spaceLeft >= data.length()) {
			resultBuilder.append(data);
		} else {
			resultBuilder.append(data, 0, spaceLeft);
			resultBuilder.append(ELLIPSIS);
		}
	}

	private String typeNameOf(Object value) {
		IRuntimeEnvironment env = this.process.getEnvironment();
		IG5Type type = BslOperations.getObjectType(process, value);
		// The type name is formatted so that it is unambiguous, which matters when the name
		// appears in the loop marker.
		return G5TypesFormatter.formatUnambiguous(type, alias, INamespaceContext.allImportedVisibleSamePriority(), env);
	}

	private boolean isOutOfLimit() {
		return resultBuilder.length() >= lengthLimit;
	}
}
