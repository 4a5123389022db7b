/*
 * Keeps the namespace terms known to the executor: the Scripts namespace, the standard namespaces
 * and those of the given types. The constructor derives two immutable sets from these terms, once:
 * every English and Russian namespace, and the project namespaces. The contains and getter methods
 * then only read these sets.
 */
package com.e1c.g5rt.executor.compiletime.common;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.StdBaseNs;
import com.e1c.g5rt.types.utils.INamespaceRegistry;
import com.e1c.g5rt.types.utils.Namespace;
import com.e1c.g5rt.types.utils.NamespaceTerm;
import com.e1c.g5rt.types.utils.NamespaceUtils;
import com.google.common.collect.ImmutableSet;

import java.util.HashSet;
import java.util.Set;

import java8.util.Optional;
import java8.util.stream.StreamSupport;

/**
 * Реестр пространств имён окружения исполнения
 */
public final class ExecutorNamespaceRegistry implements INamespaceRegistry {

	private final Set<NamespaceTerm> namespaceTerms;
	private final Set<Namespace> namespaces;
	private final Set<Namespace> projectNamespaces;

	/**
	 * Collects the namespace of each type, and duplicates fold in the HashSet. An empty iterable
	 * still yields the executor and standard namespaces.
	 */
	public static INamespaceRegistry create(Iterable<G5TypeSpec> types) {
		Set<NamespaceTerm> namespaces = new HashSet<>();
		for (G5TypeSpec type : types) {
			namespaces.add(type.getQNames().getNamespace());
		}
		return new ExecutorNamespaceRegistry(namespaces);
	}

	public ExecutorNamespaceRegistry(Set<NamespaceTerm> namespaces) {
		ImmutableSet.Builder<NamespaceTerm> builder = new ImmutableSet.Builder<>();
		builder.add(ExecutorNamespaceUtils.EXECUTOR_NAMESPACE);
		for (NamespaceTerm t : StdBaseNs.STD_NS) {
			builder.add(t);
		}
		builder.addAll(namespaces);
		namespaceTerms = builder.build();

		// The standard project namespace goes in first, then the project namespace of each term's
		// English form; ImmutableSet drops repeats.
		ImmutableSet.Builder<Namespace> projectNsBuilder = new ImmutableSet.Builder<>();
		projectNsBuilder.add(NamespaceUtils.STD_PROJECT);

		ImmutableSet.Builder<Namespace> builderNs = new ImmutableSet.Builder<>();
		for (NamespaceTerm t : namespaceTerms) {
			builderNs.add(t.en()).add(t.ru());
			projectNsBuilder.add(t.en().getProjectNamespace());
		}
		this.namespaces = builderNs.build();
		this.projectNamespaces = projectNsBuilder.build();
	}

	@Override
	public boolean contains(Namespace ns) {
		return namespaces.contains(ns);
	}

	@Override
	public boolean contains(NamespaceTerm ns) {
		return namespaceTerms.contains(ns);
	}

	@Override
	public Set<NamespaceTerm> getNamespaces() {
		return namespaceTerms;
	}

	@Override
	public Set<Namespace> getProjectNamespaces() {
		return projectNamespaces;
	}

	@Override
	public NamespaceTerm getTerm(Namespace ns) {
		// Returns the first term that has this namespace among its values. When none matches, it
		// returns a new term created from the namespace itself.
		Optional<NamespaceTerm> t = StreamSupport.stream(namespaceTerms).filter(ns::hasValue).findFirst();
		return t.orElse(NamespaceTerm.create(ns));
	}
}
