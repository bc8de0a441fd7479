/*
 * A value holder for one row of the transfer fee table, with all six fields final and set in the
 * constructor in table column order.
 */
package model;

/**
 * One transfer band: the amounts from min to max, both included, and the fee of each kind of
 * transfer. A fee of -10 marks free and -1 not applicable.
 */
public class TransferTariff {

    public final int min;
    public final int max;
    /**
     * The first band holds -10 here, which MainActivity.cells shows as free; the other fees hold
     * -1 where not applicable.
     */
    public final int registeredFee;
    public final int otherMobileMoneyFee;
    public final int nonRegisteredFee;
    public final int withdrawalFee;

    public TransferTariff(int min, int max, int registeredFee, int otherMobileMoneyFee,
                          int nonRegisteredFee, int withdrawalFee) {
        this.min = min;
        this.max = max;
        this.registeredFee = registeredFee;
        this.otherMobileMoneyFee = otherMobileMoneyFee;
        this.nonRegisteredFee = nonRegisteredFee;
        this.withdrawalFee = withdrawalFee;
    }
}
