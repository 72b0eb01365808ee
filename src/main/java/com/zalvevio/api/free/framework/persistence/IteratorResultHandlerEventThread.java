/*
 * Routes a persistence callback that yields an Iterator or a PersistenceException to the Swing
 * event dispatch thread. callHandler may be called from any thread and never runs the handlers
 * itself. It queues handleException for an exception argument and handleResult for any other
 * argument, so subclasses can touch Swing components from either hook.
 */
package com.zalvevio.api.free.framework.persistence;

import com.zalvevio.api.base.persistence.PersistenceException;
import com.zalvevio.api.base.persistence.model.IteratorResultHandler;
import com.zalvevio.api.base.persistence.model.PersistenceStructure;

import java.util.Iterator;

import javax.swing.SwingUtilities;

/**
 * Handles IteratorResult objects on the AWT Event Dispatch Thread.
 */
public abstract class IteratorResultHandlerEventThread extends IteratorResultHandler
{
    public void callHandler( Object arg )
    {
        if ( arg instanceof PersistenceException )
         {
             final PersistenceException e = ( PersistenceException ) arg;
             
             // invokeLater queues the Runnable and returns at once, so callHandler does not wait
             // for handleException to run.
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
             // Any argument that is not a PersistenceException is cast here; a value of another
             // type throws ClassCastException on the calling thread before anything is queued.
             final Iterator res = ( Iterator ) arg;
             
             SwingUtilities.invokeLater( new Runnable()
             {
                 public void run()
                 {
                    handleResult( res );
                 }
             });
         }
    }
    
    /**
     * Runs on the event dispatch thread, so the iterator is consumed there.
     */
    abstract protected void handleResult( Iterator<PersistenceStructure> result );
        
    abstract protected void handleException( PersistenceException e );
}
