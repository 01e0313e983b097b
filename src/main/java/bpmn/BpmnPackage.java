/*
 * Declares the bpmn package, whose one shared instance eINSTANCE is built by BpmnPackageImpl.init.
 */
package bpmn;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * The bpmn model: its one class, NFRSoftgoal.
 */
public interface BpmnPackage extends EPackage {
	BpmnPackage eINSTANCE = bpmn.impl.BpmnPackageImpl.init();

	EClass getNFRSoftgoal();
}
