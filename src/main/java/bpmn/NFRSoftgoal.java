/*
 * Declares the typed view of an NFRSoftgoal object: a readable and settable name, and its parent
 * soft goals.
 */
package bpmn;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * An NFR soft goal of the bpmn model.
 */
public interface NFRSoftgoal extends EObject {
	String getName();

	void setName(String value);

	EList<NFRSoftgoal> getParents();
}
