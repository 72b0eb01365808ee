/*
 * Holds one windowed-or-docked flag for a view and shows it as two radio buttons. getPreferences
 * and setPreferences carry the flag as a one-entry map. getPreferenceView builds the buttons once.
 * updateUI copies the flag into the buttons and savePreferences copies the selection back, so both
 * need the view built first. isDocked and setDocked are the negation of the stored flag.
 */
package com.zalvevio.api.free.framework.preferences;

import com.zalvevio.api.free.gui.StandardLayout;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JRadioButton;

/**
 * Preference Implementation for controlling if certain views
 * should be windowed outside the workbench.
 */
public abstract class DetachableTitlePanelDockPreference extends PreferencePlugin
{
    /**
     * Index 0 is the map key, 1 the window button label, 2 the in-view button label.
     */
    private static final String[] strings = {
        decode( "" ),
        decode( "" ),
        decode( "" ),
    };

    private Boolean isWindowed = new Boolean( false );
    private String UKEY_ISWINDOWED = strings[0];

    private JRadioButton inWindowBut;
    private JRadioButton inViewBut;

    private StandardLayout panel = null;

    /** Reverses the XOR scrambling of the stored texts. */
    private static String decode( String s )
    {
        final int[] key = { 36, 9, 39, 106, 74 };
        char[] chars = s.toCharArray();
        for ( int i = 0; i < chars.length; i++ )
        {
            // The key repeats every five characters, so index 7 uses key[2].
            chars[i] = ( char ) ( chars[i] ^ key[i % 5] );
        }
        return new String( chars ).intern();
    }

    public final Serializable getPreferences()
    {
        Map map = new HashMap();
        // HashMap is Serializable, so the cast on the return succeeds.
        map.put( UKEY_ISWINDOWED, isWindowed );
        return ( Serializable ) map;
    }

    public final void setPreferences( Serializable preferences )
    {
        // A null state falls back to docked.
        if ( preferences == null ) isWindowed = new Boolean( false );
        else
            isWindowed = ( Boolean ) ( ( HashMap ) preferences ).get( UKEY_ISWINDOWED );
    }

    public final JComponent getPreferenceView()
    {
        // Built on the first call and reused after that.
        if ( panel == null )
        {
            panel = new StandardLayout();

            inViewBut = new JRadioButton( strings[2] );
            inWindowBut = new JRadioButton( strings[1] );

            // The group makes the two buttons mutually exclusive.
            ButtonGroup bg = new ButtonGroup();
            bg.add( inViewBut );
            bg.add( inWindowBut );

            panel.addComp( inViewBut );
            panel.addComp( inWindowBut );
        }
        return panel;
    }

    public final PreferenceGroup getGroup()
    {
        return PreferenceConstants.VIEW;
    }

    public final boolean savePreferences()
    {
        // Only the window button is read; it is false whenever the in-view button is chosen.
        isWindowed = new Boolean ( inWindowBut.isSelected() );
        return true;
    }

    public final void updateUI()
    {
        inViewBut.setSelected( ! isWindowed.booleanValue() );
        inWindowBut.setSelected( isWindowed.booleanValue() );
    }

    public final boolean isDocked()
    {
        // For example, a windowed flag of true gives false.
        return isWindowed.booleanValue() ? false : true;
    }

    public final void setDocked( boolean confinedToWb )
    {
        isWindowed = new Boolean( ! confinedToWb );
    }
}
