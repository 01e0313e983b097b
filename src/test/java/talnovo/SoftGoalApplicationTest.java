/*
 * Tests SoftGoalApplication end to end. Each test opens a new real window without blocking and
 * closes it afterwards. Widgets are found by walking the widget hierarchy, and tests fire the SWT
 * events a user's click would send. Results are checked through tree item texts, the window's
 * selected soft goal list, the text printed to System.out when OK is pressed, and the NFRSoftgoal
 * objects the window built.
 */
package talnovo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import bpmn.NFRSoftgoal;

/**
 * Drives the real window as clicks do, on the test catalogue in src/test/resources.
 */
public class SoftGoalApplicationTest {
	private SoftGoalApplication window;
	private Tree tree;

	@Before
	public void open() {
		window = new SoftGoalApplication();
		// Without this, open would run the event loop and block until the window closed.
		window.setBlockOnOpen(false);
		window.open();
		// A null text makes find return the first Tree in the shell.
		tree = (Tree) find(window.getShell(), null);
	}

	@After
	public void close() {
		window.close();
	}

	/**
	 * The tree, or with a text, the button that shows it.
	 */
	private static Control find(Control control, String text) {
		// With a null text this matches any Tree; otherwise it matches a Button whose text equals
		// the given text exactly, spaces included.
		if (text == null ? control instanceof Tree : control instanceof Button && ((Button) control).getText().equals(text)) {
			return control;
		}
		// The search is depth first and returns the first match in child order, or null if there
		// is none.
		if (control instanceof Composite) {
			for (Control child : ((Composite) control).getChildren()) {
				Control found = find(child, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private TreeItem expand(TreeItem item) {
		Event event = new Event();
		event.item = item;
		// Sends the Expand event a click on the expander would send, so the tree's listeners react
		// as for a user; tests read child items only after this.
		tree.notifyListeners(SWT.Expand, event);
		return item;
	}

	private void check(TreeItem item, boolean checked) {
		// The checked state is set first because the Selection event alone does not change it;
		// detail CHECK marks the event as a checkbox toggle.
		item.setChecked(checked);
		Event event = new Event();
		event.item = item;
		event.detail = SWT.CHECK;
		tree.notifyListeners(SWT.Selection, event);
	}

	private String pressOk() {
		// Captures what the OK handler prints, and the finally block restores System.out even if
		// the handler throws.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			// The button's text has spaces around OK, and find compares it exactly.
			find(window.getShell(), " OK ").notifyListeners(SWT.Selection, new Event());
		} finally {
			System.setOut(out);
		}
		// Removing carriage returns lets the expected text use "\n" on every platform.
		return printed.toString().replace("\r", "");
	}

	private static String[] row(TreeItem item) {
		return new String[] { item.getText(0), item.getText(1), item.getText(2), item.getText(3) };
	}

	@Test
	public void showsSoftGoalsWithTheirSubSoftGoals() {
		// The test catalogue holds two top-level soft goals, Performance and Security.
		assertEquals(2, tree.getItemCount());
		assertArrayEquals(new String[] { "Performance", "Satisficed", "", "" }, row(tree.getItem(0)));
		assertArrayEquals(new String[] { "Security", "", "", "" }, row(tree.getItem(1)));
		TreeItem security = expand(tree.getItem(1));
		assertEquals(1, security.getItemCount());
		// A child row fills only the Sub-SoftGoal columns 2 and 3.
		assertArrayEquals(new String[] { "", "", "Integrity", "Denied" }, row(security.getItem(0)));
	}

	@Test
	public void keepsCheckedSoftGoalsInCheckOrder() {
		// Response Time is the first sub-soft goal of Performance.
		TreeItem responseTime = expand(tree.getItem(0)).getItem(0);
		check(responseTime, true);
		check(tree.getItem(1), true);
		check(tree.getItem(0), true);
		// Unchecking removes Response Time, leaving Security and Performance in the order they
		// were checked, not in tree order.
		check(responseTime, false);
		assertEquals(2, window.getSelectedSoftGoalList().size());
		assertEquals("Security", window.getSelectedSoftGoalList().get(0).getName());
		assertEquals("Performance", window.getSelectedSoftGoalList().get(1).getName());
	}

	@Test
	public void okPrintsEachCheckedSoftGoalAndTheSeparator() {
		// With nothing checked, OK prints only the separator.
		assertEquals("----------\n", pressOk());
		check(tree.getItem(1), true);
		check(expand(tree.getItem(0)).getItem(0), true);
		// Each checked soft goal is printed twice, in check order, before the separator.
		assertEquals("Security\nSecurity\nResponse Time\nResponse Time\n----------\n", pressOk());
	}

	@Test
	public void okKeepsTheBuiltSoftGoalsAndSetsASubSoftGoalsContribution() {
		check(expand(tree.getItem(0)).getItem(0), true);
		check(tree.getItem(0), true);
		pressOk();
		EList<EObject> built = window.getNFRSoftgoals();
		assertEquals(2, built.size());
		NFRSoftgoal responseTime = (NFRSoftgoal) built.get(0);
		assertEquals("Response Time", responseTime.getName());
		assertEquals("Performance", ((NFRSoftgoal) built.get(1)).getName());
		// The sub-soft goal's parents list holds the built Performance object, which is built's
		// second element.
		assertEquals(built.subList(1, 2), responseTime.getParents());
		// eGet returns the int contribution boxed, so it equals the autoboxed expected 10.
		assertEquals(10, responseTime.eGet(responseTime.eClass().getEStructuralFeature("contribution")));
	}

	@Test
	public void cancelClosesTheWindow() {
		find(window.getShell(), "Cancel").notifyListeners(SWT.Selection, new Event());
		// Closing disposes the shell, after which getShell returns null.
		assertNull(window.getShell());
	}
}
