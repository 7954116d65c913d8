/*
 * A list column: its share of the list width and its text alignment.
 */
package calsalio.core_gui;

public class UIListColumn {
	public float widthFraction;
	public int alignment;

	public UIListColumn(float widthFraction, int alignment) {
		this.widthFraction = widthFraction;
		this.alignment = alignment;
	}
}
