/*
 * Builds a Swing panel with one check box per object of a visibility model, stacked in a single
 * column above a select-all and a deselect-all button. Clicking a box or button writes to the
 * model. A listener registered on the model pushes each change back to every box with the same id
 * key, so the boxes also follow changes made from elsewhere. The model keeps a reference to that
 * listener until cleanup is called.
 */
package com.zalvevio.api.free.gui.components;

import com.zalvevio.api.base.misc.Cleanupable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class ObjectVisibilityControllerCheckBoxView extends JPanel implements Cleanupable{
    
    private static final long serialVersionUID = 1356470486410008688L;

    private ObjectVisibiltyControllerModel model;
    
    /**
     * Raw list of ObjectBox in model order, scanned by the listener to find the boxes to update.
     */
    private List boxList;
    
    private ObjectVisibiltyControllerModel.ObjectVisibilityListener listener;
    
    public ObjectVisibilityControllerCheckBoxView(ObjectVisibiltyControllerModel model){
        super(new GridBagLayout());
        
        this.model = model;
        
        // One constraints object is reused for every component and only gridy changes, so each
        // component gets its own row in column 0, anchored west with 2-pixel side insets.
        GridBagConstraints c = new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 2, 0, 2), 0, 0);

        final JButton deSelectAll = new JButton(messages[1]);
        deSelectAll.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent arg0) {
                model.setAllVisible(false);
            }});
        
        // Reports the deselect button's preferred size so both buttons render with the same
        // dimensions; deSelectAll is final so this anonymous class can read it.
        JButton selectAll = new JButton(messages[0]){

            private static final long serialVersionUID = -7013149333149263064L;

            public Dimension getPreferredSize() {
                return deSelectAll.getPreferredSize();
            }
            
        };
        selectAll.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent arg0) {
                model.setAllVisible(true);
            }});
        
        
        // Row 0 is left empty; with three objects the boxes take rows 1 to 3 and the buttons rows
        // 4 and 5.
        c.gridy++;
        this.boxList = new ArrayList();
        
        for (ObjectVisibiltyControllerModel.VisibilityObject o : model.getObjectList()){
            ObjectBox box = new ObjectBox(o);
            boxList.add(box);
            add(box, c);
            c.gridy++;
        }
        
        add(selectAll, c);
        c.gridy++;
        add(deSelectAll, c);
        c.gridy++;
        
        listener = new ObjectVisibiltyControllerModel.ObjectVisibilityListener(){

            // Matches by id key rather than by instance, because the model may pass a different
            // VisibilityObject with the same key than the one the box was built with.
            protected void visibilityChanged(ObjectVisibiltyControllerModel.VisibilityObject object, boolean visible) {
                for (Iterator it = ObjectVisibilityControllerCheckBoxView.this.boxList.iterator(); it.hasNext(); ){
                    ObjectBox b = (ObjectBox)it.next();
                    if (b.getObject().getIdKey().equals(object.getIdKey())){
                        b.setSelected(visible);
                    }
                }
            }
            
        };
        
        model.addListener(listener);
        
        
    }
    
    private class ObjectBox extends JCheckBox {

        private static final long serialVersionUID = -8895844428709039228L;

        private ObjectVisibiltyControllerModel.VisibilityObject object;
        
        /**
         * A click writes isSelected to the model, which then calls the listener back with the same
         * value. setSelected fires no action event, so this does not loop.
         */
        public ObjectBox(final ObjectVisibiltyControllerModel.VisibilityObject object){
            super(object.getName());
            this.object = object;
            addActionListener(new ActionListener(){

                public void actionPerformed(ActionEvent arg0) {
                    ObjectVisibilityControllerCheckBoxView.this.model.setObjectVisibility(object, isSelected());
                }
                
            });
            // The objects come from the model's own list, so this lookup finds an entry.
            setSelected(ObjectVisibilityControllerCheckBoxView.this.model.getObjectVisibility(object));
        }

        public ObjectVisibiltyControllerModel.VisibilityObject getObject() {
            return object;
        }
    }
    
    /**
     * After this, boxes no longer follow model changes, though clicking them still writes to the
     * model.
     */
    public void cleanup(){
        model.removeListener(listener);
    }

    /**
     * Index 0 labels the select-all button and index 1 labels the deselect-all button. The static
     * initializer below fills the array once.
     */
    private static final String messages[];

    // Decodes the obfuscated button labels
    static
    {
        int key[] = {63, 42, 30, 118, 69};
        String as[] = new String[2];
        char ac[] = "".toCharArray();
        for(int i = 0; i < ac.length; i++)
        {
            ac[i] = (char)(ac[i] ^ key[i % 5]);
        }

        as[0] = (new String(ac)).intern();
        char ac1[] = "".toCharArray();
        for(int j = 0; j < ac1.length; j++)
        {
            ac1[j] = (char)(ac1[j] ^ key[j % 5]);
        }

        as[1] = (new String(ac1)).intern();
        messages = as;
    }
    
}
