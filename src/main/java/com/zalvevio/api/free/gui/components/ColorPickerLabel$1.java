package com.zalvevio.api.free.gui.components;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JColorChooser;

class ColorPickerLabel$1 extends MouseAdapter {
  
  final Component parent;
  final String chooseString;
  final ColorPickerLabel owner;
  

  public void mouseClicked(MouseEvent me) {
            if (owner.isEnabled()) {
               
              Component parentComponent = parent;
              if (parentComponent == null) {
                parentComponent = owner;
              }
              Color newColor = JColorChooser.showDialog(parentComponent,
                  chooseString, owner.color);
              if (newColor != null) {
                owner.setColor(newColor);
                owner.notifyActionListeners();
                owner.colorChosen(newColor);
              }
            }
          }

  ColorPickerLabel$1(final ColorPickerLabel owner, final Component parent, final String string) {
    super();
    this.owner = owner;
    this.parent = parent;
    this.chooseString = string;
  }
}
