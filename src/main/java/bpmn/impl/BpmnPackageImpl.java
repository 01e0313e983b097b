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

	private EClass nfrSoftgoal = EcoreFactory.eINSTANCE.createEClass();

	private BpmnPackageImpl() {
		// Registers the package under its nsURI.
		super(NS_URI);
	}

	/**
	 * Create the package and its NFRSoftgoal class, with the features in their index order.
	 */
	public static BpmnPackage init() {
		BpmnPackageImpl thePackage = new BpmnPackageImpl();
		thePackage.setName("bpmn");
		thePackage.setNsPrefix("bpmn");
		thePackage.setNsURI(NS_URI);
		thePackage.nfrSoftgoal.setName("NFRSoftgoal");
		thePackage.getEClassifiers().add(thePackage.nfrSoftgoal);
		EcoreFactory factory = EcoreFactory.eINSTANCE;
		thePackage.addFeature(factory.createEAttribute(), "name", EcorePackage.Literals.ESTRING, 1);
		thePackage.addFeature(factory.createEAttribute(), "satisficedType", EcorePackage.Literals.ESTRING, 1);
		thePackage.addFeature(factory.createEReference(), "parents", thePackage.nfrSoftgoal, ETypedElement.UNBOUNDED_MULTIPLICITY);
		thePackage.addFeature(factory.createEReference(), "subSoftgoals", thePackage.nfrSoftgoal, ETypedElement.UNBOUNDED_MULTIPLICITY);
		thePackage.addFeature(factory.createEAttribute(), "contribution", EcorePackage.Literals.EINT, 1);
		return thePackage;
	}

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
