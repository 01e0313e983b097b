/*
 * Holds one node of the soft goal tree, linked to its parent and to its sub-soft goals.
 */
package talnovo.model;

import java.util.ArrayList;

/**
 * One NFR soft goal: its name, its satisficed type and its sub-soft goals.
 */
public class SoftGoal {
	private String name;
	private String satisficedType;
	private SoftGoal parent;
	/**
	 * Filled only when a child's constructor names this soft goal as parent; the list object is
	 * never replaced.
	 */
	private ArrayList<SoftGoal> subSoftGoals = new ArrayList<SoftGoal>();

	/**
	 * Create a soft goal; with a parent, it becomes one of the parent's sub-soft goals.
	 */
	public SoftGoal(String name, String satisficedType, SoftGoal parent) {
		this.name = name;
		this.satisficedType = satisficedType;
		this.parent = parent;
		if (parent != null) {
			// Creating a child is all it takes to attach it; DataModel relies on this and discards
			// the child reference.
			parent.subSoftGoals.add(this);
		}
	}

	public String getName() {
		return name;
	}

	public String getSatisficedType() {
		return satisficedType;
	}

	/**
	 * The soft goal this is a sub-soft goal of; null at the top.
	 */
	public SoftGoal getParent() {
		return parent;
	}

	/**
	 * Returns the list itself, not a copy, so changes made by a caller change the tree.
	 */
	public ArrayList<SoftGoal> getSubSoftGoals() {
		return subSoftGoals;
	}
}
