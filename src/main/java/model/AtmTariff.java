/*
 * A value holder for one row of the ATM fee table, set once in the constructor.
 */
package model;

/**
 * One ATM withdrawal band: the amounts from min to max, both included, and its fee.
 */
public class AtmTariff {

    public final int min;
    public final int max;
    public final int fee;

    public AtmTariff(int min, int max, int fee) {
        this.min = min;
        this.max = max;
        this.fee = fee;
    }
}
