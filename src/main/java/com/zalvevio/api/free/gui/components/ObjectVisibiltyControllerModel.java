/*
 * Keeps an insertion-ordered map from id key to an immutable wrapper pairing an object with its
 * visibility, and every object starts visible. A visibility change replaces the wrapper only when
 * the value actually differs, then tells each registered listener the new state. setAllVisible
 * goes through the single-object setter, so listeners get one call per object that changed. All
 * lookups go through getIdKey, so objects with equal keys count as one entry.
 */
package com.zalvevio.api.free.gui.components;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * A model for handling a list of object that somehow have a visibility.
 * 
 * They are keyed by id, and the model can set visibility of individual objects, all the objects or listen for visibility changes. 
 */
public class ObjectVisibiltyControllerModel {
    
    /**
     * Immutable; a visibility change puts a new wrapper into the map instead of mutating this one.
     */
    private static final class ObjectWrapper {
        private VisibilityObject object;
        
        private boolean visible;
        
        public ObjectWrapper(VisibilityObject object, boolean visible){
            this.object = object;
            this.visible = visible;
        }

        public VisibilityObject getObject() {
            return object;
        }

        public boolean isVisible() {
            return visible;
        }
    }
    
    public static abstract class ObjectVisibilityListener {
        protected abstract void visibilityChanged(VisibilityObject object, boolean visible);
    }

    public static interface VisibilityObject {
        public String getName();
        
        public String getIdKey();
        
    }

    /**
     * Built as a LinkedHashMap, so getObjectList and setAllVisible follow the constructor list's
     * order.
     */
    private HashMap<String, ObjectWrapper> objectMap;
    
    private List<ObjectVisibilityListener> listeners;
    
    public ObjectVisibiltyControllerModel(List<? extends VisibilityObject> objectList){
        objectMap = new LinkedHashMap<String, ObjectWrapper>();
        listeners = new ArrayList<ObjectVisibilityListener>();
        for (VisibilityObject o : objectList){
            // A duplicate key replaces the earlier wrapper but keeps its original position: keys
            // a, b, a give two entries, a then b, holding the second 'a' object.
            objectMap.put(o.getIdKey(), new ObjectWrapper(o, true));
        }
    }
    
    /**
     * Throws IllegalArgumentException for an unknown key. Setting the current value does nothing
     * and notifies no one.
     */
    public void setObjectVisibility(VisibilityObject object, boolean visible){
        if (objectMap.containsKey(object.getIdKey())){
            boolean before = objectMap.get(object.getIdKey()).isVisible();
            if (before != visible){
                // Stores the object passed in, which may be a different instance than the one
                // given to the constructor.
                objectMap.put(object.getIdKey(), new ObjectWrapper(object, visible));
                notifyListeners(object);
            }
        } else {
            throw new IllegalArgumentException(message);
        }
    }
    
    /**
     * Putting an existing key into an insertion-ordered LinkedHashMap is not a structural change,
     * so replacing wrappers while iterating values is allowed.
     */
    public void setAllVisible(boolean visible){
        for (ObjectWrapper w : objectMap.values()){
            setObjectVisibility(w.getObject(), visible);
        }
    }
    
    public boolean getObjectVisibility(VisibilityObject object){
        // For an unknown key the map returns null, so this throws NullPointerException;
        // containsObject tests membership without throwing.
        return objectMap.get(object.getIdKey()).isVisible();
    }
    
    public void addListener(ObjectVisibilityListener l){
        listeners.add(l);
    }
    
    public void removeListener(ObjectVisibilityListener l){
        listeners.remove(l);
    }
    
    public boolean containsObject(VisibilityObject object){
        return objectMap.containsKey(object.getIdKey());
    }
    
    public List<VisibilityObject> getObjectList(){
        // A fresh list on each call, so changing it leaves the model untouched.
        List<VisibilityObject> objects = new ArrayList<VisibilityObject>();
        for (ObjectWrapper w : objectMap.values()) {
            objects.add(w.getObject());
        }
        return objects;
    }
    
    private void notifyListeners(VisibilityObject object){
        for (ObjectVisibilityListener l : listeners){
            // Listeners run in registration order, and each reads the value just stored in the
            // map.
            l.visibilityChanged(object, getObjectVisibility(object));
        }
    }
    
    /**
     * Message of the exception setObjectVisibility throws for an unknown key. The static
     * initializer below sets it once.
     */
    private static final String message;

    // Decodes the obfuscated error message
    static
    {
      int key[] = {53, 39, 114, 124, 37};
      String s = "";
      char ac[] = s.toCharArray();
      for(int i = 0; i < ac.length; i++)
      {
         ac[i] = (char)(ac[i] ^ key[i % 5]);
      }

      message = (new String(ac)).intern();
    }
    
}
