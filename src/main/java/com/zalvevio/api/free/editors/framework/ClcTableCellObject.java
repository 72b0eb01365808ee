package com.zalvevio.api.free.editors.framework;

import com.zalvevio.api.base.persistence.model.PersistenceStructure;

/**
 * Table entries where this is a class is presented as a cell content in a JTable,
 * optionally together with the PersistenceStructure the row was taken from.
 */
public class ClcTableCellObject 
        implements Comparable {

	/**
	 * The represented value
	 */
	private Object object;
	
	/**
	 * The value to be supplied as tooltip or <code>null</code> to use the
	 * value object as tooltip
	 */
	private String toolTip;
	
	/**
	 * The object the value was taken from if it originated from a PersistenceStructure.
	 */
	private PersistenceStructure rowObject;
	
	/**
	 * Creates a new class presented as a cell content in a JTable
	 * 
	 * @param object
	 *            represented object, must not be <code>null</code>
	 * @param toolTip
	 *            a tool tip string or <code>null</code> to use the value object
	 *            <code>toString()</code> message as tooltip
	 * @param rowObject
	 *            the object the row was taken from, or <code>null</code>
	 */
	public ClcTableCellObject(final Object object, final String toolTip, PersistenceStructure rowObject) {
		super();
		if (object == null) {
			throw new IllegalArgumentException("");
		}
		this.object = object;
		this.toolTip = toolTip;
		this.rowObject = rowObject;
	}

	/**
	 * Access the underlying PersistenceStructure or null if one could not be established
	 * @return
	 */
    public PersistenceStructure getRowObject() {
    	return rowObject;
    }
	
	/**
	 * Returns the represented object
	 * 
	 * @return an object, never <code>null</code>
	 */
	public Object getObject() {
		return object;
	}

	/**
	 * Returns the true class of the value for use with the GUI.
	 * @return the value class
	 */
	public Class getRepresentationClass() {
		return object.getClass();
	}

	/**
	 * Returns the tool tip
	 * 
	 * @return a tool tip message, never <code>null</code>
	 */
	public String getToolTip() {
		if (toolTip != null)
			return toolTip;
		else
			return object.toString();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	public int compareTo(Object obj) {
		if (obj == null)
			return 0;
		if (object instanceof Comparable) {
			return ((Comparable) object).compareTo(((ClcTableCellObject) obj)
					.getObject());
		}
		if (object instanceof PersistenceStructure) {
    		String type1 = ((PersistenceStructure)object).getType().toString();
    		String type2 = ((PersistenceStructure)((ClcTableCellObject)obj).getObject()).getType().toString();
    		return String.CASE_INSENSITIVE_ORDER.compare(type1, type2);
    	}
		
		String stringValue = object.toString();
		String value2 = obj.toString();
		if (stringValue == null || value2 == null)
			return 0;
		return String.CASE_INSENSITIVE_ORDER.compare(stringValue, value2);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj) {
		return obj instanceof ClcTableCellObject && object.equals(((ClcTableCellObject) obj).getObject());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		return object.hashCode();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return object.toString();
	}
}
