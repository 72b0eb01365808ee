/*
 * Turns a symbol into its position in an alphabet string.
 */
package com.zalvevio.api.free.datatypes.bioinformatics.sequence.alphabet;

/**
 * The symbols a sequence may hold, matched without regard to case.
 */
public class Alphabet {

    private final String symbols;

    /**
     * @param symbols the symbols, each once
     */
    public Alphabet(String symbols) {
        this.symbols = symbols.toUpperCase();
    }

    /**
     * @return the index of the symbol in this alphabet, or -1 if it is not in it
     */
    public int getSymbolIndex(char symbol) {
        // With symbols "ACGT", getSymbolIndex('g') upper-cases the symbol to 'G' and returns 2,
        // while 'N' returns -1.
        return symbols.indexOf(Character.toUpperCase(symbol));
    }
}
