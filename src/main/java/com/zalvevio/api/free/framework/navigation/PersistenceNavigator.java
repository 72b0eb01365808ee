package com.zalvevio.api.free.framework.navigation;

import com.zalvevio.api.base.persistence.model.PersistenceModel;

import java.util.List;

/**
 * Interface for providing a model structure that a Navigator
 * can navigate around in. The structure can consist of parent-node
 * relationships, parent-node-leaf node relationships a well as 
 * special search nodes collecting leaf nodes in some relationship of 
 * the node. An example is a collection of search nodes collecting leafs
 * having a certain type restriction. 
 *
 */
public interface PersistenceNavigator {
	
	/**
	 * Get the current model in action. This model forms the basis for the structure that can be navigated around, and
	 * and object included in this usually correspond to an object of a leaf or a node in the navigator.		 
	 */
	PersistenceModel getCurrentPersistenceModel();
	
	/**
	 * Expand a set of ids in this navigator. 
	 * This methods take an input of ids and expands all nodes for which either themself or their childs are included in the list, 
	 * universe ids are added recursivly.
	 * An object included in the list corresponds to an object a leaf or  node in the navigator model.     
	 * An example: assume that nodes of type folder and of type library collections both are collecting objects of type cloneList. 
	 * When one as input a cloneList object, the navigator can open the nodes of the respective collections containing this
	 * cloneList objects. When asking it to show all leaf ids, the library will be added too.  
	 */
	List<String> expandIds(List<String> ids);
	
	
}
