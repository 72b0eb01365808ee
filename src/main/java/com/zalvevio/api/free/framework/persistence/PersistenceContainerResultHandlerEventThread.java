/*
 * Delivers a PersistenceContainer result or a PersistenceException to the subclass on the Swing
 * event dispatch thread. callHandler checks the argument type on the caller's thread and queues
 * the matching hook. The handleResult and handleException it calls come from the superclass.
 */
package com.zalvevio.api.free.framework.persistence;

import com.zalvevio.api.base.persistence.PersistenceException;
import com.zalvevio.api.base.persistence.model.PersistenceContainer;
import com.zalvevio.api.base.persistence.model.PersistenceContainerResultHandler;

import javax.swing.SwingUtilities;

/**
 * Handles PersistenceContainer objects on the AWT Event Dispatch Thread.
 */
public abstract class PersistenceContainerResultHandlerEventThread extends PersistenceContainerResultHandler
{
    public void callHandler( Object arg )
    {
         if ( arg instanceof PersistenceException )
         {
             final PersistenceException e = ( PersistenceException ) arg;
             
             // invokeLater returns immediately; the handler runs later, in queue order with other
             // events.
             SwingUtilities.invokeLater( new Runnable()
             {
                 public void run()
                 {
                    handleException( e );
                 }
             });
         }
         else
         {
             // Every non-exception argument is assumed to be a PersistenceContainer; another type
             // fails this cast before anything is queued.
             final PersistenceContainer res = ( PersistenceContainer ) arg;
             
             SwingUtilities.invokeLater( new Runnable()
             {
                 public void run()
                 {
                    handleResult( res );
                 }
             });
         }
    }
}
