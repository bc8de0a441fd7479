/*
 * Checks the inclusive band edges of both fee tables through the shared TariffRepository instance.
 * Amounts just outside the first and last bands give null, and amounts on a band's edge give that
 * band's fee.
 */
package data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class TariffRepositoryTest {

    private final TariffRepository repository = TariffRepository.getInstance();

    @Test
    public void bandsIncludeBothEndsAndNothingOutside() {
        assertNull(repository.findTransferTariff(0));
        assertEquals(-10, repository.findTransferTariff(1).registeredFee);
        assertEquals(10, repository.findTransferTariff(100).withdrawalFee);
        // 100 and 101 sit on either side of a band edge, so their withdrawal fees differ: 10
        // against 27.
        assertEquals(27, repository.findTransferTariff(101).withdrawalFee);
        assertEquals(300, repository.findTransferTariff(70000).withdrawalFee);
        assertNull(repository.findTransferTariff(70001));

        assertNull(repository.findAtmTariff(199));
        assertEquals(35, repository.findAtmTariff(200).fee);
        assertEquals(203, repository.findAtmTariff(35000).fee);
        assertNull(repository.findAtmTariff(35001));
    }
}
