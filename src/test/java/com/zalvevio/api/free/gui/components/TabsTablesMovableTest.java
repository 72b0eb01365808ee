package com.zalvevio.api.free.gui.components;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class TabsTablesMovableTest {

    private static final List<String> NAMES = List.of("a", "b", "c", "d");

    private static class NamesModel extends AbstractObjectMovableTableModel<String> {
        private static final long serialVersionUID = 1L;

        NamesModel() {
            super(NAMES);
        }

        public int getColumnCount() {
            return 1;
        }

        public Object getValueAt(int row, int col) {
            return rows.get(row);
        }
    }

    private static List<String> shown(NamesModel m) {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < m.getRowCount(); i++) {
            l.add((String) m.getValueAt(i, 0));
        }
        return l;
    }

    @Test
    void t6_movesSelectedRowsAndGivesThePermutation() {
        NamesModel m = new NamesModel();
        m.getRowSelectionModel().setSelectionInterval(2, 2);
        m.moveSelectedUp();
        m.moveSelectedUp();
        assertEquals(List.of("c", "a", "b", "d"), shown(m));
        assertEquals(0, m.getRowSelectionModel().getMinSelectionIndex());
        m.getRowSelectionModel().setSelectionInterval(1, 1);
        m.moveSelectedDown();
        assertEquals(List.of("c", "b", "a", "d"), shown(m));
        assertEquals(2, m.getRowSelectionModel().getMinSelectionIndex());

        List<String> original = new ArrayList<>(NAMES);
        m.getPermutation().permute(original);
        assertEquals(shown(m), original);

        NamesModel other = new NamesModel();
        other.setPermutation(m.getPermutation());
        assertEquals(shown(m), shown(other));
        other.getRowSelectionModel().setSelectionInterval(0, 0);
        other.moveSelectedDown();
        List<String> again = new ArrayList<>(shown(m));
        other.getPermutation().permute(again);
        assertEquals(shown(other), again);
    }

    @Test
    void edgesMoveNothing() {
        NamesModel m = new NamesModel();
        m.moveSelectedUp();
        m.moveSelectedDown();
        m.getRowSelectionModel().setSelectionInterval(0, 0);
        m.moveSelectedUp();
        m.getRowSelectionModel().setSelectionInterval(3, 3);
        m.moveSelectedDown();
        assertEquals(NAMES, shown(m));
        assertEquals(3, m.getRowSelectionModel().getMinSelectionIndex());
        List<String> l = new ArrayList<>(NAMES);
        m.getPermutation().permute(l);
        assertEquals(NAMES, l);
    }
}
