/*
 * Robolectric tests that drive MainActivity's pager and check the text on each of its four pages.
 * They cover the charge figures computed from an entered amount, the column labels and rows of the
 * transfer and ATM tables, and the notes list. Each test moves the pager and then idles the main
 * looper, so the page's fragment is created and laid out before views are looked up. texts reads
 * the strings of several TextViews in one row or page.
 */
package com.infodebe.calcyampesa;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The order of the expected strings in the charges assertions; each id is one figure on the
     * charges page.
     */
    private static final int[] CHARGE_ROWS = {R.id.tvSummarySendRegisteredAmountWithCharge,
            R.id.tvSendRegisteredFee, R.id.tvSendRegisteredWithdrawalCharge,
            R.id.tvSendRegisteredMinimumBalanceWithCharge, R.id.tvSendNonRegisteredFee,
            R.id.tvSendNonRegisteredMinimumBalance, R.id.tvWithdrawalAtAgentFee,
            R.id.tvWithdrawalAtAgentMinimumBalance, R.id.tvWithdrawalAtAtmFee,
            R.id.tvWithdrawalAtAtmMinimumBalance};
    /**
     * These ids are found both in the page header and in each row, so the same list reads the
     * labels and a band.
     */
    private static final int[] TARIFF_CELLS = {R.id.tvTariffMin, R.id.tvTariffMax,
            R.id.tvTariffFeeToRegistered, R.id.tvTariffFeeToOtherMobileMoney,
            R.id.tvTariffFeeToNonRegistered, R.id.tvTariffWithdrawalFeeFromAgent};
    private static final int[] ATM_CELLS = {R.id.tvAtmWithdrawalMinHeader,
            R.id.tvAtmWithdrawalMaxHeader, R.id.tvAtmWithdrawalChargeHeader};

    private MainActivity activity;
    private ViewPager pager;

    @Before
    public void start() {
        // setup takes the activity through create, start and resume, and idling the looper then
        // runs pending work such as fragment transactions.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        pager = activity.findViewById(R.id.pager);
    }

    private View showPage(int position) {
        pager.setCurrentItem(position);
        shadowOf(Looper.getMainLooper()).idle();
        // The pager is returned rather than the page, so lookups search every page the pager
        // currently holds.
        return pager;
    }

    private static String[] texts(View row, int... ids) {
        String[] texts = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            texts[i] = ((TextView) row.findViewById(ids[i])).getText().toString();
        }
        return texts;
    }

    @Test
    public void startShowsTheFourSectionsEachWithItsOwnLayout() {
        assertEquals(4, pager.getAdapter().getCount());
        String[] titles = {"Charges", "Tariffs", "ATM", "Notes"};
        int[] pageViews = {R.id.etChargeAmount, R.id.rvTariffInfo, R.id.lvAtmWithdrawalInfo, R.id.lvNotes};
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], pager.getAdapter().getPageTitle(i));
            assertNotNull(showPage(i).findViewById(pageViews[i]));
        }
    }

    @Test
    public void chargesPageRewritesEveryRowFromTheAmount() {
        EditText amount = showPage(0).findViewById(R.id.etChargeAmount);
        String na = "N/A";

        amount.setText("1000");
        // For 1000, band 501..1000 gives fees 15, 49 and 28, and ATM band 200..2500 gives 35. The
        // rows then read 1000 + 28 = 1,028 and 1000 + 15 + 28 = 1,043, then 1000 + 49 = 1,049,
        // 1000 - 28 = 972 and 1000 - 35 = 965.
        assertArrayEquals(new String[]{"1,028", "15", "28", "1,043", "49", "1,049", "28", "972", "35", "965"},
                texts(pager, CHARGE_ROWS));

        amount.setText("80");
        // 80 falls in band 50..100, so the registered fee shows Free, the agent fee is 10 (90 and
        // 70 around 80), and the non-registered fee is N/A. 80 is below the 200 ATM minimum, so
        // both ATM rows show N/A.
        assertArrayEquals(new String[]{"90", "Free", "10", "90", na, "80", "10", "70", na, na},
                texts(pager, CHARGE_ROWS));

        // Empty text, non-numeric text and an amount above every band each turn every row to N/A.
        for (String outOfBand : new String[]{"", "abc", "100000"}) {
            // Setting 1000 first means every row held a figure, so N/A must come from the new text
            // and not from a page that was never filled.
            amount.setText("1000");
            amount.setText(outOfBand);
            for (String row : texts(pager, CHARGE_ROWS)) {
                assertEquals(outOfBand, na, row);
            }
        }
    }

    @Test
    public void tariffPageShowsTheLabelsAndEveryTransferBand() {
        View page = showPage(1);
        assertArrayEquals(new String[]{"Min", "Max", "To registered users", "To other mobile money users",
                "To non-registered users", "Withdrawal at an agent"}, texts(page, TARIFF_CELLS));

        RecyclerView rv = page.findViewById(R.id.rvTariffInfo);
        // Fifteen rows, one per transfer band.
        assertEquals(15, rv.getAdapter().getItemCount());
        // Band 1..49 shows its -10 as Free and its -1 fees as N/A.
        assertArrayEquals(new String[]{"1", "49", "Free", "N/A", "N/A", "N/A"},
                texts(rv.findViewHolderForAdapterPosition(0).itemView, TARIFF_CELLS));
        assertArrayEquals(new String[]{"101", "500", "11", "11", "45", "27"},
                texts(rv.findViewHolderForAdapterPosition(2).itemView, TARIFF_CELLS));
    }

    @Test
    public void atmPageShowsTheLabelsAndEveryAtmBand() {
        View page = showPage(2);
        assertArrayEquals(new String[]{"Min", "Max", "Charge"}, texts(page, ATM_CELLS));

        ListView list = page.findViewById(R.id.lvAtmWithdrawalInfo);
        assertEquals(4, list.getAdapter().getCount());
        // Row 1 is the second ATM band, with its thousands grouped by AmountFormatter.
        assertArrayEquals(new String[]{"2,501", "5,000", "69"}, texts(list.getChildAt(1), ATM_CELLS));
    }

    @Test
    public void notesPageListsEveryNote() {
        ListView list = showPage(3).findViewById(R.id.lvNotes);
        String[] notes = activity.getResources().getStringArray(R.array.notes);
        assertEquals(4, list.getChildCount());
        for (int i = 0; i < notes.length; i++) {
            assertEquals(notes[i], ((TextView) list.getChildAt(i).findViewById(R.id.tvNote)).getText().toString());
        }
    }
}
