/*
 * Builds the app's one screen. The transfer and ATM tables from TariffRepository are turned into
 * rows of display strings and wrapped in adapters held in static fields. A ViewPager then gets one
 * SectionFragment per entry of section_titles. cells maps each tariff number to text, turning the
 * negative markers into the free and not-applicable strings. bindCells writes a row's strings into
 * its TextViews by position, and both adapters share it, differing only in layout and cell ids.
 */
package com.infodebe.calcyampesa;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import app.ui.SectionFragment;
import data.TariffRepository;
import model.AtmTariff;
import model.TransferTariff;
import util.AmountFormatter;

/**
 * The start: a pager of the four sections. The table adapters are set here, before any page binds.
 */
public class MainActivity extends FragmentActivity {

    /**
     * The order matches the strings built from a TransferTariff: min, max, then the four fees.
     */
    private static final int[] TARIFF_CELLS = {R.id.tvTariffMin, R.id.tvTariffMax,
            R.id.tvTariffFeeToRegistered, R.id.tvTariffFeeToOtherMobileMoney,
            R.id.tvTariffFeeToNonRegistered, R.id.tvTariffWithdrawalFeeFromAgent};
    /**
     * Matches the order min, max, fee used when the ATM rows are built.
     */
    private static final int[] ATM_CELLS = {R.id.tvAtmWithdrawalMinHeader,
            R.id.tvAtmWithdrawalMaxHeader, R.id.tvAtmWithdrawalChargeHeader};

    public static RecyclerView.Adapter<RecyclerView.ViewHolder> tariffAdapter;
    public static ListAdapter atmWithdrawalAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        List<String[]> tariffRows = new ArrayList<>();
        for (TransferTariff tariff : TariffRepository.getInstance().getTransferTariffs()) {
            // Each row holds six strings, one per TARIFF_CELLS id, and bindCells pairs the two by
            // position.
            tariffRows.add(cells(tariff.min, tariff.max, tariff.registeredFee,
                    tariff.otherMobileMoneyFee, tariff.nonRegisteredFee, tariff.withdrawalFee));
        }
        tariffAdapter = new TariffAdapter(tariffRows);

        List<String[]> atmRows = new ArrayList<>();
        for (AtmTariff tariff : TariffRepository.getInstance().getAtmTariffs()) {
            atmRows.add(cells(tariff.min, tariff.max, tariff.fee));
        }
        // getView is overridden because the default ArrayAdapter view fills a single TextView from
        // toString, which cannot show the three cells of a String[].
        atmWithdrawalAdapter = new ArrayAdapter<String[]>(this, R.layout.list_item_atm, atmRows) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row already has the three TextViews, so it is only rebound, not
                // inflated again.
                View row = convertView != null ? convertView
                        : getLayoutInflater().inflate(R.layout.list_item_atm, parent, false);
                bindCells(row, ATM_CELLS, getItem(position));
                return row;
            }
        };

        setContentView(R.layout.activity_main);
        final String[] titles = getResources().getStringArray(R.array.section_titles);
        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Sections are numbered from 1 while pager positions start at 0, so position 0
                // gives section 1.
                return SectionFragment.newInstance(position + 1);
            }

            @Override
            public int getCount() {
                // Pages and titles come from the same array, so getPageTitle never indexes past
                // it.
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
    }

    // A negative value is a marker: -10 shows free, any other shows not applicable
    private String[] cells(int... values) {
        String[] cells = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            // The -10 test comes first because -10 is also below zero and would otherwise show as
            // not applicable. Band 1..49 with fees -10, -1, -1, -1 gives 1, 49, the free string
            // and three not-applicable strings, and 1500 becomes 1,500.
            cells[i] = values[i] == -10 ? getString(R.string.title_free)
                    : values[i] < 0 ? getString(R.string.title_not_applicable)
                    : AmountFormatter.format(values[i]);
        }
        return cells;
    }

    private static void bindCells(View row, int[] cellIds, String[] cells) {
        // The loop runs over cellIds, so extra strings are ignored and too few throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < cellIds.length; i++) {
            ((TextView) row.findViewById(cellIds[i])).setText(cells[i]);
        }
    }

    private static class TariffAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final List<String[]> rows;

        TariffAdapter(List<String[]> rows) {
            this.rows = rows;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_tariff, parent, false);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is made, and
            // rows are bound through its itemView.
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindCells(holder.itemView, TARIFF_CELLS, rows.get(position));
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
