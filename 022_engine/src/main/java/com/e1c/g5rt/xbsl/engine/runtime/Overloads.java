/*
 * Holds the result of overload resolution: the receiver types, the candidates that matched, and
 * MostCommon, the best near-miss with the Diagnostic explaining why it failed. Diagnostic turns
 * its recorded mismatches into a weighted penalty, and MostCommon.set keeps the candidate with the
 * lowest penalty seen so far. Overloads then answers questions about the outcome, such as whether
 * it is empty, whether it is global-context, or which single overload matched.
 */
package com.e1c.g5rt.xbsl.engine.runtime;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.IGeneric;
import com.e1c.g5rt.types.IGenericSpec;
import com.e1c.g5rt.utils.common.G5Preconditions;
import com.e1c.g5rt.utils.common.Predicate;
import com.e1c.g5rt.utils.common.Term;
import com.e1c.g5rt.utils.common.collections.Pair;
import com.e1c.g5rt.xbsl.api.IGcCtMetaMethod;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.google.common.base.Preconditions;
import com.google.common.collect.Iterables;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class Overloads <T extends IParameterCollection> {

	/**
	 * One candidate, paired with the receiver type narrowed for the candidate's owner and the
	 * candidate's optional generic info.
	 */
	public static final class Overload<T extends IParameterCollection> {

		public Overload(IG5Type type, IGeneric genericInfo, T overload) {
			G5Preconditions.checkArgumentNotNull(overload);
			// A null type stays null; otherwise the stored type is what getBaseWithSpec returns
			// for the overload's owner, not the type passed in.
			this.type = type != null ? type.getBaseWithSpec(overload.owner()) : null;
			this.genericInfo = genericInfo;
			this.overload = overload;
		}

		@Nullable
		public final IG5Type type;

		@Nullable
		public final IGeneric genericInfo;

		public final T overload;

		@Override
		public boolean equals(
				final Object o) {
			if (this == o) {
				return true;
			}
			// Exact class comparison, so equality never holds across subclasses; all three fields
			// take part, which keeps it consistent with hashCode.
			if ((o == null) || (getClass() != o.getClass())) {
				return false;
			}
			Overload<?> other = (Overload) o;
			return Objects.equals(this.type, other.type)
					&& Objects.equals(this.genericInfo, other.genericInfo)
					&& this.overload.equals(other.overload);
		}

		@Override
		public int hashCode() {
			return Objects.hash(type, genericInfo, overload);
		}

		@Override
		public String toString() {
			// Prints "null.<overload>" when no type is set.
			return type + "." + overload;
		}

	}

	/**
	 * Accumulates candidates from repeated set calls and keeps the one with the lowest penalty.
	 */
	public static final class MostCommon<T extends IParameterCollection> {
		public Overload<T> getValue() {
			return value;
		}
		public Diagnostic getDiagnostic() {
			return diagnostic;
		}
		public boolean wasOnlyCanNotInferenceGenArgs() {
			return wasOnlyCanNotInferenceGenArgs;
		}
		/**
		 * The first call is always accepted because value is null; after that only a strictly
		 * lower penalty replaces it, so ties keep the earlier one (penalties 6, 4, 4 keep the
		 * second). The inference flag is sticky and is set even when that candidate is not kept.
		 */
		void set(Overload<T> t, Diagnostic diag) {
			final var penalty = diag.getPenalty();
			if (penalty < this.penalty || value == null) {
				this.penalty = penalty;
				diagnostic = diag;
				value = t;
			}
			if (diag.onlyCanNotInferenceGenArgs()) {
				wasOnlyCanNotInferenceGenArgs = true;
			}
		}
		/**
		 * Starts at the maximum so any real penalty compares lower.
		 */
		private int penalty = Integer.MAX_VALUE;
		private Overload<T> value = null;
		private Diagnostic diagnostic;
		private boolean wasOnlyCanNotInferenceGenArgs;
	}

	/**
	 * Records every reason a candidate failed to match; the lists start small because usually only
	 * one or two entries occur.
	 */
	public static final class Diagnostic {
		public final List<Integer> noRequiredParam = new ArrayList<>(1);
		public final List<String> wrongArgTypes = new ArrayList<>(1);
		public final List<String> unknownNamedArgs = new ArrayList<>(1);
		public final List<Pair<String, String>> duplicatedNamedArgs = new ArrayList<>(1);
		public final List<Pair<String, Integer>> duplicatedNamedPosArgs = new ArrayList<>(1);
		public final List<Pair<Integer, IGenericSpec.BoundsCheckResult>> genArgWrongBounds = new ArrayList<>(1);
		public final List<Term> conditionRestrictions = new ArrayList<>(1);
		/**
		 * Warnings are counted neither by isEmpty nor by getPenalty.
		 */
		public final List<String> warnMayBeUndefined = new ArrayList<>(2);
		public int extraParamsCount;
		public boolean invisible;
		public boolean canNotInferenceGenArgs;
		public boolean notGenericWithExplicitArgs;
		public int posInsteadNamedCount;
		public int genArgsDiff;

		/**
		 * True only when no mismatch of any kind is recorded; warnMayBeUndefined is ignored.
		 */
		boolean isEmpty() {
			return extraParamsCount == 0
					&& posInsteadNamedCount == 0
					&& noRequiredParam.isEmpty()
					&& wrongArgTypes.isEmpty()
					&& unknownNamedArgs.isEmpty()
					&& duplicatedNamedArgs.isEmpty()
					&& duplicatedNamedPosArgs.isEmpty()
					&& conditionRestrictions.isEmpty()
					&& !invisible
					&& !canNotInferenceGenArgs
					&& !notGenericWithExplicitArgs
					&& genArgsDiff == 0
					&& genArgWrongBounds.isEmpty();
		}

		/**
		 * True when generic arguments could not be inferred and the total penalty equals exactly
		 * that weight of 8, for example when no other reason adds to it.
		 */
		private boolean onlyCanNotInferenceGenArgs() {
			return canNotInferenceGenArgs && getPenalty() == PENALTY_GEN_ARGS_INFERENCE;
		}

		private static final int PENALTY_DUPLICATED = 1;
		private static final int PENALTY_CONDITION_RESTRICTED = 2;
		private static final int PENALTY_NO_REQ_VAL = 2;
		private static final int PENALTY_POS_INSTEAD_NAMED = 3;
		private static final int PENALTY_WRONG_TYPE = 4;
		private static final int PENALTY_INVISIBLE = 5;
		private static final int PENALTY_UNKNOWN_NAMED_ARG = 6;
		private static final int PENALTY_EXTRA_ARG = 8;
		private static final int PENALTY_GEN_ARGS_INFERENCE = 8;
		private static final int PENALTY_GEN_ARGS_NOT_GEN = 10;
		private static final int PENALTY_GEN_ARG_WRONG_COUNT = 8;
		private static final int PENALTY_GEN_ARG_WRONG_BOUND = 4;
		/**
		 * Weighted sum of all mismatches, and a lower sum means a closer candidate. For example,
		 * one wrong argument type (4) plus one extra argument (8) gives 12, so a candidate that is
		 * only invisible (5) wins over it.
		 */
		private int getPenalty() {
			return (extraParamsCount*PENALTY_EXTRA_ARG)
					+ (posInsteadNamedCount*PENALTY_POS_INSTEAD_NAMED)
					+ (noRequiredParam.size() * PENALTY_NO_REQ_VAL)
					+ (wrongArgTypes.size()*PENALTY_WRONG_TYPE)
					+ (unknownNamedArgs.size() * PENALTY_UNKNOWN_NAMED_ARG)
					+ (duplicatedNamedArgs.size() * PENALTY_DUPLICATED)
					+ (duplicatedNamedPosArgs.size() * PENALTY_DUPLICATED)
					+ (invisible ? PENALTY_INVISIBLE:0)
					+ (canNotInferenceGenArgs ? PENALTY_GEN_ARGS_INFERENCE:0)
					+ (notGenericWithExplicitArgs ? PENALTY_GEN_ARGS_NOT_GEN:0)
					+ ((genArgsDiff)*PENALTY_GEN_ARG_WRONG_COUNT)
					+ (genArgWrongBounds.size()*PENALTY_GEN_ARG_WRONG_BOUND)
					+ conditionRestrictions.size()*PENALTY_CONDITION_RESTRICTED;
		}

	}

	/**
	 * Used when nothing matched; the best near-miss, if given, must already hold a value, and the
	 * matched set is empty.
	 */
	Overloads(Collection<IG5Type> types, @Nullable MostCommon<T> mostCommon) {
		Preconditions.checkArgument(mostCommon == null || mostCommon.value != null);
		this.types = types;
		this.mostCommon = mostCommon;
		this.overloads = Collections.emptySet();
	}

	/**
	 * Used when there are matches; a MostCommon is required here.
	 */
	Overloads(Collection<IG5Type> types, Collection<Overload<T>> overloads, MostCommon<T> mostCommon) {
		G5Preconditions.checkArgumentNotNull(mostCommon);
		this.types = types;
		this.mostCommon = mostCommon;
		this.overloads = overloads;
	}

	/**
	 * Without a near-miss, the result is global-context only when there are no receiver types;
	 * otherwise it depends on whether the best candidate is a global-context method.
	 */
	public boolean isGlobalContext() {
		if (mostCommon == null) {
			return types.isEmpty(); // empty overloads for global context
		}
		return mostCommon.value.overload instanceof IGcCtMetaMethod; // ambiguous global context methods
	}

	/**
	 * Guava's getOnlyElement throws unless exactly one type is present.
	 */
	public IG5Type getSingleType() {
		return Iterables.getOnlyElement(types);
	}

	public boolean hasMatch() {
		return !overloads.isEmpty();
	}

	public boolean isEmptyVisible() {
		return isEmpty(true);
	}

	public boolean isEmptyAtAll() {
		return isEmpty(false);
	}

	/**
	 * Any match means not empty, and having no near-miss means empty. When the near-miss is only
	 * invisible, the flag decides: isEmptyVisible reports empty, isEmptyAtAll does not.
	 */
	private boolean isEmpty(boolean invisibleAsEmpty) {
		if (!overloads.isEmpty()) {
			return false;
		}
		if (mostCommon == null) {
			return true;
		}
		if (mostCommon.diagnostic.invisible) {
			return invisibleAsEmpty;
		}
		return false;
	}

	/**
	 * Throws unless exactly one overload matched.
	 */
	public Overload<T> single() {
		return Iterables.getOnlyElement(overloads);
	}

	public Collection<Overload<T>> getChecked() {
		return overloads;
	}

	@Nullable
	public MostCommon<T> getMostCommon() {
		return mostCommon;
	}

	@Nullable
	public Overload<T> getMostCommonValue() {
		return mostCommon == null ? null : mostCommon.value;
	}

	/**
	 * False when there is no near-miss; otherwise it tests the near-miss diagnostic.
	 */
	public boolean checkDiagn(Predicate<Diagnostic> checker) {
		if (mostCommon == null) {
			return false;
		}
		return checker.test(mostCommon.diagnostic);
	}

	public final Collection<IG5Type> types;
	private final Collection<Overload<T>> overloads;
	@Nullable
	private final MostCommon<T> mostCommon;
}
