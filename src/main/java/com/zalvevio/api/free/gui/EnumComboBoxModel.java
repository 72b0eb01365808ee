/*
 * A Swing combo-box model whose entries are the constants of one enum type, in the order
 * getEnumConstants returns them. The entries are fixed at construction and only the selection
 * changes. Each real change of selection sends every registered listener a contents-changed event.
 * Listeners live in a copy-on-write list, so one can add or remove listeners while being notified.
 */
package com.zalvevio.api.free.gui;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.ComboBoxModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

public final class EnumComboBoxModel<E extends Enum<E>> implements ComboBoxModel {

  private final Class<E> enumClass;

  private final E[] enumConstants;

  private E selectedConstant;

  private List<ListDataListener> listeners = new CopyOnWriteArrayList<ListDataListener>();

  private static final String MESSAGE_PREFIX;

  // The message prefix is stored XOR-encoded with a repeating five-value key.
  static {
    char[] chars = "".toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 90;
          break;
        case 1:
          key = 8;
          break;
        case 2:
          key = 3;
          break;
        case 3:
          key = 89;
          break;
        default:
          key = 109;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    MESSAGE_PREFIX = new String(chars).intern();
  }

  public EnumComboBoxModel(Class<E> enumClass) {
    this.selectedConstant = null;
    this.enumClass = enumClass;
    // A class that is not an enum yields null here, and getSize and getElementAt then throw
    // NullPointerException.
    this.enumConstants = enumClass.getEnumConstants();
  }

  public E getSelectedItem() {
    return this.selectedConstant;
  }

  public void setSelectedItem(Object anItem) {
    // Clearing an already empty selection returns early, so repeated nulls notify no one.
    if (anItem == null) {
      if (this.selectedConstant == null) {
        return;
      }
      this.selectedConstant = null;
      fireContentsChanged();
    }
    else if (!this.enumClass.isInstance(anItem)) {
      // A wrong type is rejected before any state changes, so the selection and listeners stay
      // untouched.
      throw new IllegalArgumentException(String.valueOf(MESSAGE_PREFIX) + this.enumClass.getName());
    }
    else if (this.selectedConstant == null || !this.selectedConstant.equals(anItem)) {
      this.selectedConstant = this.enumClass.cast(anItem);
      fireContentsChanged();
    }
  }

  public E getElementAt(int index) {
    // There is no bounds check, so an index outside 0 to getSize()-1 throws
    // ArrayIndexOutOfBoundsException.
    return this.enumConstants[index];
  }

  public int getSize() {
    return this.enumConstants.length;
  }

  private void fireContentsChanged() {
    for (ListDataListener listener : this.listeners) {
      // Indices -1 to -1 mark a selection change, not a change to the entries.
      listener.contentsChanged(new ListDataEvent(this, 0, -1, -1));
    }
  }

  public void addListDataListener(ListDataListener l) {
    this.listeners.add(l);
  }

  public void removeListDataListener(ListDataListener l) {
    this.listeners.remove(l);
  }
}
