package com.dalvavio.onlineshoppingindia;

/**
 * Recharge sites of the saved country, from the bundled lists.
 */
public class Recharge extends Grocery {

    public Recharge() {
        // These are the same Grocery screen settings with the recharge lists, and it has the
        // public no-argument constructor that recreation needs.
        super("Online Recharge", "Recharge", "indianrecharge_cue", "malaysiarecharge", "singaporerecharge");
    }
}
