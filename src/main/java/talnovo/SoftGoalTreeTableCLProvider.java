/*
 * Serves as both the content and the label provider of a JFace tree with four text columns, built
 * from the SoftGoal model. A List input gives the root rows, and each SoftGoal's sub-soft goals
 * give its child rows. Which columns a row fills depends on whether the SoftGoal has a parent.
 * Elements are cast without checks, so the input must be a List of SoftGoal objects.
 */
package talnovo;

import java.util.List;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import talnovo.model.SoftGoal;

/**
 * Content and label provider of the soft goal tree: the input list's soft goals are its roots,
 * their sub-soft goals its children.
 */
public class SoftGoalTreeTableCLProvider extends LabelProvider implements ITreeContentProvider, ITableLabelProvider {

	@Override
	public Object[] getElements(Object inputElement) {
		// An input that is not a List throws ClassCastException here.
		return ((List<?>) inputElement).toArray();
	}

	@Override
	public Object[] getChildren(Object parentElement) {
		return ((SoftGoal) parentElement).getSubSoftGoals().toArray();
	}

	@Override
	public Object getParent(Object element) {
		return ((SoftGoal) element).getParent();
	}

	@Override
	public boolean hasChildren(Object element) {
		// Lets the viewer decide whether to draw an expand marker without building child rows.
		return !((SoftGoal) element).getSubSoftGoals().isEmpty();
	}

	@Override
	public Image getColumnImage(Object element, int columnIndex) {
		// No column shows an image.
		return null;
	}

	/**
	 * A top-level row fills the SoftGoal columns (0, 1), a sub-soft goal row the Sub-SoftGoal
	 * columns (2, 3).
	 */
	@Override
	public String getColumnText(Object element, int columnIndex) {
		SoftGoal softGoal = (SoftGoal) element;
		// Example: Security has no parent, so its name goes to column 0 and its type to column 1;
		// its child Integrity has a parent, so it lands in columns 2 and 3.
		int nameColumn = softGoal.getParent() == null ? 0 : 2;
		if (columnIndex == nameColumn) {
			return softGoal.getName();
		}
		if (columnIndex == nameColumn + 1) {
			return softGoal.getSatisficedType();
		}
		// Every other column of the row stays blank.
		return "";
	}
}
