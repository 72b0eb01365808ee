package com.zalvevio.api.free.actions.framework;

import com.zalvevio.api.free.gui.icon.ClcIconSize;
import com.zalvevio.api.free.gui.icon.ClcIconType;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JMenuItem;

            class ActionGroup$2 extends JMenuItem
            {

               final ActionGroup actionGroup;
               final ClcAction clcAction;

               public Icon getDisabledIcon()
               {
                  Object obj = clcAction.getApplicationIcon();
                  if(DefaultClcAction.b == 0)
                  {
                      if(obj != null)
                          obj = clcAction.getApplicationIcon().deriveIconVariant(ClcIconSize.size16, ClcIconType.DISABLED);
                      else
                          obj = super.getDisabledIcon();
                      return ((Icon) (obj));
                  } else
                  {
                      return ((Icon) (obj));
                  }
               }

               private static final long serialVersionUID = -2933833345144817558L;

            ActionGroup$2(ActionGroup actiongroup, Action action, ClcAction clcaction)
            {
                super(action);
                actionGroup = actiongroup;
                clcAction = clcaction;
            }
            }
