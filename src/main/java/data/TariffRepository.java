/*
 * Holds the fixed transfer and ATM fee tables and answers which band an amount falls in.
 * getInstance builds the single instance on first use, turning the int tables into TransferTariff
 * and AtmTariff objects once. The lookups scan the raw tables, and the index they find picks the
 * object at the same position in the lists.
 */
package data;

import java.util.ArrayList;
import java.util.List;

import model.AtmTariff;
import model.TransferTariff;

/**
 * The tariff in Kenyan shillings. Each band holds min, max, then its fees; a fee of -10 marks
 * free and -1 not applicable.
 */
public class TariffRepository {

    // min, max, to registered users, to other mobile money users, to non-registered users,
    // withdrawal at an agent
    private static final int[][] TRANSFER_BANDS = {
            {1, 49, -10, -1, -1, -1},
            {50, 100, -10, -1, -1, 10},
            {101, 500, 11, 11, 45, 27},
            {501, 1000, 15, 15, 49, 28},
            {1001, 1500, 26, 26, 59, 28},
            {1501, 2500, 41, 41, 74, 28},
            {2501, 3500, 56, 56, 112, 50},
            {3501, 5000, 61, 61, 135, 67},
            {5001, 7500, 77, 77, 166, 84},
            {7501, 10000, 87, 87, 205, 112},
            {10001, 15000, 97, 97, 265, 162},
            {15001, 20000, 102, 102, 288, 180},
            {20001, 35000, 105, 105, 309, 191},
            {35001, 50000, 105, 105, -1, 270},
            {50001, 70000, 105, 105, -1, 300},
    };

    // min, max, charge
    private static final int[][] ATM_BANDS = {
            {200, 2500, 35},
            {2501, 5000, 69},
            {5001, 10000, 115},
            {10001, 35000, 203},
    };

    /**
     * Created on the first call to getInstance and reused by every later call.
     */
    private static TariffRepository instance;

    /**
     * Same order as TRANSFER_BANDS, which findTransferTariff relies on when it turns a band index
     * into a list position.
     */
    private final List<TransferTariff> transferTariffs = new ArrayList<>();
    private final List<AtmTariff> atmTariffs = new ArrayList<>();

    private TariffRepository() {
        for (int[] band : TRANSFER_BANDS) {
            // Array positions map to the constructor arguments in order, so band[2] becomes
            // registeredFee and band[5] becomes withdrawalFee.
            transferTariffs.add(new TransferTariff(band[0], band[1], band[2], band[3], band[4], band[5]));
        }
        for (int[] band : ATM_BANDS) {
            atmTariffs.add(new AtmTariff(band[0], band[1], band[2]));
        }
    }

    public static TariffRepository getInstance() {
        if (instance == null) {
            instance = new TariffRepository();
        }
        return instance;
    }

    public List<TransferTariff> getTransferTariffs() {
        // The list itself is returned, so a change a caller makes shows up in later lookups.
        return transferTariffs;
    }

    public List<AtmTariff> getAtmTariffs() {
        return atmTariffs;
    }

    /**
     * The band whose min..max holds the amount, both ends included, else null.
     */
    public TransferTariff findTransferTariff(int amount) {
        int index = indexOfBand(TRANSFER_BANDS, amount);
        return index < 0 ? null : transferTariffs.get(index);
    }

    /**
     * Uses the same inclusive lookup over ATM_BANDS: 200 and 2500 both give fee 35, and 199 gives
     * null.
     */
    public AtmTariff findAtmTariff(int amount) {
        int index = indexOfBand(ATM_BANDS, amount);
        return index < 0 ? null : atmTariffs.get(index);
    }

    private static int indexOfBand(int[][] bands, int amount) {
        for (int i = 0; i < bands.length; i++) {
            // The first band holding the amount wins. For 1000, the bands 1..49, 50..100 and
            // 101..500 fail, and 501..1000 matches at index 3.
            if (bands[i][0] <= amount && amount <= bands[i][1]) {
                return i;
            }
        }
        return -1;
    }
}
