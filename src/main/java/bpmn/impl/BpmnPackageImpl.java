/*
 * Builds the bpmn Ecore package at run time. The constructor names the package and registers one
 * EClass, NFRSoftgoal. It then calls addFeature five times, attaching two string attributes, two
 * many-valued self-references and one int attribute. BpmnPackage.eINSTANCE keeps the result of
 * init for the rest of the program.
 */
package bpmn.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.ETypedElement;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

import bpmn.BpmnPackage;

public class BpmnPackageImpl extends EPackageImpl implements BpmnPackage {
	private static final String NS_URI = "http://talnovo/bpmn";

	/**
	 * Field initializers run before the constructor body, so this class already exists when the
	 * constructor names it and addFeature adds to it.
	 */
	private EClass nfrSoftgoal = EcoreFactory.eINSTANCE.createEClass();

	/**
	 * Create the package, registered under its nsURI, and its NFRSoftgoal class, with the features
	 * in their index order.
	 */
	private BpmnPackageImpl() {
		super(NS_URI);
		setName("bpmn");
		setNsPrefix("bpmn");
		setNsURI(NS_URI);
		nfrSoftgoal.setName("NFRSoftgoal");
		getEClassifiers().add(nfrSoftgoal);
		EcoreFactory factory = EcoreFactory.eINSTANCE;
		// Call order sets feature order: name, satisficedType, parents, subSoftGoals,
		// contribution. NFRSoftgoalImpl looks features up by name, so it does not depend on this
		// order.
		addFeature(factory.createEAttribute(), "name", EcorePackage.Literals.ESTRING, 1);
		addFeature(factory.createEAttribute(), "satisficedType", EcorePackage.Literals.ESTRING, 1);
		// UNBOUNDED_MULTIPLICITY (-1) makes parents and subSoftGoals many-valued, so eGet yields
		// an EList for them, as getParents casts it.
		addFeature(factory.createEReference(), "parents", nfrSoftgoal, ETypedElement.UNBOUNDED_MULTIPLICITY);
		addFeature(factory.createEReference(), "subSoftgoals", nfrSoftgoal, ETypedElement.UNBOUNDED_MULTIPLICITY);
		addFeature(factory.createEAttribute(), "contribution", EcorePackage.Literals.EINT, 1);
	}

	/**
	 * Each call creates a new package; classes share the one held in BpmnPackage.eINSTANCE.
	 */
	public static BpmnPackage init() {
		return new BpmnPackageImpl();
	}

	/**
	 * Sets the feature's name, type and upper bound, then appends it to NFRSoftgoal's features.
	 */
	private void addFeature(EStructuralFeature feature, String name, EClassifier type, int upperBound) {
		feature.setName(name);
		feature.setEType(type);
		feature.setUpperBound(upperBound);
		nfrSoftgoal.getEStructuralFeatures().add(feature);
	}

	@Override
	public EClass getNFRSoftgoal() {
		return nfrSoftgoal;
	}
}
