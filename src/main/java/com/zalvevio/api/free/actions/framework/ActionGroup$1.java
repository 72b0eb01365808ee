package com.zalvevio.api.free.actions.framework;

import javax.swing.Icon;
import javax.swing.JMenu;

class ActionGroup$1 extends JMenu
             {

               final ActionGroup actionGroup;

               public Icon getIcon()
               {
                 boolean flag = actionGroup.calculateEnabled(this);
                 setEnabled(flag);
                 return super.getIcon();
               }

               private static final long serialVersionUID = 3226063790408390970L;

            ActionGroup$1(ActionGroup group, String s)
            {
                super(s);
                actionGroup = group;
            }
            }
