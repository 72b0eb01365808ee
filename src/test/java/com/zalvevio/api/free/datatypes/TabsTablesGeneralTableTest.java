package com.zalvevio.api.free.datatypes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalvevio.api.base.persistence.UsageCache;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.NucleotideSequence;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.event.SequenceCenterSelectionEvent;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.list.SequenceList;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.region.Region;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class TabsTablesGeneralTableTest {

    private final NucleotideSequence seq = new NucleotideSequence("s1", "ACGTACGTACGT");
    private final NucleotideSequence other = new NucleotideSequence("s2", "ACGT");
    private final SequenceList list = new SequenceList("list", List.of(seq, other));
    private final List<Object> events = new ArrayList<>();
    private GeneralClcTableModel model;

    private GeneralClcTableModel model(boolean cached) {
        if (cached) {
            UsageCache.getInstance().cache(list);
        }
        seq.addListener((o, e) -> events.add(e));
        GeneralClcTabular tab = new GeneralClcTabular("Hits", new String[] { "Name", "Start" },
                new Class<?>[] { String.class, Integer.class });
        tab.addRow(new GeneralClcTabular.Row(List.of(list.getId(), seq.getId()), new Region(1, 3), "a", 1));
        tab.addRow(new GeneralClcTabular.Row(List.of(list.getId(), seq.getId()), new Region(6, 8), "b", 6));
        tab.addRow(new GeneralClcTabular.Row(List.of(list.getId(), other.getId()), new Region(2, 2), "c", 2));
        tab.addRow(new GeneralClcTabular.Row(null, null, "d", 0));
        tab.addRow(new GeneralClcTabular.Row(List.of(list.getId(), seq.getId()), null, "e", 0));
        return new GeneralClcTableModel(tab);
    }

    @Test
    void t3_selectedRowsSelectTheirJoinedRegionOnTheSequence() {
        model = model(true);
        assertEquals(2, model.getColumnCount());
        assertEquals(5, model.getRowCount());
        assertEquals("Start", model.getColumnName(1));
        assertEquals(Integer.class, model.getColumnClass(1));
        assertEquals("b", model.getValueAt(1, 0));
        assertEquals("Hits", model.getHeaderText());
        assertEquals("Start", model.getToolTip(1));

        model.rowsSelected(new int[] { 0, 1, 4 });
        assertEquals(List.of(new Region(1, 3).getUnion(new Region(6, 8))), seq.getSelection().getRegions());
        assertEquals(1, events.size());
        assertSame(seq, ((SequenceCenterSelectionEvent) events.get(0)).getSequence());
    }

    @Test
    void otherSelectionsClearIt() {
        model = model(true);
        for (int[] rows : new int[][] { {}, { 0, 2 }, { 3 }, new int[101] }) {
            model.rowsSelected(new int[] { 1 });
            assertEquals(List.of(new Region(6, 8)), seq.getSelection().getRegions());
            model.rowsSelected(rows);
            assertTrue(seq.getSelection().getRegions().isEmpty());
        }
        model.rowsSelected(new int[] { 4 });
        assertTrue(seq.getSelection().getRegions().isEmpty());
        assertEquals(4, events.size());

        GeneralClcTableModel uncached = model(false);
        seq.getSelection().addRegion(new Region(1, 1));
        uncached.rowsSelected(new int[] { 2 });
        assertEquals(List.of(new Region(1, 1)), seq.getSelection().getRegions());
    }
}
