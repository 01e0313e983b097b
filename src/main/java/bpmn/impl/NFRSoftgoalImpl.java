/*
 * Implements NFRSoftgoal on a dynamic EObject, so every feature is read and written through eGet
 * and eSet, looked up by feature name.
 */
package bpmn.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

import bpmn.BpmnPackage;
import bpmn.NFRSoftgoal;

/**
 * An NFRSoftgoal whose features are all held reflectively, so commands reach each of them.
 */
public class NFRSoftgoalImpl extends DynamicEObjectImpl implements NFRSoftgoal {

	public NFRSoftgoalImpl() {
		// Reading eINSTANCE first initializes the package, so the NFRSoftgoal EClass exists before
		// this object uses it.
		super(BpmnPackage.eINSTANCE.getNFRSoftgoal());
	}

	@Override
	public String getName() {
		return (String) eGet(eClass().getEStructuralFeature("name"));
	}

	@Override
	public void setName(String value) {
		eSet(eClass().getEStructuralFeature("name"), value);
	}

	@SuppressWarnings("unchecked")
	@Override
	public EList<NFRSoftgoal> getParents() {
		// parents is many-valued, so eGet returns an EList; the element type is not checked, hence
		// the unchecked cast.
		return (EList<NFRSoftgoal>) eGet(eClass().getEStructuralFeature("parents"));
	}
}
