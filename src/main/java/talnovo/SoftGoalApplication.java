/*
 * Shows soft goals from DataModel in a checkbox tree table and turns the checked ones into EMF
 * NFRSoftgoal objects when OK is pressed. The check listener keeps selected_sfg_list in step with
 * the boxes. The OK handler reads that list and reuses or creates one EMF object per soft goal
 * through nfr_sfg_map. It puts each object in bpmn_resource, links it to its parent's object, and
 * runs a SetCommand on it through the editing domain that owns that resource. Cancel closes the
 * window.
 */
package talnovo;

import bpmn.BpmnPackage;
import bpmn.NFRSoftgoal;
import bpmn.impl.NFRSoftgoalImpl;

import java.util.ArrayList;
import java.util.HashMap;

import talnovo.model.DataModel;
import talnovo.model.SoftGoal;

import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.provider.ReflectiveItemProviderAdapterFactory;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.StatusLineManager;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ColumnViewerEditor;
import org.eclipse.jface.viewers.ColumnViewerEditorActivationEvent;
import org.eclipse.jface.viewers.ColumnViewerEditorActivationStrategy;
import org.eclipse.jface.viewers.FocusCellOwnerDrawHighlighter;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.TreeViewerEditor;
import org.eclipse.jface.viewers.TreeViewerFocusCellManager;
import org.eclipse.jface.window.ApplicationWindow;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;

public class SoftGoalApplication extends ApplicationWindow {
	/**
	 * Kept as a field because its bottom edge can only be attached after the button row below it
	 * has been created.
	 */
	private FormData fd_composite;

	/**
	 * Checked soft goals in the order they were checked; the check listener writes it and the OK
	 * handler reads it.
	 */
	private ArrayList<SoftGoal> selected_sfg_list;

	/**
	 * Holds the EMF soft goals that OK builds, one a soft goal, in its resource, and runs their
	 * commands.
	 */
	private EditingDomain bpmn_domain = new AdapterFactoryEditingDomain(new ReflectiveItemProviderAdapterFactory(), new BasicCommandStack());
	/**
	 * Receives every EMF soft goal that OK builds, parents included; the constructor joins it to
	 * bpmn_domain's resource set.
	 */
	private Resource bpmn_resource = new ResourceImpl();
	/**
	 * Gives each soft goal one EMF object, so pressing OK again, or reaching a soft goal both as
	 * checked and as a parent, reuses that object instead of making another.
	 */
	private HashMap<SoftGoal, NFRSoftgoal> nfr_sfg_map = new HashMap<SoftGoal, NFRSoftgoal>();
	
	/**
	 * Create the application window.
	 */
	public SoftGoalApplication() {
		// No parent shell, so the window is top level.
		super(null);
		createActions();
		// The bars are added before the window is created, and each one comes from the matching
		// create*Manager override below.
		addToolBar(SWT.FLAT | SWT.WRAP);
		addMenuBar();
		addStatusLine();
		
		selected_sfg_list = new ArrayList<SoftGoal>();
		// Putting the resource in the domain's resource set lets getEditingDomainFor in the OK
		// handler find bpmn_domain from any object stored in it.
		bpmn_domain.getResourceSet().getResources().add(bpmn_resource);
	}

	/**
	 * Create contents of the application window.
	 */
	@Override
	protected Control createContents(Composite parent) {
		Composite container = new Composite(parent, SWT.NONE);
		container.setLayout(new FormLayout());
		
		Composite composite = new Composite(container, SWT.NONE);
		composite.setLayout(new FillLayout(SWT.HORIZONTAL));
		fd_composite = new FormData();
		fd_composite.top = new FormAttachment(0);
		fd_composite.left = new FormAttachment(0);
		composite.setLayoutData(fd_composite);
		
		// create Tree
		CheckboxTreeViewer treeViewer = new CheckboxTreeViewer(composite, SWT.FULL_SELECTION|SWT.BORDER);

		//setup cell selection
		TreeViewerFocusCellManager mgr = new TreeViewerFocusCellManager(
				treeViewer, new FocusCellOwnerDrawHighlighter(treeViewer));

		//define what user action will lead to cell editing
		ColumnViewerEditorActivationStrategy actSupport = new ColumnViewerEditorActivationStrategy(
				treeViewer) {
			// Picks which user actions open a cell editor.
			protected boolean isEditorActivationEvent(
					ColumnViewerEditorActivationEvent event) {
				// Enter or space opens one, but other keys and single clicks do not; tab
				// traversal, double-click selection and programmatic requests also open one.
				if(event.eventType == ColumnViewerEditorActivationEvent.TRAVERSAL ||
						event.eventType == ColumnViewerEditorActivationEvent.MOUSE_DOUBLE_CLICK_SELECTION ||
						(event.eventType == ColumnViewerEditorActivationEvent.KEY_PRESSED &&
						(event.keyCode == SWT.CR || event.character == ' ')) ||
						event.eventType == ColumnViewerEditorActivationEvent.PROGRAMMATIC)
				{
					return true;
				}
				return false;
			}
		};

		// enable tree editing
		TreeViewerEditor.create(treeViewer, mgr, actSupport, ColumnViewerEditor.TABBING_HORIZONTAL
				| ColumnViewerEditor.TABBING_MOVE_TO_ROW_NEIGHBOR
				| ColumnViewerEditor.TABBING_VERTICAL | ColumnViewerEditor.KEYBOARD_ACTIVATION);

		Tree tree = treeViewer.getTree();
		tree.setLinesVisible(true);
		tree.setHeaderVisible(true);
		
		TreeColumn trclmnSoftgoal = new TreeColumn(tree, SWT.NONE);
		trclmnSoftgoal.setWidth(135);
		trclmnSoftgoal.setText("SoftGoal");
		
		TreeColumn trclmnSgSatisficedType = new TreeColumn(tree, SWT.NONE);
		trclmnSgSatisficedType.setWidth(149);
		trclmnSgSatisficedType.setText("SoftGoal Satisficed Type");
		
		TreeColumn trclmnSubsoftgoal = new TreeColumn(tree, SWT.NONE);
		trclmnSubsoftgoal.setWidth(148);
		trclmnSubsoftgoal.setText("Sub-SoftGoal");
		
		TreeColumn trclmnSubsoftgoalSatisficedType = new TreeColumn(tree, SWT.NONE);
		trclmnSubsoftgoalSatisficedType.setWidth(177);
		trclmnSubsoftgoalSatisficedType.setText("Sub-SoftGoal Satisficed Type");
		
		//Populate the tree with data
		SoftGoalTreeTableCLProvider provider = new SoftGoalTreeTableCLProvider();
		treeViewer.setContentProvider(provider);
		treeViewer.setLabelProvider(provider);
		// The soft goal list is the tree's input; the provider decides the rows and children.
		treeViewer.setInput(DataModel.getSoftGoals());
		
		treeViewer.addCheckStateListener(new ICheckStateListener(){
			@Override
			public void checkStateChanged(CheckStateChangedEvent event) {
				// Unchecking removes the first equal entry, so the list mirrors the boxes that are
				// currently checked.
				if(event.getChecked()){
					selected_sfg_list.add((SoftGoal)event.getElement());
				}
				else{
					selected_sfg_list.remove(event.getElement());
				}
			}});

		Composite composite_1 = new Composite(container, SWT.NONE);
		// The tree area ends 6 px above the button row, which is pinned at 198 to 243 px high and
		// 0 to 612 px wide.
		fd_composite.bottom = new FormAttachment(composite_1, -6);
		FormData fd_composite_1 = new FormData();
		fd_composite_1.bottom = new FormAttachment(0, 243);
		fd_composite_1.right = new FormAttachment(0, 612);
		fd_composite_1.top = new FormAttachment(0, 198);
		fd_composite_1.left = new FormAttachment(0);
		composite_1.setLayoutData(fd_composite_1);
		
		Button btnOk = new Button(composite_1, SWT.NONE);
		btnOk.setSelection(true);
		btnOk.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				
				// Works through the checked soft goals in check order. With nothing checked, it
				// only prints the separator.
				for(int i=0;i<selected_sfg_list.size();i++){
					
					System.out.println(selected_sfg_list.get(i).getName());
					// The first press creates the object, and later presses reuse it and set its
					// name again.
					NFRSoftgoal nfr_sfg_emf = nfr_sfg_map.computeIfAbsent(selected_sfg_list.get(i), sfg -> new NFRSoftgoalImpl());
					nfr_sfg_emf.setName(selected_sfg_list.get(i).getName());
					System.out.println(nfr_sfg_emf.getName());
					bpmn_resource.getContents().add(nfr_sfg_emf);
					// A sub-soft goal's parent is its parent soft goal's EMF soft goal, checked or not.
					SoftGoal parent = selected_sfg_list.get(i).getParent();
					if(parent != null){
						// The parent gets an EMF object and joins the resource even when its own
						// box is unchecked; if it is checked too, it shares the object from the
						// map.
						NFRSoftgoal parent_emf = nfr_sfg_map.computeIfAbsent(parent, sfg -> new NFRSoftgoalImpl());
						parent_emf.setName(parent.getName());
						bpmn_resource.getContents().add(parent_emf);
						nfr_sfg_emf.getParents().add(parent_emf);
					}
					// Found through the object's resource, so this relies on the add to
					// bpmn_resource just above.
					EditingDomain editingDomain = AdapterFactoryEditingDomain.getEditingDomainFor(nfr_sfg_emf);
					// Only soft goals with a parent are changed. Feature index 4 of the
					// NFRSoftgoal class is set to 10 through the command stack, so the change is
					// recorded there instead of being set directly.
					if(!(nfr_sfg_emf.getParents().isEmpty())){
						Command command = SetCommand.create(editingDomain,
								nfr_sfg_emf,
								BpmnPackage.eINSTANCE.getNFRSoftgoal().getEStructuralFeature(4),
								10);	
						editingDomain.getCommandStack().execute(command);
					}
					
				}
				System.out.println("----------");
			
			}
		});
		btnOk.setBounds(120, 10, 75, 25);
		btnOk.setText(" OK ");
		
		Button btnCancel = new Button(composite_1, SWT.NONE);
		btnCancel.setSelection(true);
		btnCancel.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Closing ends the blocking open() in main.
				close();
			}
		});
		btnCancel.setBounds(374, 10, 75, 25);
		btnCancel.setText("Cancel");
		return container;
	}

	/**
	 * Create the actions.
	 */
	private void createActions() {
		// Create the actions
	}

	/**
	 * Create the menu manager.
	 * @return the menu manager
	 */
	@Override
	protected MenuManager createMenuManager() {
		MenuManager menuManager = new MenuManager("menu");
		return menuManager;
	}

	/**
	 * Create the toolbar manager.
	 * @return the toolbar manager
	 */
	@Override
	protected ToolBarManager createToolBarManager(int style) {
		ToolBarManager toolBarManager = new ToolBarManager(style);		
		return toolBarManager;
	}

	/**
	 * Create the status line manager.
	 * @return the status line manager
	 */
	@Override
	protected StatusLineManager createStatusLineManager() {
		StatusLineManager statusLineManager = new StatusLineManager();
		return statusLineManager;
	}
	
	/**
	 * Returns the live list, not a copy, so it changes as boxes are checked and unchecked.
	 */
	public ArrayList<SoftGoal> getSelectedSoftGoalList(){
		return selected_sfg_list;
	}

	/**
	 * The EMF soft goals that OK has built.
	 */
	public EList<EObject> getNFRSoftgoals(){
		// Live resource contents, which include parents that were never checked.
		return bpmn_resource.getContents();
	}

	/**
	 * Launch the application.
	 */
	public static void main(String args[]) {
		try {
			SoftGoalApplication window = new SoftGoalApplication();
			// Blocking makes open() return only after the window closes, so the display is
			// disposed only after the user is done.
			window.setBlockOnOpen(true);
			window.open();
			Display.getCurrent().dispose();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Configure the shell.
	 */
	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText("Soft Goal Application");
	}

	/**
	 * Return the initial size of the window.
	 */
	@Override
	protected Point getInitialSize() {
		// 628 px wide leaves room for the 612 px button row.
		return new Point(628, 355);
	}
}
